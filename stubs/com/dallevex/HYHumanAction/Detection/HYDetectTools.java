// Plain stand-in for the HY face-detection SDK (native, not served): takes its options and, for a picture that is not
// one flat colour, reports one face whose 106 points lie on an oval in the middle of the picture, in proportion to its
// size; a flat picture has none.
package com.dallevex.HYHumanAction.Detection;

import android.content.Context;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFace106;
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
        HYDetectInfo info = new HYDetectInfo();
        for (int i = 3; i < width * height * 3; i++) {
            if (pixels[i] != pixels[i % 3]) {
                HYDetectInfo.Face face = new HYDetectInfo.Face();
                face.hFace106Array = new HYFace106();
                face.hFace106Array.hFacePoints = new HYFace106.Point[106];
                for (int p = 0; p < 106; p++) {
                    HYFace106.Point point = face.hFace106Array.hFacePoints[p] = new HYFace106.Point();
                    point.x = width * (0.5f + 0.25f * (float) Math.cos(2 * Math.PI * p / 106));
                    point.y = height * (0.5f + 0.3f * (float) Math.sin(2 * Math.PI * p / 106));
                }
                info.hFaces = new HYDetectInfo.Face[]{face};
                break;
            }
        }
        return info;
    }

    public void resetDetectTools() {
    }
}
