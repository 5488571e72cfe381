/*
 * Carries the outcome of a recording: whether it succeeded, the RecordConfig used and the output
 * file path. Values are set through chaining setters, and no getters are declared.
 */
package com.webank.mbank.wecamera.video;

import com.webank.mbank.wecamera.video.config.RecordConfig;

public class RecordResult {
    private boolean success;
    private RecordConfig config;
    private String filePath;

    /**
     * Builds a fresh instance and sets all three fields through the chained setters.
     */
    public static RecordResult create(boolean success, RecordConfig config, String filePath) {
        return new RecordResult().setSuccess(success).setConfig(config).setFilePath(filePath);
    }

    public RecordResult setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public RecordResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public RecordResult setConfig(RecordConfig config) {
        this.config = config;
        return this;
    }
}
