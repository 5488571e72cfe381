/*
 * Converts lists from the legacy android.hardware.Camera API into this library's Fps and Size
 * types, dropping null or malformed entries. toSortedSizes passes each size through toSize and
 * then orders the result largest area first.
 */
package com.webank.mbank.wecamera.config.utils;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.feature.Fps;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 对 android.hardware.Camera.* 系列类型数据转换 和 排序
 */
public class V1CameraConvector {

    public static List<Fps> toFpsList(List<int[]> fpsRanges) {
        // A null input returns an immutable empty list, while a non-null input returns a new
        // modifiable ArrayList.
        if (fpsRanges == null) {
            return Collections.emptyList();
        }
        List<Fps> fpses = new ArrayList<>();
        for (int[] fpsRange : fpsRanges) {
            if (fpsRange == null || fpsRange.length < 2) {
                continue;
            }
            fpses.add(new Fps(fpsRange[0], fpsRange[1]));
        }
        return fpses;
    }

    public static List<Size> toSortedSizes(List<Camera.Size> sizes) {
        //将 Camera.Size 转换为 Size，忽略 null
        List<Size> sizeList = new ArrayList<>();
        if (sizes != null && sizes.size() > 0) {
            for (Camera.Size size : sizes) {
                if (size == null) {
                    continue;
                }
                sizeList.add(toSize(size));
            }
        }

        //按面积做降序排序
        Collections.sort(sizeList, new Comparator<Size>() {
            @Override
            public int compare(Size o1, Size o2) {
                return compareByAreaDesc(o1, o2);
            }

            private int compareByAreaDesc(Size lhs, Size rhs) {
                // Subtracting lhs from rhs puts larger areas first: with 1920x1080 (2073600) as
                // lhs and 1280x720 (921600) as rhs, the result is negative, so 1920x1080 sorts
                // ahead.
                return rhs.area() - lhs.area();
            }
        });

        return sizeList;
    }


    public static Size toSize(Camera.Size size) {
        if (size == null) {
            return null;
        }
        return new Size(size.width, size.height);
    }

}
