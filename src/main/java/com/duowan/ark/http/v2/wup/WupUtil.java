/*
 * Declares an empty utility class with no members.
 */
package com.duowan.ark.http.v2.wup;

public class WupUtil {
}
