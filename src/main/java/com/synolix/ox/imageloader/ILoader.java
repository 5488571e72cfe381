package com.synolix.ox.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.File;

/**
 * Loads images into views; LoaderFactory hands out the app's implementation.
 */
public interface ILoader {

    void loadImage(ImageView target, String url);

    void loadImage(ImageView target, String url, @DrawableRes int placeholder);

    void load(ImageView target, File file);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
