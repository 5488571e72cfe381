package com.webank.mbank.wecamera.picture;

import android.graphics.Bitmap;

import com.webank.mbank.wecamera.utils.Transform;

/**
 * Transforms a picture result into a bitmap.
 */
public class BitmapTransform implements Transform<PictureResult , Bitmap> {
    /**
     * Transform declares no methods, so nothing is overridden here.
     */
    public BitmapTransform(){

    }
}
