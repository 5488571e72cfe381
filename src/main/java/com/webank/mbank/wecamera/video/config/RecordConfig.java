/*
 * Holds a recording's output path, fixed at construction and returned unchanged by outputPath().
 */
package com.webank.mbank.wecamera.video.config;

/**
 * Settings of one recording.
 */
public class RecordConfig {
    private final String outputPath;

    public RecordConfig(String outputPath) {
        this.outputPath = outputPath;
    }

    public String outputPath() {
        return outputPath;
    }
}
