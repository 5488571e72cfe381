// Plain stand-in for the face SDK's config fetch from the vendor's CDN (outside code and server, not available):
// every fetch fails as a network failure, so the SDK keeps its default thresholds.
package com.webank.facelight.Request;

import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;
import java.util.List;

public final class GetReflcetLightScore {
    private GetReflcetLightScore() {
    }

    public static void requestExec(String url, WeReq.Callback<GetLightScoreResponse> callback) {
        // The callbacks get a null request, where a real fetch hands them the request it made, and
        // all three run on the caller's thread before requestExec returns.
        callback.onStart(null);
        callback.onFailed(null, WeReq.ErrType.NETWORK, -1, "no config server", new IOException("no config server: " + url));
        callback.onFinish();
    }

    public static class GetLightScoreResponse {
        public String androidLightScore;
        public String androidFaceAreaMaxNew;
        public String androidFaceAreaMinNew;
        public String androidFaceAreaMaxAct;
        public String androidFaceAreaMinAct;
        public String androidFaceYawMax;
        public String androidFaceYawMin;
        public String androidFacePitchMax;
        public String androidFacePitchMin;
        public String androidFaceRollMax;
        public String androidFaceRollMin;
        public String androidFacePointsVis;
        public String androidFacePointsPercent;
        public String androidFacePointsVisAct;
        public String androidFacePointsPercentAct;
        public String androidFaceLux;
        public String androidEmulatorScore;
        public String androidUseHighPixel;
        public int highPixelAndroidVersionThresgold;
        public List<String> androidLightControlList;
        public List<String> androidLightRecordList;
        public specialSet[] specialAppIdSet;
    }

    public static class specialSet {
        public String appId;
        public String androidFaceAreaMax;
        public String androidFaceAreaMin;
        public String androidFaceYawMax;
        public String androidFaceYawMin;
        public String androidFacePitchMax;
        public String androidFacePitchMin;
        public String androidFaceRollMax;
        public String androidFaceRollMin;
        public String androidEmulatorScore;
    }
}
