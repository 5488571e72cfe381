// Stand-in for the MTP utils' observable value (outside code, not served): set() stores the value and tells every
// bound observer.
package com.dallevex.mtp.utils.bind;

import java.util.concurrent.CopyOnWriteArrayList;

public class DependencyProperty<T> {
    public interface Observer<T> {
        void onPropChange(T value);
    }

    private final CopyOnWriteArrayList<Observer<T>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;

    public DependencyProperty(T initial) {
        value = initial;
    }

    public T get() {
        return value;
    }

    public void set(T newValue) {
        value = newValue;
        for (Observer<T> observer : observers) {
            observer.onPropChange(newValue);
        }
    }

    public void bind(Observer<T> observer) {
        observers.add(observer);
    }
}
