package com.webank.mbank.wecamera.config.feature;

/**
 * A preview frame-rate range as android.hardware.Camera gives it: frames per 1000 seconds.
 */
public class Fps {
    private final int min;
    private final int max;

    public Fps(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int min() {
        return min;
    }

    public int max() {
        return max;
    }
}
