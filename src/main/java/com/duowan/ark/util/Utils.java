package com.duowan.ark.util;

import android.content.Context;

public class Utils {

    /**
     * The app's package name, e.g. "com.example.app".
     */
    public static String getConfigPrefix(Context context) {
        return context.getPackageName();
    }
}
