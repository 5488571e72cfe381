package com.webank.mbank.wecamera.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Camera Utils
 */
public class CameraUtils {
    /**
     * surfaceHolder的宽高可能和相机的相反，因此需要对调
     *
     * @param supportPreviewResolutions preview sizes list
     * @param previewResolution         target preview size
     * @param orientation               摄像头方向
     * @param displayOrientation        手机本身的方向
     * @return Point 最佳大小
     */
    public static Point choosePreviewPoint(final List<Size> supportPreviewResolutions, final Size previewResolution, int orientation, int displayOrientation) {
        // A null list gives null. A null previewResolution is not checked and would fail below.
        if (supportPreviewResolutions == null) {
            return null;
        }

        // Works on a copy so the removals below leave the caller's list intact. The untouched
        // original is needed for the 640x480 fallback.
        final List<Size> supportPreviews = new ArrayList<>(supportPreviewResolutions);
        // True when the two orientations differ by 90 modulo 180. For example, 90 and 0 give true,
        // while 270 and 90 give false.
        boolean isInvert = orientation % 180 != displayOrientation % 180;


        final int defaultWidth = 640;
        final int defaultHeight = 480;

        // maybe width and height in opposite dimensions.
        // so if it is, we should translate them.
        final double targetRatio = (double) previewResolution.width() / (double) previewResolution.height();

        //1st to deal with same resolutions. the best solution is same as screenResolution
        final int minAvailArea = 320 * 480;

        for (Iterator<Size> iterator = supportPreviews.iterator(); iterator.hasNext(); ) {
            Size supportPreview = iterator.next();
            final int payloadHeight = supportPreview.width();
            final int payloadWidth = supportPreview.height();

            // remove too small preview.
            if (payloadHeight * payloadWidth < minAvailArea) {
                iterator.remove();
                continue;
            }

            // meet maybe different orientation between display and camera
            // that we don't have to delay display size.
            final int realWidth = isInvert ? payloadWidth : payloadHeight;
            // When isInvert is set, the pair is swapped before it is compared with
            // previewResolution.
            final int realHeight = isInvert ? payloadHeight : payloadWidth;

            // 剔除不符合尺寸的选项
            // remove the preview size if its aspect ratio differs from the target ratio by more than 0.16.
            final double ratio = (double) realWidth / (double) realHeight;
            // For a target of 4/3 ≈ 1.333, ratios from about 1.17 to 1.49 survive, so 16/9 ≈ 1.78
            // is dropped.
            if (Math.abs(ratio - targetRatio) > 0.16) {
                iterator.remove();
                continue;
            }

            // Returns on the first exact match in input order, giving the unswapped width(), height() pair.
            if (realWidth == previewResolution.width() && realHeight == previewResolution.height()) {
                Point best = new Point(payloadHeight, payloadWidth);
                Log.d(LOG_TAG, "found preview resolution exactly matching screen resolutions: " + best);
                return best;
            }
        }

        // get the first remaining one if there are still preview sizes.
        if (!supportPreviews.isEmpty()) {

            // This entry is the largest only if the caller's list is ordered largest first. The
            // Point uses width and height unswapped.
            Size bestPreView = supportPreviews.get(0);
            Point largestSize = new Point(bestPreView.width(), bestPreView.height());
            Log.d(LOG_TAG, "using largest suitable preview resolution: " + largestSize);
            return largestSize;

        } else if (supportPreviews.isEmpty()) {
            // No suitable preview sizes, just use reliable default sizes
            for (Size size : supportPreviewResolutions) {
                // Searches the original list, including entries removed above, for exactly width ==
                // 640 and height == 480.
                if (size.width() == defaultWidth && size.height() == defaultHeight) {
                    return new Point(size.width(), size.height());
                }
            }
        }

        // Also reached when no fallback matches, so callers must handle null.
        return null;
    }


    /**
     * 获取相机需要调整的角度
     *
     * @param facing                摄像头面对方向
     * @param displayOrientationDes 屏幕方向 (0-360)
     * @param sensorOrientation     传感器方向（摄像头固定相对于设备机身的默认方向）
     */
    public static int getCameraRotation(CameraFacing facing, int displayOrientationDes, int sensorOrientation) {
        // Front, sensor 270, display 90: (360 - 0) % 360 = 0. Back, sensor 90, display 270: (90 -
        // 270 + 360) % 360 = 180. The outer % 360 turns 360 into 0. facing must not be null.
        return facing.isFront() ?
                (360 - (sensorOrientation + displayOrientationDes) % 360) % 360 :
                (sensorOrientation - displayOrientationDes + 360) % 360;

    }

    public static int getDisplayRotation(Context context) {
        final Display display = getDisplay(context);
        // Returns a Surface.ROTATION_* index from 0 to 3, not degrees; getDisplayDegrees converts
        // it.
        return display.getOrientation();
    }

    public static int getDisplayDegrees(Context context) {
        final Display display = getDisplay(context);
        final int rotation = display.getOrientation();
        return toDegrees(rotation);
    }

    private static Display getDisplay(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    /**
     * Finds the candidate size closest in height to the preview size, preferring sizes with the
     * preview's aspect ratio. Candidates larger than the video size are removed from the list.
     *
     * @param preferSortedSupportedVideoSize preferred candidate sizes, may be null
     * @param sortedSupportedVideoSize       supported video sizes; the result must be one of them
     * @param videoSize                      max size to match.
     * @param previewSize                    size giving the target ratio and height
     * @return best video size
     */
    public static Size findBestSize(final List<Size> preferSortedSupportedVideoSize,
                                    final List<Size> sortedSupportedVideoSize,
                                    final Size videoSize,
                                    final Size previewSize) {
        final double targetRatio = (double) previewSize.width() / previewSize.height();
        List<Size> supportedSize;
        // Whichever list is chosen is edited in place by the removal loop, so it must support
        // Iterator.remove.
        if (preferSortedSupportedVideoSize != null) {
            supportedSize = preferSortedSupportedVideoSize;
        } else {
            supportedSize = sortedSupportedVideoSize;
        }
        Size optimalSize = null;
        int screenHeight = previewSize.height();
        double diffHeightDouble = Double.MAX_VALUE;
        double diffRatioDouble = Double.MAX_VALUE;


        for (Iterator<Size> iterator = supportedSize.iterator(); iterator.hasNext(); ) {
            // Entries whose area() exceeds videoSize.area() are removed before any ratio matching.
            if (iterator.next().area() > videoSize.area()) {
                iterator.remove();
            }
        }

        for (Size size : supportedSize) {
            double ratio = (double) size.width() / (double) size.height();
            // A tolerance of 0.001 is close to exact. 1280/720 matches 16/9, but 4/3 does not.
            if (Math.abs(ratio - targetRatio) <= 0.001) {
                // The strict < keeps the first of equally close entries. A candidate also has to
                // appear in sortedSupportedVideoSize.
                if (Math.abs(size.height() - screenHeight) < diffRatioDouble
                        && sortedSupportedVideoSize.contains(size)) {
                    optimalSize = size;
                    diffRatioDouble = Math.abs(size.height() - screenHeight);
                }
            }

        }


        // This pass ignores the ratio and picks the closest height. It still returns null if no entry
        // passes the contains check.
        if (optimalSize == null) {
            for (Size size : supportedSize) {
                if (Math.abs(size.height() - screenHeight) < diffHeightDouble
                        && sortedSupportedVideoSize.contains(size)) {
                    optimalSize = size;
                    diffHeightDouble = Math.abs(size.height() - screenHeight);
                }
            }

        }

        return optimalSize;
    }

    private static final String LOG_TAG = "CameraUtils";

    /**
     * Converts a display rotation constant to degrees.
     */
    public static int toDegrees(final int rotation) {
        // Any value other than the four rotations falls through to 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

}
