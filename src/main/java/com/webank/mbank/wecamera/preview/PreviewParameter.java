/*
 * Holds one set of preview settings: camera facing, orientation, preview size, format and the fps
 * range. Each setter stores its value unchecked and returns this, so calls chain, as in new
 * PreviewParameter().setFpsMin(15).setFpsMax(30). Nothing enforces fpsMin not exceeding fpsMax.
 * Fields never set read back as null or zero.
 */
package com.webank.mbank.wecamera.preview;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.Size;

public class PreviewParameter {


    private CameraFacing facing;
    private int orientation;
    private Size previewSize;
    private int format;
    private int fpsMin;
    private int fpsMax;

    public CameraFacing getFacing() {
        return facing;
    }

    public PreviewParameter setFacing(final CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public PreviewParameter setPreviewSize(final Size previewSize) {
        this.previewSize = previewSize;
        return this;
    }

    public int getFormat() {
        return format;
    }

    public PreviewParameter setFormat(final int format) {
        this.format = format;
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    public PreviewParameter setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public int getFpsMin() {
        return fpsMin;
    }

    public PreviewParameter setFpsMin(int fpsMin) {
        this.fpsMin = fpsMin;
        return this;
    }

    public int getFpsMax() {
        return fpsMax;
    }

    public PreviewParameter setFpsMax(int fpsMax) {
        this.fpsMax = fpsMax;
        return this;
    }
}
