/*
 * Gives each calling thread its own DurationThreadRecorder through a ThreadLocal and also adds it
 * to a shared list. enter and leave touch only the caller's recorder, without locking this object.
 * toString and reset lock this object and walk the list to reach every thread's recorder.
 */
package com.duowan.ark.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 在多线程中使用，每个线程都会生成一个对应的Recorder
 * toString()时会将所有的Recorder持有的信息都展开打印。
 *
 */
public class DurationMultiThreadRecorder {
    private ThreadLocal<DurationThreadRecorder> localRecorder = new ThreadLocal<DurationThreadRecorder>();


    private List<DurationThreadRecorder> recorders            = new ArrayList<DurationThreadRecorder>();

    public DurationMultiThreadRecorder() {

    }

    private DurationThreadRecorder currentRecorder() {
        // The ThreadLocal lookup needs no lock; only the list add is synchronized, matching
        // toString and reset, which also lock this.
        DurationThreadRecorder r = localRecorder.get();
        if (r == null) {
            r = new DurationThreadRecorder();
            localRecorder.set(r);
            synchronized (this) {
                // The list only grows: a recorder stays listed for the life of this object, one
                // for each thread that ever called enter or leave.
                recorders.add(r);
            }
        }
        return r;
    }

    /**
     * 开始记录
     * 
     * @param tag 唯一标示
     */
    public void enter(String tag) {
        currentRecorder().enter(tag);
    }

    /**
     * 停止记录
     * 不需要tag
     */
    public void leave() {
        currentRecorder().leave();

    }

    @Override
    public synchronized String toString() {
        StringBuilder builder = new StringBuilder();
        // Each recorder becomes one line prefixed with TraceMultiThreadRecorder:, so two threads
        // give two lines.
        for (int i = 0; i < recorders.size(); i++) {
            builder.append(" TraceMultiThreadRecorder:");
            builder.append(recorders.get(i));
            builder.append("\n");
        }
        return builder.toString();
    }


    public synchronized void reset() {
        for (int i = 0; i < recorders.size(); i++) {
            // Each recorder is reset in place but stays listed, so its thread keeps using the same
            // instance afterwards.
            DurationThreadRecorder thread = recorders.get(i);
            thread.reset();
        }
    }
}
