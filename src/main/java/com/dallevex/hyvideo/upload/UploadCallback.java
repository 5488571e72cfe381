/*
 * Listener that receives an upload's status, vid and progress value.
 */
package com.dallevex.hyvideo.upload;

@FunctionalInterface
public interface UploadCallback {
    void onStatusChanged(HYUploadManager.UploadStatus status, String vid, int progress);
}
