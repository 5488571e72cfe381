/*
 * Checks that Config reads the app's default preferences through the factory passed to
 * Config.init, opening that store a single time and handing back one shared instance.
 */
package com.duowan.ark.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void readsDefaultPreferencesOpenedOnceThroughFactory() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<String> opened = new ArrayList<>();
        // The factory records each name/enableSync pair it is asked for, so the last assertion can
        // prove the store was opened exactly once, with sync off.
        Config.init(ctx, (c, name, enableSync) -> {
            opened.add(name + "/" + enableSync);
            return c.getSharedPreferences(name, Context.MODE_PRIVATE);
        });
        // This is the file name Config is expected to use; writing 7 into it first means the value
        // read back has to come from the stored file.
        String name = ctx.getPackageName() + ".configuration.configuration";
        SharedPreferences stored = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        stored.edit().putInt("launches", 7).commit();

        Config config = Config.getInstance(ctx);

        assertEquals(7, config.getInt("launches", 0));
        assertEquals(-1, config.getInt("missing", -1));
        // A second getInstance call must return the same object and must not reach the factory
        // again.
        assertSame(config, Config.getInstance(ctx));
        assertEquals(List.of(name + "/false"), opened);
    }
}
