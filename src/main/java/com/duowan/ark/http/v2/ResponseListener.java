/*
 * Declares an empty generic listener interface, typed by the value it handles.
 */
package com.duowan.ark.http.v2;

public interface ResponseListener<T> {

}
