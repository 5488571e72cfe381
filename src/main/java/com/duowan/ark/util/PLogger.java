/*
 * Collects performance timings through two recorders. enter and leave go to a per-thread
 * DurationMultiThreadRecorder, while the Linear variants go to a single DurationListRecorder.
 * finish logs both recorders' text through KLog.debug and then resets them. The enabled flag gates
 * every recording call and finish, but toString formats both recorders regardless.
 */
package com.duowan.ark.util;

/**
 * 日志打印用的Logger
 *
 */
public class PLogger {

    /**
     * A static instance created when the class loads; the public constructor still allows separate
     * loggers, as PLoggerPool creates.
     */
    private static PLogger                      instance       = new PLogger();

    private DurationListRecorder linearRecorder = new DurationListRecorder();
    private DurationMultiThreadRecorder threadRecorder = new DurationMultiThreadRecorder();

    private boolean enabled = true;

    public PLogger() {

    }

    /**
     * Disabling drops later calls, so a block entered while enabled may never receive its leave.
     */
    public void setEnabled(boolean e) {
        enabled = e;
    }

    /**
     * 开始记录，可以多线程
     */
    public void enter(String tag) {
        if (enabled) {
            threadRecorder.enter(tag);
        }
    }

    /**
     * 停止记录，可以多线程
     * 
     * @see DurationMultiThreadRecorder
     */
    public void leave() {
        if (enabled) {
            threadRecorder.leave();
        }
    }

    /**
     * 开始记录，单线程，线性执行
     */
    public void enterByLinear(String tag) {
        if (enabled) {
            linearRecorder.enter(tag);
        }
    }

    /**
     * 停止记录，单线程，线性执行
     *
     * @see DurationListRecorder
     */
    public void leaveByLinear(String tag) {
        if (enabled) {
            linearRecorder.leave(tag);
        }
    }

    /**
     * 输出记录结果并重置
     */
    public synchronized void finish(final String target) {
        // The thread recorder is logged and reset first, then the linear one, so one finish
        // produces two debug messages.
        if (enabled) {
            log(target, threadRecorder.toString());
            threadRecorder.reset();
            log(target, linearRecorder.toString());
            linearRecorder.reset();
        }
    }

    @Override
    public String toString() {

        // The target is empty here, so each part reads "performance for :" followed by the
        // recorder text.
        return formatMessage("", threadRecorder.toString()) + "\n" + formatMessage("", linearRecorder.toString()) + "\n";
    }

    private String formatMessage(String target, String msg) {
        // Example: target Launch and message X give "performance for Launch:X".
        return String.format("performance for %s:%s", target, msg);
    }

    private void log(String target, String msg) {
        // All output goes to the debug level with the fixed target PLogger.
        KLog.debug("PLogger", formatMessage(target, msg));
    }

}
