/*
 * Declares a transform from a preview Frame to a Bitmap, with only an empty constructor.
 */
package com.webank.mbank.wecamera.preview;

import android.graphics.Bitmap;

import com.webank.mbank.wecamera.utils.Transform;

public class Frame2BitmapTransform implements Transform<Frame , Bitmap> {
    public Frame2BitmapTransform(){

    }
}
