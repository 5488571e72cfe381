// Stand-in for the HY uploader SDK (not served): its settings, built as its caller builds them.
package com.dallevex.sdk.uploader;

public class UploadConfig {
    private UploadConfig() {
    }

    public static class Builder {
        public Builder multitread(int threads) {
            return this;
        }

        public Builder logPath(String path) {
            return this;
        }

        public UploadConfig build() {
            return new UploadConfig();
        }
    }
}
