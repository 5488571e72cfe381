/*
 * Chooses a camera size from a list of Camera.Size candidates. findSizeByMinSide orders the sizes
 * by shorter side and takes the first one that reaches minSide. findSizeByRatio first narrows the
 * list to the aspect ratio, long side over short side, nearest the target, then makes the same
 * choice. The two comparators supply those orderings. Both methods sort the caller's list in
 * place, so its order changes after a call, and both return null for an empty list.
 */
package com.synolix.scaffold.camera;

import android.hardware.Camera;

import com.synolix.ox.utils.Kits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraUtils {

    private static final CameraSizeComparator sizeComparator = new CameraSizeComparator();
    private static final CameraRatioComparator ratioComparator = new CameraRatioComparator();

    // Returns the first size whose shorter side reaches minSide, or the largest size if none does.
    public static Camera.Size findSizeByMinSide(List<Camera.Size> sizes, int minSide) {
        // Example: shorter sides 480, 720 and 1080 with minSide 700 give the 1280x720 entry. With
        // minSide 2000 the loop runs out and returns 1920x1080, the last entry after sorting.
        Collections.sort(sizes, sizeComparator);
        Camera.Size retSize = null;
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            retSize = size;
            if (Math.min(size.width, size.height) >= minSide) {
                break;
            }
        }
        return retSize;
    }

    // Keeps only the sizes with the aspect ratio closest to the target, then picks by minSide
    // like findSizeByMinSide; falls back to the last candidate inspected.
    public static Camera.Size findSizeByRatio(List<Camera.Size> sizes, float ratio, int minSide) {

        // The ascending ratio order decides ties in the loop below. A size replaces the current
        // best only when its diff is strictly smaller, so target 1.5 with ratios 1.25 and 1.75
        // keeps 1.25.
        Collections.sort(sizes, ratioComparator);

        Camera.Size targetSize = null;
        System.out.println("target:" + ratio);

        float minRatioDiff = Float.MAX_VALUE;
        float closestRatio = 0;
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            targetSize = size;

            // Each ratio is long side over short side, so 480x640 and 640x480 both give 1.3333 and
            // orientation does not matter.
            if (minRatioDiff > Math.abs((ratio - (float) Math.max(size.width, size.height) / Math.min(size.width, size.height)))) {
                minRatioDiff = Math.abs((ratio - (float) Math.max(size.width, size.height) / Math.min(size.width, size.height)));
                closestRatio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            }
            System.out.println(Kits.GsonUtil.toJson(size) + "/" + (float) Math.max(size.width, size.height) / Math.min(size.width, size.height));
        }

        // The copy lets the filter remove entries without touching the caller's list, which the
        // earlier sort has already reordered.
        List<Camera.Size> newSizes = new ArrayList<>(sizes);
        for (Iterator<Camera.Size> iterator = newSizes.iterator(); iterator.hasNext(); ) {
            Camera.Size size = iterator.next();
            // Exact float equality works for sizes with the same reduced ratio, such as 1280x720
            // and 1920x1080. Both divisions round the same real value, 16/9, to the same float.
            if (closestRatio != (float) Math.max(size.width, size.height) / Math.min(size.width, size.height)) {
                iterator.remove();
            }
        }

        // The list is never empty for non-empty input, since the size that set closestRatio
        // survives the filter.
        Collections.sort(newSizes, sizeComparator);

        for (int i = 0; i < newSizes.size(); i++) {
            Camera.Size size = newSizes.get(i);
            targetSize = size;
            if (Math.min(size.width, size.height) >= minSide) {
                break;
            }
        }
        return targetSize;
    }

    /**
     * This is a raw Comparator, so any element that is not a Camera.Size fails with
     * ClassCastException.
     */
    public static class CameraRatioComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Camera.Size p1 = (Camera.Size) o1;
            Camera.Size p2 = (Camera.Size) o2;

            return compareRatio(p1, p2);
        }

        public int compareRatio(Camera.Size p1, Camera.Size p2) {
            if (((float) Math.max(p1.width, p1.height) / Math.min(p1.width, p1.height)) == ((float) Math.max(p2.width, p2.height) / Math.min(p2.width, p2.height))) {
                return 0;
            }
            if (((float) Math.max(p1.width, p1.height) / Math.min(p1.width, p1.height)) > ((float) Math.max(p2.width, p2.height) / Math.min(p2.width, p2.height))) {
                return 1;
            }
            return -1;
        }
    }

    public static class CameraSizeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Camera.Size p1 = (Camera.Size) o1;
            Camera.Size p2 = (Camera.Size) o2;

            return compareMinSide(p1, p2);
        }

        /**
         * Equal shorter sides compare as 0, and Collections.sort is stable, so such sizes keep
         * their earlier relative order.
         */
        public int compareMinSide(Camera.Size p1, Camera.Size p2) {
            if (Math.min(p1.width, p1.height) == Math.min(p2.width, p2.height)) {
                return 0;
            }
            if (Math.min(p1.width, p1.height) > Math.min(p2.width, p2.height)) {
                return 1;
            }
            return -1;
        }
    }
}
