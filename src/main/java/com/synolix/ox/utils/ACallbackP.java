/*
 * Callback taking one typed value; a lambda can implement it.
 */
package com.synolix.ox.utils;

@FunctionalInterface
public interface ACallbackP<T> {
    void call(T t);
}
