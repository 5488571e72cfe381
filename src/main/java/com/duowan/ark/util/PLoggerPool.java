/*
 * Enum of named profiling channels, each owning a separate PLogger. finish passes the constant's
 * name, such as Launch, as the log target.
 */
package com.duowan.ark.util;

public enum PLoggerPool {

    Launch, ImageLoader;

    /**
     * Each constant creates its own instance, so Launch and ImageLoader never share timings.
     */
    private PLogger mLogger = new PLogger();

    public void setEnabled(boolean e) {
        mLogger.setEnabled(e);
    }

    public void enter(String target) {
        mLogger.enter(target);
    }

    public void leave() {
        mLogger.leave();
    }


    public void enterByLinear(String tag) {
        mLogger.enterByLinear(tag);
    }


    public void leaveByLinear(String tag) {
        mLogger.leaveByLinear(tag);
    }

    public void finish() {
        mLogger.finish(name());
    }

}
