/*
 * Holds a shared FaceResult instance and builds the Matrix that maps camera face coordinates onto
 * image pixels.
 */
package com.webank.mbank.wecamera.face;

import android.graphics.Matrix;

public class FaceResult {

    public static final FaceResult instance = new FaceResult();

    /**
     * 将相机人脸坐标（-1000 ~ 1000）映射到图像坐标
     */
    public static Matrix createTransformMatrix(int imageWidth, int imageHeight, boolean mirror, int displayOrientation) {
        Matrix matrix = new Matrix();
        // The post calls apply in order: mirror X, rotate, scale the 2000-unit span to image size,
        // then move the origin to the image centre. For example, at width 640 with no mirror and
        // no rotation, x=1000 becomes 320 and then 640.
        matrix.postScale(mirror ? -1 : 1, 1);

        matrix.postRotate(displayOrientation);

        float scaleX = imageWidth / 2000f;
        float scaleY = imageHeight / 2000f;

        matrix.postScale(scaleX, scaleY);

        matrix.postTranslate(imageWidth / 2f, imageHeight / 2f);

        return matrix;
    }


}
