/*
 * Reports whether the device's SDK_INT is at least the KITKAT constant.
 */
package com.synolix.scaffold.gallery.util;

public  class Platform {

    public static boolean isAtLeastKitKat() {
        return (android.os.Build.VERSION.SDK_INT >= KITKAT);
    }

    static final int KITKAT       = 0x00000013;

}
