/*
 * Declares an empty generic class with a single type parameter T.
 */
package com.duowan.ark.http.v2;

public class RspCache<T> {

}
