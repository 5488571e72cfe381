package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.Fps;
import com.webank.mbank.wecamera.config.feature.Size;

/**
 * The configuration selected for an opened camera. A null value leaves the camera's own setting.
 */
public class CameraConfig {
    private final Size previewSize;
    private final Fps previewFps;

    public CameraConfig(Size previewSize, Fps previewFps) {
        this.previewSize = previewSize;
        this.previewFps = previewFps;
    }

    public Size previewSize() {
        return previewSize;
    }

    public Fps previewFps() {
        return previewFps;
    }

    /**
     * Focus and flash modes and the picture size are not selected here: the camera keeps its own.
     */
    public String focusMode() {
        return null;
    }

    public String flashMode() {
        return null;
    }

    public Size pictureSize() {
        return null;
    }
}
