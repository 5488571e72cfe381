package com.webank.mbank.wecamera.hardware;

/**
 * 相机Feature采集接口
 */
public interface CameraFeatureCollector {

}
