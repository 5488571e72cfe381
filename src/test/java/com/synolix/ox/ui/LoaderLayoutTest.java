/*
 * Walks a LoaderLayout that wraps one content view through loading, error, empty and content
 * states. It checks which views are visible in each state. It also checks that the retry buttons
 * in the error and empty layouts call the retry callback. The state views are read by index from
 * the container at child 0, in the order each state is first shown, so the show calls must run in
 * this order.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolix.ox.OXConstant;
import com.synolix.ox.TestApp;
import com.synolix.ox.loading.LoaderLayout;
import com.ox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoaderLayoutTest {

    @Test
    public void switchesLoadingErrorEmptyContentAndRetries() {
        // the framework's own state layouts (App, started by other tests, sets its own in these statics)
        OXConstant.errorLayoutId = R.layout.ox_layout_default_error;
        // Both ids are set before the LoaderLayout is created, so the tv_tips and btn_retry views
        // asserted below come from these layouts.
        OXConstant.emptyLayoutId = R.layout.ox_layout_default_empty;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoaderLayout loader = new LoaderLayout(activity);
        TextView content = new TextView(activity);
        loader.addView(content);
        activity.setContentView(loader);
        AtomicInteger retries = new AtomicInteger();
        loader.setRetryCallback(retries::incrementAndGet);

        loader.showLoading();
        // the state views sit in a container behind the content
        ViewGroup states = (ViewGroup) loader.getChildAt(0);
        View loading = states.getChildAt(0);
        // While loading, the content is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        loader.showError();
        View error = states.getChildAt(1);
        // Each new state hides the previous one with GONE.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNotNull(error.findViewById(R.id.tv_tips));
        error.findViewById(R.id.btn_retry).performClick();
        assertEquals(1, retries.get());

        loader.showEmpty();
        View empty = states.getChildAt(2);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty layout's retry goes to the same callback, so the count reaches 2.
        empty.findViewById(R.id.btn_retry).performClick();
        assertEquals(2, retries.get());

        // showContent restores the content and hides every state view shown before it.
        loader.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }
}
