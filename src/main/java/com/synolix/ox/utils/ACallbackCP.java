/*
 * Callback taking two int values and a typed value; a lambda can implement it.
 */
package com.synolix.ox.utils;

@FunctionalInterface
public interface ACallbackCP<T> {
    void call(int code, int status, T t);
}
