package com.webank.mbank.wecamera.hardware;

/**
 * 代表管理接口管理应用摄相头硬件
 */
public interface CameraConnector<T extends CameraV/*限制T的类型必须继承 CameraV*/> {

}
