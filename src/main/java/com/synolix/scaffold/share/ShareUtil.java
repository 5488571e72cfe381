/*
 * Static helpers that tell whether a target app is installed and that launch its share intent for
 * a local content or file URI. shareToApp dispatches codes 1, 2 and 5 to the Facebook, Instagram
 * and WhatsApp builders, and each of those checks that its intent resolves before starting it for
 * a result. ShareDelegate consults isAppInstalled before it decides to share.
 */
package com.synolix.scaffold.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ShareUtil {
    /**
     * 执行分享
     *
     * @param activity
     * @param platform
     */
    public static void shareToApp(Activity activity, int platform, Uri local, OnShareListener listener) {
        // Any exception while building or starting an intent is printed and turned into onFailure;
        // returning normally reports onSuccess.
        try {
            if (platform == 1) {
                shareToFacebook(activity, local);
            } else if (platform == 2) {
                shareToInstagram(activity, local);
            } else if (platform == 5){
                shareToWhatsApp(activity,local);
            }

            if (null != listener) {
                listener.onSuccess(platform);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onFailure(platform);
            }
        }
    }

    /**
     * 检测应用是否安装
     *
     * @param activity
     * @param platform
     * @return
     */
    public static boolean isAppInstalled(Activity activity, @ShareDelegate.Platform int platform) {
        // Starts false, so unknown codes such as 3 report not installed. getApplicationInfo throws
        // NameNotFoundException for a missing package, which is caught and leaves false; an app
        // that is installed but disabled also counts as absent through app.enabled.
        boolean installed = false;
        if (platform == 1) {
            //facebook
            try {
                ApplicationInfo app = activity.getPackageManager().
                        getApplicationInfo("com.facebook.katana", 0);
                installed = app.enabled;
                if (installed) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (platform == 2) {
            //instagram
            try {
                ApplicationInfo app = activity.getPackageManager().
                        getApplicationInfo("com.instagram.android", 0);
                installed = app.enabled;
                if (installed) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (platform == 5){
            try {
                ApplicationInfo app = activity.getPackageManager().
                        getApplicationInfo("com.whatsapp", 0);
                installed = app.enabled;
                if (installed) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return installed;
    }

    public static void shareToWhatsApp(Activity activity, Uri local){
        // setPackage sends the generic ACTION_SEND share straight to WhatsApp, with the file
        // carried in EXTRA_STREAM.
        Intent shareIntent = new Intent().setPackage("com.whatsapp");
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, local);
        // Lets the receiving app read a content URI it could not otherwise open; setFlags replaces
        // any flags set earlier.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PackageManager pm = activity.getPackageManager();
        // Checking resolveActivity first avoids ActivityNotFoundException; when no matching
        // activity exists, nothing starts.
        if (pm.resolveActivity(shareIntent, 0) != null) {
            activity.startActivityForResult(shareIntent, 1);
        }
    }

    /**
     * 分享至Instagram
     *
     * @param activity
     * @param local
     */
    public static void shareToInstagram(Activity activity, Uri local) {
        Intent shareIntent = new Intent("com.instagram.share.ADD_TO_STORY");
        // The story intent carries the URI as its data, typed as MP4 video, rather than as an
        // extra.
        shareIntent.setDataAndType(local, "video/mp4");
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PackageManager pm = activity.getPackageManager();
        if (pm.resolveActivity(shareIntent, 0) != null) {
            // Request code 123, distinct from 1 for WhatsApp and 0 for Facebook.
            activity.startActivityForResult(shareIntent, 123);
        }
    }

    /**
     * 分享至Facebook
     *
     * @param activity
     * @param local
     */
    public static void shareToFacebook(Activity activity, Uri local) {
        Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");
        intent.setDataAndType(local, "video/mp4");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Unlike the other targets, the Facebook story intent also names the sharing application
        // through this extra.
        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", "YOUR_FACEBOOK_APP_ID");
        PackageManager pm = activity.getPackageManager();
        if (pm.resolveActivity(intent, 0) != null) {
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Both callbacks receive the platform code that was shared to.
     */
    public interface OnShareListener {
        void onSuccess(int platform);

        void onFailure(int platform);
    }
}
