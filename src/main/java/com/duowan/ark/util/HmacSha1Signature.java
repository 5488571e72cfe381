/*
 * Declares the public class HmacSha1Signature with no fields or methods.
 */
package com.duowan.ark.util;

public class HmacSha1Signature {

}
