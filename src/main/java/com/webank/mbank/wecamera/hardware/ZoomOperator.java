package com.webank.mbank.wecamera.hardware;

/**
 * zoom 操作类
 */
public interface ZoomOperator {
}
