/*
 * Adapts a RecordResult to the Result interface; failure builds one through RecordResult.create
 * with a null config and file path.
 */
package com.webank.mbank.wecamera.video;

import com.webank.mbank.wecamera.video.config.RecordConfig;

/**
 * Implements raw Result, so get returns Object, while the static factories return it as
 * Result<RecordResult>.
 */
public class WeRecordResult implements Result {

    private RecordResult result;

    @Override
    public Object get() {
        return getRecordResult();
    }

    public static Result<RecordResult> create(boolean success, RecordConfig config, String filePath) {
        return new WeRecordResult(RecordResult.create(success, config, filePath));
    }

    public static Result<RecordResult> success(RecordConfig config, String filePath) {
        return create(true, config, filePath);
    }

    public static Result<RecordResult> failure() {
        return create(false, null, null);
    }

    public WeRecordResult(RecordResult result) {
        this.result = result;
    }

    public RecordResult getRecordResult() {
        return result;
    }
}
