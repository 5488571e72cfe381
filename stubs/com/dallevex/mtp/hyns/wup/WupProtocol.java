// Stand-in for the NS SDK (outside code, not served): marks an API carried as WUP (JCE) packets.
package com.dallevex.mtp.hyns.wup;

public final class WupProtocol {
    private WupProtocol() {
    }
}
