/*
 * Checked camera failure carrying a type code for the stage that failed. CameraV1Device uses
 * TYPE_OPEN when opening, TYPE_PARAMETERS when applying settings and TYPE_PREVIEW for preview
 * target and start.
 */
package com.webank.mbank.wecamera.error;

/**
 * A failure of a camera operation, reported through CameraErrors.
 */
public class CameraException extends Exception {
    public static final int TYPE_OPEN = 1;
    public static final int TYPE_PARAMETERS = 2;
    public static final int TYPE_PREVIEW = 3;

    private final int type;

    public CameraException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public int type() {
        return type;
    }
}
