/*
 * Listener interface that receives a FaceResult when a face is detected.
 */
package com.webank.mbank.wecamera.face;

public interface WhenDetectFace {

    void onFaceDetected(FaceResult face);
}
