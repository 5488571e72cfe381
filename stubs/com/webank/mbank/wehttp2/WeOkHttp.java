// Plain stand-in for the vendor HTTP library's client (outside code, not served; its server is not rebuilt): takes
// the settings it is given; the face SDK's requests that would use it are stand-ins too.
package com.webank.mbank.wehttp2;

public class WeOkHttp {
    private final Config config = new Config();

    public Config config() {
        return config;
    }

    public static class Config {
        public Config timeout(long connect, long read, long write) {
            return this;
        }

        public Config log(WeLog.Level level, boolean headers, boolean tag, Object formatter, WeLog.Logger logger) {
            return this;
        }

        public Config cookieMemory() {
            return this;
        }

        public Config baseUrl(String url) {
            return this;
        }
    }
}
