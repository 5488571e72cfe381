/*
 * Checks that MemoryExpireCache drops each entry once its own time to live has passed on the main
 * looper's clock, and not before.
 */
package com.synolix.ox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.synolix.ox.cache.MemoryExpireCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MemoryExpireCacheTest {

    @Test
    public void entriesExpireAfterTheirTimeToLive() {
        MemoryExpireCache<String, String> cache = MemoryExpireCache.create();
        cache.put("a", "1", 1000);
        cache.put("b", "2", 5000);

        // At 999 ms the 1000 ms entry is still there; one more millisecond reaches its limit and
        // it is gone, while the 5000 ms entry remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals("1", cache.get("a"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(cache.get("a"));
        assertEquals("2", cache.get("b"));
    }
}
