/*
 * Declares the public class RC4 with no fields or methods.
 */
package com.duowan.ark.util;

public class RC4 {

}
