/*
 * Extends the SDK upload parameters with the UploadCallback that HYUploadManager notifies for this
 * upload's events.
 */
package com.dallevex.hyvideo.upload;

import com.dallevex.sdk.uploader.UploadParam;

public class UploadParamEx extends UploadParam {
    private UploadCallback callback;

    public UploadCallback getCallback() {
        return callback;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }
}
