// Stand-in for the NS SDK's long link (outside code, not served), a small working one: while it has listeners, a
// thread long-polls the server at the NS address (<ns.server>/push, see LicoServer) and hands each pushed message
// to them, and tells them the link's state when it changes (1 connected, 0 the server cannot be reached).
package com.dallevex.mtp.hyns.api;

import com.dallevex.mtp.hyns.NS;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NSLongLinkApi {
    private final List<PushListener> listeners = new CopyOnWriteArrayList<>();
    private Thread poller;

    public synchronized void addPushListener(PushListener listener) {
        listeners.add(listener);
        if (poller == null) {
            poller = new Thread(this::poll, "ns-long-link");
            poller.setDaemon(true);
            poller.start();
        }
    }

    public synchronized void removePushListener(PushListener listener) {
        listeners.remove(listener);
    }

    /** Until the last listener is gone: asks for the pushes after the last one taken, from now on a new server. */
    private void poll() {
        String server = null;
        long after = -1;
        int state = -1;
        while (true) {
            synchronized (this) {
                if (listeners.isEmpty()) {
                    poller = null;
                    return;
                }
            }
            if (!NS.server().equals(server)) {
                server = NS.server();
                after = -1;
            }
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(server + "/push?after=" + after).openConnection();
                http.setConnectTimeout(5000);
                http.setReadTimeout(15000);
                try (DataInputStream in = new DataInputStream(http.getInputStream())) {
                    after = in.readLong();
                    state = report(state, 1);
                    for (int count = in.readInt(); count > 0; count--) {
                        HySignalMessage message = new HySignalMessage();
                        message.iUri = in.readInt();
                        message.sMsg = new byte[in.readInt()];
                        in.readFully(message.sMsg);
                        for (PushListener listener : listeners) {
                            listener.onPush(message);
                        }
                    }
                }
            } catch (IOException e) {
                after = -1;
                state = report(state, 0);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    private int report(int old, int state) {
        if (old != state) {
            for (PushListener listener : listeners) {
                listener.onLinkStateChange(state);
            }
        }
        return state;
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
