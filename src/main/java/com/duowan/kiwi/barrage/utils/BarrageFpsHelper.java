/*
 * Estimates frame rate from uptime stamps that recordFrame appends and computeFps trims and
 * averages.
 */
package com.duowan.kiwi.barrage.utils;

import android.os.SystemClock;

import java.util.LinkedList;
import java.util.Locale;

public class BarrageFpsHelper {

    private LinkedList<Long> timestamps = new LinkedList<Long>();
    private long lastFrameTime;

    public static BarrageFpsHelper create() {
        return new BarrageFpsHelper();
    }

    public void recordFrame() {
        lastFrameTime = SystemClock.uptimeMillis();
        timestamps.addLast(lastFrameTime);
    }

    /**
     * return the frames per second over the recorded frames
     */
    public float computeFps() {
        Long first = timestamps.peekFirst();
        if (first == null) {
            return 0.0f;
        }
        float deltaTime = lastFrameTime - first;
        // Drops at most one entry per call.
        if (timestamps.size() > 50) {
            timestamps.removeFirst();
        }
        // Counts entries after trimming but spans time from before it: 51 stamps over 1000 ms give
        // 50 * 1000 / 1000 = 50 fps. A single stamp gives 0.
        return (deltaTime > 0.0f) ? (timestamps.size() * 1000 / deltaTime) : 0.0f;
    }

    public String getFpsText() {
        return String.format(Locale.getDefault(), "fps %.2f", computeFps());
    }

}
