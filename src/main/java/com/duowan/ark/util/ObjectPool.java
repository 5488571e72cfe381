/*
 * Declares a generic class whose only member is a nested ObjectCreator interface.
 */
package com.duowan.ark.util;

public class ObjectPool<T> {

    public interface ObjectCreator {

    }

}
