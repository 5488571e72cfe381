/*
 * Robolectric tests of the launcher's three routes to the home screen. A LicoServer is started
 * before each test and stopped after it, and its address is published in the NS.SERVER system
 * property. A first launch goes through the two-page guide. A launch after an earlier version is
 * recorded goes straight on. Once the home screen has synced a start-up ad, the launcher shows it
 * with a skip countdown, and tapping it hands its link to the home screen. The await helper pumps
 * the main looper between sleeps so that answers posted from io threads get delivered.
 */
package com.synolix.scaffold.launch;

import static com.synolix.scaffold.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dallevex.mtp.hyns.NS;
import com.duowan.lico.server.LicoServer;
import com.synolix.ox.bean.LaunchAdBeanDao;
import com.synolix.scaffold.App;
import com.synolix.scaffold.MainActivity;
import com.synolix.scaffold.R;
import com.synolix.scaffold.ugc.activity.MaterialPreviewActivity;
import com.synolix.scaffold.util.MemoryKV;
import com.synolix.scaffold.util.SettingKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The launcher's ways to the home screen, with the replacement server running. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * One server per test; stop relies on start having assigned it.
     */
    private LicoServer server;

    @Before
    public void start() throws Exception {
        server = LicoServer.start(0);
        // The app takes its server address from this property, so it must be set before any
        // activity is built; stop clears it so no later test inherits the address.
        System.setProperty(NS.SERVER, server.address());
        // as on a device, a player call in the wrong state (the guide's before its video surface) reports an error
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(NS.SERVER);
    }

    /** Runs the main looper while answers from io threads are awaited, a bounded while. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling the main looper and then sleeping 20 ms, about 10 seconds
        // in all, stopping as soon as the condition holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Re-checked after the loop so that a timeout fails the test instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    private static View page(UserGuideActivity guide, int position) {
        // Looks a page up by the tag the pager adapter gives its fragments: android:switcher:,
        // then the pager id, then the position. The pager must already have attached that page.
        return guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    @Test
    public void firstLaunchOpensTheGuideWhoseSecondPageOpensTheHomeScreen() {
        // With no launch version stored, the launcher's first start is the guide; its intent is
        // replayed into a real guide activity.
        Intent next = shadowOf(launch()).getNextStartedActivity();
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, next).setup().get();
        page(guide, 0).findViewById(R.id.next_tv).performClick();
        // One second of looper time lets the pager's scroll to page 1 settle before the current
        // item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager) guide.findViewById(R.id.view_pager)).getCurrentItem());

        page(guide, 1).findViewById(R.id.started_tv).performClick();
        // The second page's button starts the home screen and finishes the guide, so back does not
        // return to it.
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchWithNoCachedAdGoesStraightToTheHomeScreen() throws Exception {
        // Recording an earlier launch version takes the launcher off the guide route.
        SettingKV.setFirstLaunchVersion("1.0.2");
        LauncherActivity launcher = launch();
        // The launcher decides only after an answer from an io thread, so its start is awaited
        // rather than read at once.
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // The second read being empty shows the launcher started exactly one screen.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(LauncherActivity.lastLaunchTime > 0);
        assertTrue(launcher.isFinishing()); // back from the home screen leaves the app
    }

    @Test
    public void theServersAdIsCachedThenShownWithItsCountdownAndItsLinkOpenedOnce() throws Exception {
        SettingKV.setFirstLaunchVersion("1.0.2");
        // the home screen syncs the start-up ads; a row is stored once its file's MD5 matches the eTag
        Robolectric.buildActivity(MainActivity.class).setup();
        LaunchAdBeanDao ads = ((App) RuntimeEnvironment.getApplication()).getDaoSession().getLaunchAdBeanDao();
        // Waits until the sync has stored exactly one ad row.
        await(() -> ads.count() == 1);
        // The row's MD5 is the key used below to reload it after its show has been counted.
        String md5 = ads.loadAll().get(0).getMd5();

        LauncherActivity launcher = launch();
        ImageView image = launcher.findViewById(R.id.image_view);
        // The picture loads off the main thread, so the view must be both visible and holding a
        // drawable.
        await(() -> image.isShown() && image.getDrawable() != null);
        TextView skip = launcher.findViewById(R.id.skip_view);
        // The skip label counts down from 3, one step per second of looper time: 3 at first, 2
        // after one second.
        assertEquals("Skip 3", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Skip 2", skip.getText().toString());
        // Showing the ad raises its stored show count from 0 to 1, written asynchronously, hence
        // the wait.
        await(() -> ads.load(md5).getShowCount() == 1);

        // Tapping the ad starts the home screen; its intent is replayed into a real MainActivity
        // so the link it carries is acted on.
        launcher.findViewById(R.id.click_view).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The home screen opens the link's target, the material preview.
        assertEquals(MaterialPreviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MemoryKV.getLaunchUrl()); // a later home screen opens it no more
    }
}
