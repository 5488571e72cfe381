package com.duowan.kiwi.barrage.utils;

/**
 * Convert between GL and pixel coordinate systems
 */
public final class GLCoordinate {

    /**
     * The screen height spans 2 GL units. The width spans 2 × width / height.
     */
    private static final float glRange = Math.abs(2.0f); // GL coordinate span along one axis

    private static float pixelWidth = 1.0f;
    private static float pixelHeight = 1.0f;
    private static float pixelHeightScale = 1.0f;

    /**
     * State is static and shared by every caller. Height must be non-zero because every conversion
     * divides by it.
     */
    public static void setScreenSize(int width, int height) {
        pixelWidth = width;
        pixelHeight = height;
        pixelHeightScale = height;
    }

    public static float pixelToGlHeight(float pixelY) {
        return pixelY * glRange / pixelHeightScale;
    }

    /**
     * Converts a pixel x coordinate to a GL x coordinate centred on the screen.
     */
    public static float pixelToGlWidth(float pixelX) {
        // Example at 1920x1080: glWidth ≈ 3.556, so pixel 960 maps to 0 and pixel 0 maps to
        // -1.778.
        float glWidth = glRange * pixelWidth / pixelHeight;
        return pixelX * glWidth / pixelWidth - glWidth / 2.0f;
    }

    /**
     * Converts a pixel y coordinate to a GL y coordinate centred on the screen.
     */
    public static float pixelToGlCentered(float pixelY) {
        // Pixel 0 maps to -1 and the full height maps to +1.
        return pixelY * glRange / pixelHeightScale - glRange / 2.0f;
    }

    /**
     * Converts a GL x coordinate back to a pixel coordinate.
     */
    public static float glToPixelWidth(float glX) {
        float glWidth = glRange * pixelWidth / pixelHeight;
        return (glX + glWidth / 2.0f) * pixelWidth / glWidth;
    }

    /**
     * This is the inverse of pixelToGlCentered, not of pixelToGlHeight.
     */
    public static float glToPixelHeight(float glY) {
        return (glY + glRange / 2.0f) * pixelHeightScale / glRange;
    }

    public static float getGlWidth() {
        // This is one screen width past the right edge: 5.333 on a 1920x1080 screen, where the
        // edge itself is 1.778.
        return pixelToGlWidth(pixelWidth * 2.0f);
    }

    public static float getGlHeight() {
        return pixelToGlCentered(pixelHeight * 2.0f);
    }

}
