// Stand-in for the HY uploader SDK (not served): the upload events its caller handles.
package com.dallevex.sdk.uploader;

public interface UploadResponse {
    void onUploadInit(String uploadId, String vid);

    void onProgress(String uploadId, int progress);

    void onError(String uploadId, String vid, int error, int retCode, String msg);

    void onFinish(String uploadId, int size, String vid);

    void onStop(String uploadId);

    void onCancel(String uploadId);

    void onQueryProgress(String vid, int progress);
}
