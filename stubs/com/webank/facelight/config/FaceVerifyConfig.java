// Stand-in for the face SDK's camera settings (outside code, not served): takes the two flags the SDK sets; no
// camera reads them.
package com.webank.facelight.config;

public final class FaceVerifyConfig {
    private static final FaceVerifyConfig INSTANCE = new FaceVerifyConfig();

    public static FaceVerifyConfig getInstance() {
        return INSTANCE;
    }

    public void setSavePreviewData(boolean save) {
    }

    public void enableUse720P() {
    }
}
