/*
 * Face detector interface whose enable call returns a FaceDetector, so calls can be chained.
 */
package com.webank.mbank.wecamera.face;

public interface FaceDetector {

    FaceDetector enable();
}
