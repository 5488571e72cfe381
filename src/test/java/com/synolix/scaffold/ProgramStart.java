package com.synolix.scaffold;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallevex.mtp.hyns.NS;
import com.duowan.lico.server.LicoServer;
import com.synolix.scaffold.launch.LauncherActivity;
import com.synolix.scaffold.launch.UserGuideActivity;
import com.synolix.scaffold.util.SettingKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The program's start as its host runs it (README): the replacement server on loopback, App from the manifest,
 * the launcher's MAIN/LAUNCHER intent, then each screen it leads to, then a later start (the cached ad); prints what each shows and writes
 * target/screens/NN-Screen.png. Run by `mvn -B -ntp test -Dtest=ProgramStart`; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {
    private static int shot;

    /** Before App is created, so its start (the top-tab prefetch) already talks to the server. */
    @BeforeClass
    public static void serverUp() throws Exception {
        System.setProperty(NS.SERVER, LicoServer.start(0).address());
    }

    @Test
    public void start() throws Exception {
        // as on a device, a player call in the wrong state (the guide's before its video surface) reports an error
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        follow(Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get());
        // a later start: the home screen has cached the server's start-up ad, which the launcher shows
        settle(() -> ((App) RuntimeEnvironment.getApplication()).getDaoSession().getLaunchAdBeanDao().count() == 0);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        settle(() -> !launcher.findViewById(R.id.func_fl).isShown());
        follow(launcher);
    }

    private static void follow(Activity screen) throws Exception {
        show(screen, SettingKV.isFirstLaunch() ? "first launch" : "later launch, ad shown: "
                + (screen.findViewById(R.id.image_view).isShown() ? "image " : "none ") + texts(screen.getWindow().getDecorView(), R.id.skip_view));
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                    next).setup().get();
            if (screen instanceof MainActivity) {
                ViewPager pager = screen.findViewById(R.id.view_pager);
                settle(() -> pager.getAdapter().getCount() == 0);
                View grid = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
                settle(() -> texts(grid, R.id.desc_tv).isEmpty());
                List<CharSequence> tabs = new ArrayList<>();
                for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                    tabs.add(pager.getAdapter().getPageTitle(i));
                }
                show(screen, "tabs " + tabs + ", grid of \"" + tabs.get(pager.getCurrentItem()) + "\" " + texts(grid, R.id.desc_tv));
            }
            // the guide: each page's shown button leads on, the last one to the home screen
            while (screen instanceof UserGuideActivity && !screen.isFinishing()) {
                ViewPager pager = screen.findViewById(R.id.view_pager);
                View page = ((UserGuideActivity) screen).getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem()).getView();
                TextView button = page.findViewById(page.findViewById(R.id.next_tv).isShown() ? R.id.next_tv : R.id.started_tv);
                show(screen, "page " + (pager.getCurrentItem() + 1) + ", button \"" + button.getText() + "\"");
                button.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
    }

    /** Runs the main looper, a bounded while, as long as the condition holds (answers arrive on io threads). */
    private static void settle(BooleanSupplier waiting) throws InterruptedException {
        for (int i = 0; i < 250 && waiting.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        for (int i = 0; i < 10; i++) { // images the answers named
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Shown texts of the views with this id under root. */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Prints the screen and writes the laid-out decor view as a PNG. */
    private static void show(Activity screen, String what) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens", String.format("%02d-%s.png", ++shot, screen.getClass().getSimpleName()));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + screen.getClass().getSimpleName() + ": " + what + " -> " + png);
    }
}
