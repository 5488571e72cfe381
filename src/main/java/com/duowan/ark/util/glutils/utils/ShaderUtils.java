/*
 * Declares a public class with no members, leaving only the implicit constructor.
 */
package com.duowan.ark.util.glutils.utils;

public class ShaderUtils {
}
