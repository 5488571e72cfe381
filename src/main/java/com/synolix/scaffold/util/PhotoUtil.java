/*
 * Launches a uCrop session that writes the cropped image to a new timestamp-named file under the
 * app's external cache directory. CustomCropActivity is the crop screen unless the caller passes
 * another class. The two static fields set the output extension, the compression format and the
 * cache subfolder.
 */
package com.synolix.scaffold.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.synolix.scaffold.App;
import com.synolix.scaffold.gallery.CustomCropActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class PhotoUtil {
    private static boolean useJpeg = true;
    private static String cropDirName = "cropped_image";


    public static void startCrop(Uri source, int w, int h, Activity activity) {
        startCrop(source, w, h, activity, CustomCropActivity.class);
    }

    public static void startCrop(Uri source, int w, int h, Activity activity, Class<?> clz) {
        long timestamp = System.currentTimeMillis();

        // With JPEG on and a timestamp of 12345 ms, the relative path is cropped_image/12345.jpg.
        String path = String.format("%s/%s.%s", cropDirName, timestamp + "", useJpeg ? "jpg" : "png");
        File des = new File(App.getInstance().getExternalCacheDir(), path);

        // mkdirs creates the cache subfolder, and it also makes des itself a directory. The delete
        // below removes that empty directory, so uCrop can write its file at that path.
        des.mkdirs();

        if (des.exists())
            des.delete();

        UCrop crop = UCrop.of(source, Uri.fromFile(des));
        // The output size is capped only when both sizes are nonzero. If either one is 0, the crop
        // is locked to a square with no size cap.
        if (w != 0 && h != 0)
            crop.withMaxResultSize(w, h);
        else
            crop.withAspectRatio(1.0F, 1.0F);

        UCrop.Options options = new UCrop.Options();

        if (useJpeg)
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        else
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.a(90);

        options.a(true);

        options.b(true);

        crop.withOptions(options);

        // 69 is the crop request code
        crop.a(activity, clz, UCrop.REQUEST_CROP);
    }

}
