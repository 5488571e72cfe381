/*
 * Wraps an object and delegates hashCode, equals and toString to it; get returns it cast to
 * whatever type the caller expects. ReflectException is a checked exception with the four standard
 * constructors.
 */
package com.duowan.ark.util;

public class Reflect {

    private Object object;

    public <T> T get() {
        // The cast is unchecked, so a wrong type fails with ClassCastException only where the
        // caller uses the result.
        return (T) object;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Two wrappers are equal when their wrapped objects are equal. A non-Reflect argument,
        // even the wrapped object itself, is never equal.
        if (obj instanceof Reflect) {
            return object.equals(((Reflect) obj).get());
        }
        return false;
    }

    @Override
    public String toString() {
        return object.toString();
    }

    public static class ReflectException extends Exception {
        public ReflectException(Throwable cause) {
            super(cause);
        }

        public ReflectException() {
            super();
        }

        public ReflectException(String detailMessage) {
            super(detailMessage);
        }

        public ReflectException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }
}
