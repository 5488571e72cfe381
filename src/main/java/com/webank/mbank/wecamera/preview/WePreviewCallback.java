/*
 * Callback interface that receives a preview Frame on each call to onPreviewFrame.
 */
package com.webank.mbank.wecamera.preview;

public interface WePreviewCallback {

    void onPreviewFrame(Frame frame);
}
