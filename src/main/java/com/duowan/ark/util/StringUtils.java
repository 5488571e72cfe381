/*
 * Delegates to FP.isEmpty, so null and zero-length strings both count as empty.
 */
package com.duowan.ark.util;

public class StringUtils {

	public static boolean isEmpty(String s) {
	    return FP.isEmpty(s);
	}
}
