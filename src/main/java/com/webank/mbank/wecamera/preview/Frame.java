package com.webank.mbank.wecamera.preview;

/**
 * One preview frame: the camera's bytes, in the format and size of the preview parameters.
 */
public class Frame {
    private final byte[] data;
    private final PreviewParameter parameter;

    public Frame(byte[] data, PreviewParameter parameter) {
        this.data = data;
        this.parameter = parameter;
    }
}
