package com.webank.mbank.wecamera.hardware;

/**
 * 该接口操控相机的配置项
 */
public interface ConfigOperator {
}
