/*
 * Declares an empty class in the config utils package with no members.
 */
package com.webank.mbank.wecamera.config.utils;

public class V1CameraSizeConvector {
}
