/*
 * Holds one Handler bound to the main thread's Looper, created when the class loads.
 */
package com.webank.mbank.wecamera.utils;

import android.os.Handler;
import android.os.Looper;

public class WeUI {
    private static Handler handler = new Handler(Looper.getMainLooper());
}
