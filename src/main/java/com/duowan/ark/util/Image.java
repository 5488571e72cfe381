/*
 * Groups the four-constant ScaleType enum inside a final class.
 */
package com.duowan.ark.util;

public final class Image {
    public enum ScaleType {
        Fit,
        Overspread,
        Original,
        ClipOverspread
    }
}
