/*
 * Holds picture options: enabled defaults to true and count to one.
 */
package com.webank.mbank.wecamera.picture;

public class TakePictureConfig {
    private boolean enabled = true;

    private int count = 1;
}
