package com.webank.mbank.wecamera.utils;

import com.webank.mbank.wecamera.config.feature.Size;

public class MathUtils {
    /**
     * Scale the dimension of a size so that it fits the given dimension while maintaining the aspect
     * ratio. The resulting dimension will have width and height equal to or less than the given
     * width and height.
     *
     * @param toScale         The Size of the object to scale.
     * @param targetDimension The bounding rectangle to fit inside.
     * @return The scaled dimensions.
     */
    public static final Size fitInside(final Size toScale, final Size targetDimension) {
        // Example: 1920x1080 into 1000x1000 gives scale 1.92 and height 562, so the result is
        // 1000x562. Results are truncated, never rounded.
        final int targetWidth = targetDimension.width();
        float scale = toScale.width() / (float) targetDimension.width();
        int height = (int) (toScale.height() / scale);
        // Example: 1000x2000 into 500x500 gives height 1000 > 500, so scale becomes 2 and the
        // result is 250x500.
        if (height > targetDimension.height()) {
            scale = height / (float) targetDimension.height();
            return new Size((int) (targetWidth / scale), targetDimension.height());
        } else {
            return new Size(targetWidth, height);
        }
    }

    /**
     * Scale the dimension of a size so that it fits outside the given dimension while maintaining the
     * aspect ratio. The resulting dimension will have width and height equal to or greater than the
     * given width and height.
     *
     * @param toScale         The Size of the object to scale.
     * @param targetDimension The bounding rectangle to fit outside.
     * @return The scaled dimensions.
     */
    public static final Size fitOutside(final Size toScale, final Size targetDimension) {
        final int targetWidth = targetDimension.width();
        float scale = toScale.width() / (float) targetDimension.width();
        int height = (int) (toScale.height() / scale);
        // Example: 1920x1080 outside 1000x1000 gives height 562 < 1000. scale becomes 0.562, so
        // the result is 1779x1000. The truncated height can shift the width by a pixel.
        if (height < targetDimension.height()) {
            scale = height / (float) targetDimension.height();
            return new Size((int) (targetWidth / scale), targetDimension.height());
        } else {
            return new Size(targetWidth, height);
        }
    }
}
