package com.webank.mbank.wecamera.config;

import android.graphics.Point;

import com.webank.mbank.wecamera.config.feature.Fps;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.utils.CameraUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What the caller wants of the camera: the preview size and frame rate, chosen from what the camera
 * supports, and extra configuration steps.
 */
public class CameraConfigSelectors {
    private Size previewSize;
    private int displayOrientation;
    private int fps;
    private final List<ConfigOperate> configOperates = new ArrayList<>();

    /**
     * @param size               the wanted preview size, as the display shows it
     * @param displayOrientation the display's rotation in degrees
     */
    public CameraConfigSelectors previewSize(Size size, int displayOrientation) {
        this.previewSize = size;
        this.displayOrientation = displayOrientation;
        return this;
    }

    /**
     * @param fps the wanted frame rate, in frames per second
     */
    public CameraConfigSelectors previewFps(int fps) {
        this.fps = fps;
        return this;
    }

    public CameraConfigSelectors addConfigOperate(ConfigOperate operate) {
        configOperates.add(operate);
        return this;
    }

    public List<ConfigOperate> configOperates() {
        return configOperates;
    }

    /**
     * The camera size for the wanted one, by CameraUtils.choosePreviewPoint over the supported sizes
     * (largest first); null when no size is wanted or none fits.
     */
    public Size selectPreviewSize(List<Size> supportedSizes, int cameraOrientation) {
        if (previewSize == null) {
            return null;
        }
        Point point = CameraUtils.choosePreviewPoint(supportedSizes, previewSize, cameraOrientation, displayOrientation);
        return point == null ? null : new Size(point.x, point.y);
    }

    /**
     * The narrowest supported range that holds the wanted rate; without one, the first range whose
     * upper end is nearest to it. Null when no rate is wanted.
     */
    public Fps selectFps(List<Fps> supportedRanges) {
        if (fps <= 0) {
            return null;
        }
        int wanted = fps * 1000;
        Fps best = null;
        for (Fps range : supportedRanges) {
            if (range.min() <= wanted && wanted <= range.max()
                    && (best == null || range.max() - range.min() < best.max() - best.min())) {
                best = range;
            }
        }
        if (best != null) {
            return best;
        }
        for (Fps range : supportedRanges) {
            if (best == null || Math.abs(range.max() - wanted) < Math.abs(best.max() - wanted)) {
                best = range;
            }
        }
        return best;
    }
}
