/*
 * Checks that one config query reaches every ready listener and exposes the parsed data file. The
 * test adds two listeners, calls register() before queryConfig(), then idles the main looper, and
 * reads counts and values only after that; AppStart.restore() runs after each test.
 */
package com.dallevex.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.feedback.entity.ContactEntity;
import com.synolix.scaffold.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DynamicConfigTest {

    @After
    public void restore() {
        AppStart.restore();
    }

    @Test
    public void aQueryDeliversTheDataFileToReadyListeners() {
        // Counts onConfigReady calls across both listeners; the expected total is 2, one per
        // listener.
        AtomicInteger ready = new AtomicInteger();
        DynamicConfig config = DynamicConfig.getInstance();
        // as MainActivity's listener, which removes itself when told; the next one must still be told
        for (int i = 0; i < 2; i++) {
            config.addReadyListener(new DynamicConfig.IDynamicConfigReadyListener() {
                @Override
                public void onConfigReady() {
                    ready.incrementAndGet();
                    config.removeReadyListener(this);
                }

                @Override
                public void onConfigError() {
                }
            });
        }

        config.register();
        config.queryConfig();
        // Runs the work queued on the main looper; the assertions below read their results only
        // after it has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ready.get());
        List<ContactEntity> contacts = config.getContactList();
        assertEquals(2, contacts.size());
        assertEquals("facebook", contacts.get(0).platform);
        assertEquals("scaffold.app", contacts.get(0).id);
        assertEquals(100, config.getAdShowPercent());
    }
}
