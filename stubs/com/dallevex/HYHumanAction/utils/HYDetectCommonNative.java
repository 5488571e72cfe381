// Stand-in for the HY face-detection SDK (native, not served): the options and result code its callers name.
package com.dallevex.HYHumanAction.utils;

public class HYDetectCommonNative {

    public enum HYDetectMode { HY_DETECT_MODE_IMAGE }

    public enum DetectFunction { FACE_106_DETECT }

    public enum SDKType { HYAI_DETECTOR }

    public enum DataFormatType { FORMAT_BGR888 }

    public enum HYResultCode {
        HY_OK;

        public int getResultCode() {
            return ordinal();
        }
    }
}
