/*
 * Gives callers one shared ILoader whose methods pass each call straight to Glide, so screens can
 * load URLs and files and pause or resume requests without touching Glide themselves.
 */
package com.synolix.ox.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Hands out the image loader, which is backed by Glide.
 */
public class LoaderFactory {

    /**
     * Created once with the class and returned by every getLoader call.
     */
    private static final ILoader loader = new GlideLoader();

    public static ILoader getLoader() {
        return loader;
    }

    private static class GlideLoader implements ILoader {

        @Override
        public void loadImage(ImageView target, String url) {
            Glide.with(target).load(url).into(target);
        }

        @Override
        public void loadImage(ImageView target, String url, int placeholder) {
            // The same drawable is shown while the image loads and stays in place if the load
            // fails.
            Glide.with(target).load(url).placeholder(placeholder).error(placeholder).into(target);
        }

        @Override
        public void load(ImageView target, File file) {
            Glide.with(target).load(file).into(target);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
