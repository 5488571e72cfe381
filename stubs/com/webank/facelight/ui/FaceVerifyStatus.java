// Stand-in for the face SDK's verification modes (outside code, not served): light reflection and action.
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode {
        REFLECTION, ACT
    }
}
