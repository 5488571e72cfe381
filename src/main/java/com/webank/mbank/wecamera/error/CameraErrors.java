/*
 * Routes camera exceptions to one process-wide callback kept in static state. report forwards to
 * whatever setCallback last installed, and only prints the stack trace when none is set.
 * defaultCallback logs the type and message and prints the trace, but it is never installed
 * automatically.
 */
package com.webank.mbank.wecamera.error;

import android.util.Log;

/**
 * 用于记录当前camera的异常，以及回调相关内容
 */
public class CameraErrors {

    private static CameraErrorCallback callback;

    public static CameraErrorCallback defaultCallback = new CameraErrorCallback() {
        @Override
        public void onError(CameraException e) {
            Log.e("CameraErrorCallback", String.format("camera exception: type=%s,msg=%s", e.type(), e.getMessage()));
            if (e != null) {
                e.printStackTrace();
            }
        }
    };

    public static void report(CameraException e) {
        if (callback != null) {
            callback.onError(e);
        } else {
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    public static void setCallback(CameraErrorCallback callback) {
        // Passing null brings back the print-only behaviour in report.
        CameraErrors.callback = callback;
    }


}
