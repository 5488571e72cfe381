/*
 * Callback with no arguments; having a single method lets a lambda implement it.
 */
package com.synolix.ox.utils;

@FunctionalInterface
public interface ACallback {
    void call();
}
