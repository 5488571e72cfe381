/*
 * Checks that an animated image delivered through WebpTarget starts only if the owner object given
 * with its ImageView is marked animating. It also checks that WebpAnimHelper's per-owner switches
 * stop or start animations that were already delivered. The two owners are plain objects, and the
 * state set on one must leave the other alone.
 */
package com.synolix.ox.imageloader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebpAnimHelperTest {

    /**
     * Two solid-colour frames of 100 ms each are enough for isRunning to show whether the
     * animation was started.
     */
    private static AnimationDrawable animation() {
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.addFrame(new ColorDrawable(0xffff0000), 100);
        drawable.addFrame(new ColorDrawable(0xff0000ff), 100);
        return drawable;
    }

    @Test
    public void animatedImagesRunOnlyWhileTheirOwnerIsAnimating() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Object shownPage = new Object();
        Object hiddenPage = new Object();
        AnimationDrawable shown = animation();
        AnimationDrawable hidden = animation();

        // The hidden page is marked before delivery, so its image must arrive paused. The shown
        // page is never marked, and the test expects it to animate by default.
        WebpAnimHelper.setAnimating(hiddenPage, false);
        new WebpTarget(new ImageView(activity), shownPage).onResourceReady(shown, null);
        new WebpTarget(new ImageView(activity), hiddenPage).onResourceReady(hidden, null);
        assertTrue(shown.isRunning());
        assertFalse(hidden.isRunning());

        // Turning animation off for one owner and on for another, after delivery, must reach
        // drawables already set on their views.
        WebpAnimHelper.setAnimEnabled(shownPage, false);
        WebpAnimHelper.setAnimating(hiddenPage, true);
        assertFalse(shown.isRunning());
        assertTrue(hidden.isRunning());
    }
}
