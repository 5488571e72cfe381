/*
 * Registers two recording observers with ArkMainActivity's lifecycle delegate after create. It
 * then drives the activity through start, resume, pause, stop and a second start and resume. Both
 * observers must see the same ordered calls. onFirstResume must come exactly once, between the
 * first start and the first resume.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;

import com.synolix.ark.runonly.ArkApplication;
import com.synolix.ark.runonly.ArkMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ArkApplication.class)
public class LifecycleDelegateTest {

    /**
     * Records each callback as a word, so the whole sequence can be compared at once.
     */
    static class Recorder implements OXLifecycleObserver {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onFirstResume() {
            calls.add("first");
        }

        @Override
        public void onResume() {
            calls.add("resume");
        }

        @Override
        public void onPause() {
            calls.add("pause");
        }

        @Override
        public void onStop() {
            calls.add("stop");
        }
    }

    @Test
    public void everyObserverFollowsTheScreenAndGetsOneFirstResume() {
        // Only create has run, so observers added now see everything from the first start onward.
        ActivityController<ArkMainActivity> controller = Robolectric.buildActivity(ArkMainActivity.class).create();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        controller.get().getLifecycleDelegate().addObserver(first);
        controller.get().getLifecycleDelegate().addObserver(second);

        // The second start and resume check that onFirstResume is not repeated on a later resume.
        controller.start().resume().pause().stop().start().resume();

        List<String> expected = List.of("start", "first", "resume", "pause", "stop", "start", "resume");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }
}
