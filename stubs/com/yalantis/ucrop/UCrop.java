// Stand-in for the uCrop library (not served), own code written from its callers (PhotoUtil, GalleryActivity):
// it carries the source, destination, size limits and options in the Intent to the crop activity its caller
// names, and reads the cropped image's Uri back from that activity's result. The crop activity does the crop.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;

    /** Uri extras: the image to crop, and where the crop activity writes the result (also its result's extra). */
    public static final String EXTRA_INPUT_URI = "ucrop.input_uri";
    public static final String EXTRA_OUTPUT_URI = "ucrop.output_uri";
    /** float extras, set when an aspect ratio is asked for. */
    public static final String EXTRA_ASPECT_RATIO_X = "ucrop.aspect_x";
    public static final String EXTRA_ASPECT_RATIO_Y = "ucrop.aspect_y";
    /** int extras, set when a maximum result size is asked for. */
    public static final String EXTRA_MAX_SIZE_X = "ucrop.max_x";
    public static final String EXTRA_MAX_SIZE_Y = "ucrop.max_y";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.extras);
        return this;
    }

    /** Starts the given crop activity for a result under requestCode. */
    public void a(Activity activity, Class<?> activityClass, int requestCode) {
        activity.startActivityForResult(new Intent(activity, activityClass).putExtras(extras), requestCode);
    }

    /** The cropped image's Uri from the crop activity's result, or null. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        /** The Bitmap.CompressFormat name (String) and the quality 0..100 (int) to save the crop with. */
        public static final String EXTRA_COMPRESSION_FORMAT_NAME = "ucrop.format";
        public static final String EXTRA_COMPRESSION_QUALITY = "ucrop.quality";

        private final Bundle extras = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            extras.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        /** Compression quality. */
        public void a(int quality) {
            extras.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        /** a(boolean) and b(boolean) are UI switches of uCrop's own screen, which the crop activity here has not. */
        public void a(boolean on) {
        }

        public void b(boolean on) {
        }
    }
}
