package com.webank.mbank.wecamera.preview;

/**
 * Starts and stops the preview; frames go to the callback passed to setPreviewCallback.
 */
public interface PreviewProcessor {

    /**
     * Starts preview.
     */
    void startPreview();

    /**
     * Do stop preview.
     */
    void stopPreview();


    /**
     * Sets the callback that receives preview frames.
     *
     * @param previewCallback preview frame callback
     */
    void setPreviewCallback(WePreviewCallback previewCallback);
}
