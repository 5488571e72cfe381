/*
 * A HandlerThread that builds a Handler on its own looper once started; getLooper waits until that
 * looper exists.
 */
package com.duowan.ark.thread.pool;

import android.os.Handler;
import android.os.HandlerThread;

class HandlerWorkThread extends HandlerThread implements WorkThread {

    private Handler handler = null;

    public HandlerWorkThread(String name, int priority) {
        super(name, priority);
    }

    @Override
    public synchronized void start() {
        super.start();
        handler = new Handler(getLooper());
    }

}
