/*
 * Base for typed pool factories; each instance builds its own synchronized pool with ten slots.
 */
package com.duowan.ark.util.pools;

public abstract class AbsPoolFactory<T> {
    protected static final String tag = "AbsPoolFactory";

    private BorrowPools.IPool<T> pool;

    public AbsPoolFactory() {
        pool = new BorrowPools.SynchronizedObjectPool<T>(10);
    }

}
