package com.webank.mbank.wecamera.hardware;

/**
 * 相机的过程操作类
 */
public interface PreviewOperator {


}
