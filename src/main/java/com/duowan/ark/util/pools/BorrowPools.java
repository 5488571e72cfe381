/*
 * Groups a fixed-capacity object pool, a subclass that holds a private lock object, and the IPool
 * interface they implement. Capacity is set at construction, must be positive and cannot change
 * afterward.
 */
package com.duowan.ark.util.pools;

public class BorrowPools {
    /**
     * Evaluates to "ObjectPool", the simple name of the nested class.
     */
    private static final String poolName = ObjectPool.class.getSimpleName();

    public static class SynchronizedObjectPool<T> extends ObjectPool<T> {
        private Object lock = new Object();

        public SynchronizedObjectPool(int maxPoolSize) {
            super(maxPoolSize);
        }
    }

    public static class ObjectPool<T> implements IPool<T> {
        /**
         * Backing slots; final, so the array's length stays at the size passed to the constructor.
         */
        private final Object items[];

        public ObjectPool(int maxPoolSize) {
            // Zero or negative sizes throw before any allocation, so a built pool always has at
            // least one slot.
            if (maxPoolSize <= 0) {
                throw new RuntimeException("The max pool size must be > 0");
            }
            items = new Object[maxPoolSize];
        }
    }


    public static interface IPool<T> {

    }
}
