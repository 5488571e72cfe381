/*
 * Declares a public class with no fields or methods.
 */
package com.duowan.ark.util.system;

public class StatusBarUtil {
}
