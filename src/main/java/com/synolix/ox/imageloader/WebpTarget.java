package com.synolix.ox.imageloader;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that puts the image in the view and, for an animated one, registers it with
 * WebpAnimHelper under the owner, which then starts and stops it with the owner's visibility.
 */
public class WebpTarget extends DrawableImageViewTarget {

    private final Object owner;

    public WebpTarget(ImageView view, Object owner) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        if (resource instanceof Animatable) {
            WebpAnimHelper.register(owner, (Animatable) resource);
        }
    }
}
