// Stand-in for the HY face-detection SDK (native, not served): takes its options and finds no faces.
package com.dallevex.HYHumanAction.Detection;

import android.content.Context;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;
import com.dallevex.HYHumanAction.utils.HYDetectParamType;

public class HYDetectTools {
    public HYDetectTools(Context context) {
    }

    public void setDetectMode(HYDetectCommonNative.HYDetectMode mode) {
    }

    public HYDetectCommonNative.HYResultCode addDetectOption(HYDetectCommonNative.DetectFunction function,
                                                             HYDetectCommonNative.SDKType sdkType) {
        return HYDetectCommonNative.HYResultCode.HY_OK;
    }

    public void setDetectParam(HYDetectParamType type, int value) {
    }

    public HYDetectInfo executeDetectOnPixelData(byte[] pixels, int width, int height, int rotation,
                                                 HYDetectCommonNative.DataFormatType format) {
        return new HYDetectInfo();
    }

    public void resetDetectTools() {
    }
}
