package com.synolix.ark;

import android.widget.TextView;

import com.synolix.ark.runonly.ArkApplication;
import com.synolix.ark.runonly.ArkMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ark module's run-only program (README): ArkApplication, then ArkMainActivity; prints what the screen shows.
 * Run by `mvn -B -ntp test -Dtest=ArkStart`; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArkApplication.class)
public class ArkStart {

    @Test
    public void start() {
        ArkMainActivity screen = Robolectric.buildActivity(ArkMainActivity.class).setup().get();
        TextView text = screen.findViewById(com.dallevex.ark.R.id.arkTv);
        System.out.println(screen.getApplication().getClass().getSimpleName() + " started " + screen.getLocalClassName()
                + ", showing \"" + text.getText() + "\"");
    }
}
