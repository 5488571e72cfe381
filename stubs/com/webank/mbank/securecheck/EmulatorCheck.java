// Plain stand-in for the emulator-check SDK (outside code, not served): it checks nothing; the x86 check answers
// "not possible" (0) and the system-property check scores 0.
package com.webank.mbank.securecheck;

import android.content.Context;

public final class EmulatorCheck {
    private EmulatorCheck() {
    }

    public static CheckSysEmuInfo readSysProperty(Context context) {
        return new CheckSysEmuInfo(0, "not checked");
    }

    public static void isX86(Context context, CheckCallback callback) {
        callback.callback(0, "not checked");
    }
}
