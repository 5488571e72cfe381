// Plain stand-in for the NS SDK's long link (outside code, not served): there is no long link, so listeners are taken
// and nothing is ever pushed to them.
package com.dallevex.mtp.hyns.api;

public class NSLongLinkApi {

    public void addPushListener(PushListener listener) {
    }

    public void removePushListener(PushListener listener) {
    }

    public interface PushListener {
        void onLinkStateChange(int state);

        void onPush(HySignalMessage message);
    }

    /** One pushed message: its URI (kind) and JCE payload. */
    public static class HySignalMessage {
        public int iUri;
        public byte[] sMsg;
    }
}
