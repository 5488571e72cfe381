package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.Fps;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.List;

/**
 * What an opened camera supports: its preview sizes, largest first, and its preview fps ranges.
 */
public class CameraSupportFeatures {
    private final List<Size> previewSizes;
    private final List<Fps> previewFpsRanges;

    public CameraSupportFeatures(List<Size> previewSizes, List<Fps> previewFpsRanges) {
        this.previewSizes = previewSizes;
        this.previewFpsRanges = previewFpsRanges;
    }

    public List<Size> previewSizes() {
        return previewSizes;
    }

    public List<Fps> previewFpsRanges() {
        return previewFpsRanges;
    }
}
