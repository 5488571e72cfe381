/*
 * Fills a FragmentOptionsDialog with two options whose listener records the option's value, then
 * attaches it to an activity. It checks that there is one row per option and that tapping a row
 * reports that value. It also checks that the close button removes the fragment. isAdded is only
 * checked after the main looper has run the queued work.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.synolix.ox.TestApp;
import com.ox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FragmentOptionsDialogTest {

    @Test
    public void showsOptionsOverTheScreenAndCallsBackTheChosenOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> chosen = new ArrayList<>();
        FragmentOptionsDialog dialog = new FragmentOptionsDialog();
        for (String title : new String[]{"Save", "Share"}) {
            DialogOption option = new DialogOption();
            option.title = title;
            // The value is the lower-cased title, so tapping Share must record "share".
            option.value = title.toLowerCase();
            option.listener = (fragmentDialog, value) -> chosen.add(value);
            dialog.options.add(option);
        }

        dialog.attachTo(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        ViewGroup rows = dialog.getView().findViewById(R.id.options_ll);
        // two rows and the divider between them
        assertEquals(3, rows.getChildCount());
        // Index 2 holds the second option, because the divider takes index 1.
        assertEquals("Share", ((TextView) rows.getChildAt(2)).getText().toString());
        rows.getChildAt(2).performClick();
        assertEquals(List.of("share"), chosen);

        dialog.getView().findViewById(R.id.close).performClick();
        // One second of looper time is run, not just the tasks due now, so delayed work posted by
        // the close can finish before removal is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isAdded());
    }
}
