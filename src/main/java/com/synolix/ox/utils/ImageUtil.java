package com.synolix.ox.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /** Writes the bitmap as PNG when the path ends in ".png", else as JPEG; a failure is logged. */
    public static void saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e("ImageUtil", "save " + path + " failed", e);
        }
        if (recycle) {
            bitmap.recycle();
        }
    }
}
