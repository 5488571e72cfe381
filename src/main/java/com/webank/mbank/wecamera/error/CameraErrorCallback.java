/*
 * Callback interface through which camera operation failures arrive as CameraException.
 */
package com.webank.mbank.wecamera.error;

/**
 * 摄像头操作过程中产生的异常回调
 */
public interface CameraErrorCallback {

    void onError(CameraException e);

}
