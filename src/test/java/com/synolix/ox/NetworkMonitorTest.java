/*
 * Checks the event bus from BusFactory in two ways: a connectivity broadcast becomes one
 * NETWORK_CHANGED event carrying the network type, and an event posted from a background thread
 * reaches a MainThread subscriber only once the main looper runs. Each test registers a Listener
 * and unregisters it in finally, so later tests do not receive its events.
 */
package com.synolix.ox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dallevex.EventConstant;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetworkMonitorTest {

    /**
     * Records each delivered event together with the thread that ran the handler, so the tests can
     * check both content and thread.
     */
    public static class Listener {
        final List<OXEvent> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(OXEvent event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void connectivityChangeIsPostedOnTheBus() {
        Context app = OXBaseApplication.getInstance();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Listener listener = new Listener();
        BusFactory.getBus().register(listener);
        try {
            // A connected Ethernet network is made active before the broadcast, so the monitor
            // reads TYPE_ETHERNET as the current type.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling delivers the broadcast and the resulting main-thread event before the second
            // send.
            shadowOf(Looper.getMainLooper()).idle();
            // the same type again is no change
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();

            // Only the first broadcast is expected to produce an event, carrying the Ethernet type
            // as its data.
            assertEquals(1, listener.events.size());
            assertEquals(EventConstant.NETWORK_CHANGED, listener.events.get(0).getId());
            assertEquals(ConnectivityManager.TYPE_ETHERNET, listener.events.get(0).getData());
        } finally {
            BusFactory.getBus().unregister(listener);
        }
    }

    @Test
    public void eventsPostedOffTheMainThreadReachSubscribersOnIt() throws Exception {
        Listener listener = new Listener();
        BusFactory.getBus().register(listener);
        try {
            // The post runs off the main thread, so with MainThread mode delivery is expected to
            // be queued on the main looper.
            Thread poster = new Thread(() -> BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.LOGIN_SUCCESS, "u1")));
            poster.start();
            poster.join();
            // Nothing has arrived before the looper runs, which shows delivery waits for the main
            // thread.
            assertEquals(0, listener.events.size());
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(EventConstant.LOGIN_SUCCESS, listener.events.get(0).getId());
            assertEquals("u1", listener.events.get(0).getData());
            // The handler must have run on the main looper's thread, not on the poster thread.
            assertEquals(Looper.getMainLooper().getThread(), listener.threads.get(0));
        } finally {
            BusFactory.getBus().unregister(listener);
        }
    }
}
