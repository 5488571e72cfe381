// Stand-in for the vendor HTTP library's log types (outside code, not served).
package com.webank.mbank.wehttp2;

public final class WeLog {
    private WeLog() {
    }

    public enum Level {
        NONE, BODY
    }

    public interface Logger {
        void log(String message);
    }
}
