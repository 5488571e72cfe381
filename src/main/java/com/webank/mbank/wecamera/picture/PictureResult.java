package com.webank.mbank.wecamera.picture;

/**
 * Picture result
 */
public class PictureResult {
}
