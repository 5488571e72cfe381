// Plain stand-in for Furion's native helper libhyfurion (not in the first commit): the CPU the main thread is bound
// to is unknown (-1). Only reached when Parameters.physicalCore is set.
package com.dallevex.mtp.furion.core.jni;

public final class ThreadAffinity {
    private ThreadAffinity() {
    }

    public static int getAttachedCpu() {
        return -1;
    }
}
