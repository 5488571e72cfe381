/*
 * Declares the public class DensityUtil with no fields or methods.
 */
package com.duowan.ark.util;

public class DensityUtil {

}
