/*
 * Holds private static defaults: sigma X and Y of 3, radius 6.
 */
package com.duowan.ark.util;

public class BitmapUtils {

    private static float defaultSigmaX = 3;
    private static float defaultSigmaY = 3;
    private static int defaultRadius = 6;

}
