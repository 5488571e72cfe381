// Stand-in for the face SDK's camera settings (outside code, not served): the two flags the SDK sets.
package com.webank.facelight.config;

public final class FaceVerifyConfig {
    private static final FaceVerifyConfig INSTANCE = new FaceVerifyConfig();
    private boolean savePreviewData;
    private boolean use720P;

    public static FaceVerifyConfig getInstance() {
        return INSTANCE;
    }

    public void setSavePreviewData(boolean save) {
        savePreviewData = save;
    }

    public void enableUse720P() {
        use720P = true;
    }
}
