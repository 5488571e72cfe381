package com.synolix.ox.cache;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/** An in-memory map whose entries are dropped once their time to live has passed. */
public class MemoryExpireCache<K, V> {

    private static final MemoryExpireCache<Object, Object> instance = new MemoryExpireCache<>();
    private final ConcurrentHashMap<K, Entry<V>> map = new ConcurrentHashMap<>();

    public static <K, V> MemoryExpireCache<K, V> create() {
        return new MemoryExpireCache<>();
    }

    public static MemoryExpireCache getInstance() {
        return instance;
    }

    public void put(K key, V value, long ttlMillis) {
        map.put(key, new Entry<>(value, SystemClock.elapsedRealtime() + ttlMillis));
    }

    /** The value, or null when there is none or it has expired. */
    public V get(K key) {
        Entry<V> e = map.get(key);
        if (e == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() >= e.expiresAt) {
            map.remove(key, e);
            return null;
        }
        return e.value;
    }

    public void clear() {
        map.clear();
    }

    private static class Entry<V> {
        final V value;
        final long expiresAt;

        Entry(V value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }
}
