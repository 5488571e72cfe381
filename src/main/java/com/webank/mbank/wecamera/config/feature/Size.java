/*
 * Immutable preview or picture dimension used by the camera configuration. equals compares both
 * dimensions, and hashCode is derived from the same two fields, so equal sizes hash alike.
 */
package com.webank.mbank.wecamera.config.feature;

/**
 * A width x height pair in pixels, compared by value.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int area() {
        // 1920x1080 gives 2073600.
        return width * height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode() {
        // 1280x720 hashes to 40400 and 720x1280 to 23600, so a swapped orientation counts as a
        // different size.
        return 31 * width + height;
    }
}
