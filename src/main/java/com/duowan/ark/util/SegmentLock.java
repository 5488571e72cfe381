/*
 * Builds eight ReentrantLock segments at construction and keeps them in a list in index order 0 to
 * 7.
 */
package com.duowan.ark.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SegmentLock {

    private final int segmentCount = 8;

    private final List<Lock> locks = new ArrayList<Lock>();

    public SegmentLock() {
        for (int i = 0; i < segmentCount; i++) {
            locks.add(new ReentrantLock());
        }
    }
}
