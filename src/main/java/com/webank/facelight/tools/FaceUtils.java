package com.webank.facelight.tools;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.io.File;
import java.security.GeneralSecurityException;

/**
 * Device and data helpers of the face SDK.
 */
public class FaceUtils {

    /** Whether the text is standard base64 (line breaks allowed) that decodes. */
    public static boolean isBase64(String text) {
        String s = text.replaceAll("\\s", "");
        if (s.isEmpty() || s.length() % 4 != 0 || !s.matches("[A-Za-z0-9+/]*={0,2}")) {
            return false;
        }
        try {
            Base64.decode(s, Base64.DEFAULT);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Would encrypt the session's AES key with the vendor's server public key. That key is not in this build, so this
     * part is a plain stand-in that refuses; the SDK then sends the user info without it.
     */
    public static String encryptAesKey(byte[] key) throws Exception {
        throw new GeneralSecurityException("no server key for the face SDK");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The package that installed the app, "" when unknown (e.g. installed by adb). */
    public static String getInstallSource(Context context) {
        String source = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return source == null ? "" : source;
    }

    /** Whether an su binary is present in one of the usual places. */
    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/bin/failsafe/", "/data/local/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
