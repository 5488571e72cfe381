package com.synolix.ox.utils;

import android.content.Context;

import java.io.File;

/** Folders under the app's external files folder (its internal one when there is no external storage). */
public class PathUtil {

    public static String getPath(String sub, boolean mkdirs) {
        Context context = Kits.app();
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), sub);
        if (mkdirs) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String getDirPath(String sub, boolean mkdirs) {
        return getPath(sub, mkdirs);
    }
}
