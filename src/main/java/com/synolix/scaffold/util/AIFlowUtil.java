/*
 * Detects faces in a Bitmap with the HYDetectTools library and returns their 106-point landmark
 * data. Bitmap pixels are first repacked as BGR bytes, then passed to a shared detector that is
 * reconfigured for image mode on every call and reset afterwards.
 */
package com.synolix.scaffold.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.synolix.ox.OXBaseApplication;
import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFace106;
import com.dallevex.HYHumanAction.Detection.HYDetectTools;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;
import com.dallevex.HYHumanAction.utils.HYDetectParamType;

import java.util.ArrayList;
import java.util.List;

public class AIFlowUtil {

    /**
     * Created lazily on first use with the application instance and reused by all later calls.
     */
    private static HYDetectTools detectTools;

    private static HYDetectTools getDetectTools() {

        if (detectTools == null) {
            detectTools = new HYDetectTools(OXBaseApplication.getInstance());
        }
        return detectTools;
    }


    public static HYDetectInfo detectFace(Bitmap bitmap) {

        HYDetectTools aiDetectTools = getDetectTools();
        // 设置检测模式为IMAGE
        aiDetectTools.setDetectMode(HYDetectCommonNative.HYDetectMode.HY_DETECT_MODE_IMAGE);

        // 根据业务添加需要模特
        HYDetectCommonNative.HYResultCode code = aiDetectTools.addDetectOption(HYDetectCommonNative.DetectFunction.FACE_106_DETECT, HYDetectCommonNative.SDKType.HYAI_DETECTOR);

        // 增加人脸检测限制
        aiDetectTools.setDetectParam(HYDetectParamType.HY_PARAM_FACELIMIT, 10);


        // Only the result of addDetectOption is checked; on failure null is returned before any
        // pixels are converted.
        if (code.getResultCode() != HYDetectCommonNative.HYResultCode.HY_OK.getResultCode()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] bgr = toBgrBytes(bitmap);

        HYDetectInfo detectInfo = aiDetectTools
                .executeDetectOnPixelData(bgr, width, height, 0, HYDetectCommonNative.DataFormatType.FORMAT_BGR888);
        // Reset after each detection; the next call sets mode, option and face limit again.
        aiDetectTools.resetDetectTools();
        return detectInfo;
    }

    public static List<HYFace106> detectFaceLandmarks(Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        HYDetectInfo detectInfo = detectFace(bitmap);
        if (detectInfo == null || detectInfo.hFaces == null) {
            return null;
        }

        List<HYFace106> face106List = new ArrayList<>();
        // Iterates up to the reported face count rather than hFaces.length; an empty list comes
        // back when the count is zero.
        for (int i = 0; i < detectInfo.gethFaceCount(); i++) {
            face106List.add(detectInfo.hFaces[i].hFace106Array);
        }
        return face106List;
    }

    /**
     * Packs each ARGB pixel into three bytes in blue, green, red order and drops alpha. For
     * example, pixel 0xFF102030 becomes bytes 0x30, 0x20, 0x10, and a 100 by 50 bitmap yields
     * 15000 bytes.
     */
    public static byte[] toBgrBytes(Bitmap argbBitmap) {

        int w = argbBitmap.getWidth();
        int h = argbBitmap.getHeight();
        int pixelCount = w * h;

        int[] pixels = new int[pixelCount];
        byte[] bgr = new byte[pixelCount * 3];

        argbBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        int pixel;
        int red;
        int green;
        int blue;
        for (int i = 0; i < pixels.length; i++) {
            pixel = pixels[i];

            red = Color.red(pixel);
            green = Color.green(pixel);
            blue = Color.blue(pixel);

            bgr[i * 3 + 0] = (byte) blue;
            bgr[i * 3 + 1] = (byte) green;
            bgr[i * 3 + 2] = (byte) red;
        }

        return bgr;
    }
}
