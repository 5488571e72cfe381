// Stand-in for the packer-ng helper library, which no registry serves: own code written from its caller
// (OXBaseApplication.getChannel), with only the member it calls.
package com.mcxiaoke.packer.helper;

import android.content.Context;

import java.util.zip.ZipFile;

public class PackerNg {
    private static final String KEY = "channel=";

    /**
     * The channel written into the installed APK's zip comment as "channel=NAME"; null when the APK has
     * none (as in this build, which writes no channel) or cannot be read.
     */
    public static String a(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment != null && comment.startsWith(KEY) ? comment.substring(KEY.length()).trim() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
