/*
 * Abstract request type, comparable with its own kind, that declares an empty Method interface and
 * a six-level Priority enum.
 */
package com.duowan.ark.http;

public abstract class Request<T> implements Comparable<Request<T>> {

    public interface Method {
    }


    /**
     * Request priorities, from highest to lowest.
     */
    public enum Priority {
        IMMEDIATE,
        HIGH,
        NO_USE_1,
        NORMAL,
        NO_USE_2,
        LOW
    }
}
