/*
 * Declares the public class DES3Utils with no fields or methods.
 */
package com.duowan.ark.util;

public class DES3Utils {

}
