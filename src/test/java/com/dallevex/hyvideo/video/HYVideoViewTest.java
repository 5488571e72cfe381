/*
 * Drives HYVideoView through HYPlayerManager2 inside a Robolectric activity and records each
 * playback callback as a string event. Every step asks the manager or view to act, then calls
 * await, which alternates idling the main looper with checking a condition, because the player's
 * work finishes off the test thread. One test walks play, progress, pause, resume and release; the
 * other checks that a first hardware-decode error replays the same URL with software decoding and
 * a second one is reported and stops playback.
 */
package com.dallevex.hyvideo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dallevex.hyvideo.R;
import com.dallevex.hyvideo.model.IVideoModel;
import com.dallevex.sdk.api.HYConstant;
import com.synolix.ox.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The player as the material screens drive it: HYVideoView played through HYPlayerManager2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HYVideoViewTest {
    /**
     * Events in arrival order, such as start, progress 15000/60000, stop; the first test compares
     * the whole list.
     */
    private final List<String> events = new ArrayList<>();
    private HYVideoView<?, ?> view;
    /**
     * Set per test instance, and JUnit creates a new instance for each test method, so each test
     * gets its own manager.
     */
    private final HYPlayerManager2 manager = newManager();

    private static HYPlayerManager2 newManager() {
        // a fresh manager (and player thread) for each test's looper set-up
        ReflectionHelpers.setStaticField(HYPlayerManager2.class, "instance", null);
        return HYPlayerManager2.getInstance();
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new HYVideoView<>(activity);
        activity.setContentView(view);
        view.addPlayProgressListener(new OnPlayProgressAdapter() {
            @Override
            public void onPlayStart(HYVideoView videoView) {
                events.add("start");
            }

            @Override
            public void onPlayStop(HYVideoView videoView, long currentTimeMs) {
                events.add("stop");
            }

            @Override
            public void onPlayProgress(HYVideoView videoView, long currentTimeMs, long totalTimeMs) {
                events.add("progress " + currentTimeMs + "/" + totalTimeMs);
            }

            @Override
            public void onPlayError(HYVideoView videoView, HYConstant.VodErrorCode errorCode) {
                events.add("error " + errorCode);
            }
        });
    }

    private void setUrl(String url) {
        // The model gives a fixed 60000 ms duration, the total that progress events report; the
        // cover is null and both ids are 0.
        view.setupVideo(new IVideoModel() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public String getCover() {
                return null;
            }

            @Override
            public long getDurationInMs() {
                return 60000;
            }

            @Override
            public long getId() {
                return 0;
            }

            @Override
            public long getUid() {
                return 0;
            }
        });
    }

    /** Runs the main looper until the player thread's work has come through. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 5000 ms; the 5 ms sleep between checks gives the player thread time to
        // post its work.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(5);
        }
    }

    @Test
    public void playsPausesResumesAndReleases() throws InterruptedException {
        setUrl("http://127.0.0.1/material.mp4");
        manager.play(view);
        await(() -> HYPlayerManager2.isPlayerPrepared(view) && events.contains("start"));
        // Once playback starts the cover is hidden; after release it is shown again.
        assertEquals(View.GONE, view.findViewById(R.id.videoCover).getVisibility());

        // Feeding a 15000 ms time to the listener adapter should yield progress 15000/60000, the
        // current time over the model's duration.
        view.getVodPlayerListenerAdapter().onPlaybackTimeChanged(null, 15000);
        await(() -> events.contains("progress 15000/60000"));

        manager.pause(view);
        await(() -> HYPlayerManager2.isPaused(view));
        // Resuming goes through the view, not the manager, and is judged done when the player
        // reports prepared again.
        view.startPlayIfAllowed();
        await(() -> HYPlayerManager2.isPlayerPrepared(view));

        manager.release(view);
        await(() -> view.getPlayer() == null);
        // Pause and resume add no events, so the list holds only start, the one progress event and
        // stop.
        assertEquals(List.of("start", "progress 15000/60000", "stop"), events);
        assertEquals(View.VISIBLE, view.findViewById(R.id.videoCover).getVisibility());
    }

    @Test
    public void hardwareDecodeErrorReplaysWithSoftwareDecoderThenReports() throws InterruptedException {
        String url = "http://127.0.0.1/hevc.mp4";
        setUrl(url);
        manager.play(view);
        await(() -> HYPlayerManager2.isPlayerPrepared(view));
        // Kept to tell the rebuilt player apart from the first one by identity.
        IMediaPlayer hardware = view.getPlayer();
        assertTrue(HYPlayerManager2.usesHardwareDecoder(view));

        // the first hardware-decode error rebuilds the player with the software decoder, unreported
        view.getVodPlayerListenerAdapter().onError(null, HYConstant.VodErrorCode.HardwareDecode, 0);
        await(() -> view.getPlayer() != null && view.getPlayer() != hardware && HYPlayerManager2.isPlayerPrepared(view));
        // The URL is now recorded as a hardware-decode failure, and the new player no longer uses
        // the hardware decoder.
        assertTrue(HardwareDecodeErrorStrategy.getInstance().isErrorUrl(url));
        assertFalse(HYPlayerManager2.usesHardwareDecoder(view));
        assertFalse(events.toString(), events.contains("error HardwareDecode"));

        // with software decoding the same error reaches the screen and stops playback
        view.getVodPlayerListenerAdapter().onError(null, HYConstant.VodErrorCode.HardwareDecode, 0);
        await(() -> view.getPlayer() == null);
        assertTrue(events.toString(), events.contains("error HardwareDecode"));
        // The reported error also shows the ox_error string as a toast.
        assertEquals(view.getContext().getString(R.string.ox_error), ShadowToast.getTextOfLatestToast());
        assertNull(view.getPlayer());
    }
}
