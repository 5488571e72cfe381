/*
 * Reads a manifest meta-data value as text from the application's own ApplicationInfo. It tries a
 * string first, then an integer, and falls back to a default otherwise.
 */
package com.duowan.ark.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.AndroidException;

public class ResourceUtils {

    public static String getMetaString(Context c, final String key) {
        // Delegates with an empty string as the default.
        return getMetaStringOrDefault(c, key, "");
    }

    public static synchronized String getMetaStringOrDefault(Context c,
                                                             final String key, final String defaultValue) {

        ApplicationInfo ai;
        try {
            ai = c.getPackageManager().getApplicationInfo(c.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (AndroidException e) {
            return defaultValue;
        }
        Bundle metaData = ai.metaData;
        if (metaData == null) {
            return defaultValue;
        }

        // Example: a value of abc returns abc. A numeric 42 is not a String, so getString returns
        // "" and the int branch returns "42".
        String result = metaData.getString(key, "");
        if (!FP.isEmpty(result)) {
            return result;
        }

        int i = metaData.getInt(key, 0);
        // An integer of 0 cannot be told apart from an absent key, so it also gives the default.
        return i != 0 ? String.valueOf(i) : defaultValue;
    }

}
