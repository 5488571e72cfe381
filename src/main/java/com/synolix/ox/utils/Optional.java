package com.synolix.ox.utils;

/** Holds a value that may be null, so that an RxJava 2 stream can carry "nothing". */
public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public T get() {
        return value;
    }
}
