/*
 * Declares a class with only an empty public constructor.
 */
package com.duowan.ark.util;

public class DeviceHelper {

    public DeviceHelper() {

    }

}
