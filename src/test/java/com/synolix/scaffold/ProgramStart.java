package com.synolix.scaffold;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallevex.mtp.hyns.NS;
import com.duowan.lico.server.LicoServer;
import com.synolix.scaffold.gallery.ui.FragmentLocalAlbum;
import com.synolix.scaffold.launch.UserGuideActivity;
import com.synolix.scaffold.ugc.HostMediaProvider;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The program's start as its host runs it (README): the replacement server on loopback, App from the manifest,
 * the launcher's MAIN/LAUNCHER intent, then each screen it leads to, then a later start (the cached ad), then the
 * making of a video from the home screen to the finish screen; prints what each shows and writes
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
        Activity main = follow(AppStart.launch());
        // a later start: the home screen has cached the server's start-up ad, which the launcher shows
        settle(() -> ((App) RuntimeEnvironment.getApplication()).getDaoSession().getLaunchAdBeanDao().count() == 0);
        Activity launcher = AppStart.launch();
        settle(() -> !launcher.findViewById(R.id.func_fl).isShown());
        follow(launcher);
        makeVideo(main);
    }

    /** Follows the screens a screen starts, showing each; gives the last. */
    private static Activity follow(Activity screen) throws Exception {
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
        return screen;
    }

    /** The screen started next, once started, and the intent that started it (results go back to the starter). */
    private static Activity next() throws Exception {
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                next).setup().get();
        requests.put(screen, next);
        return screen;
    }

    private static final Map<Activity, Intent> requests = new HashMap<>();

    private static void result(Activity from, Activity to) throws Exception {
        settle(() -> !from.isFinishing());
        shadowOf(to).receiveResult(requests.get(from), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * From the home screen, as a user makes a video: the first material, its first-time guide and preview, the
     * photo put in the device's gallery picked and cropped, the video made against the server with its pushed
     * progress, and the finish screen.
     */
    private static void makeVideo(Activity main) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the later start's ad ends: its home screen
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue; // goes on from the first one's
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HostMediaProvider.install();
        Bitmap picture = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.rgb(70, 130, 180));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(240, 200, 160));
        new Canvas(picture).drawCircle(240, 220, 130, paint);
        File photo = new File(app.getExternalFilesDir(null), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        HostMediaProvider.addPicture(app, photo);

        ViewPager pager = main.findViewById(R.id.view_pager);
        RecyclerView grid = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity guide = next();
        show(guide, "first-time guide, button \"" + ((TextView) guide.findViewById(R.id.next_tv)).getText() + "\"");
        guide.findViewById(R.id.next_tv).performClick();
        Activity preview = next();
        show(preview, "\"" + ((TextView) preview.findViewById(R.id.title_tv)).getText() + "\" "
                + ((TextView) preview.findViewById(R.id.author_tv)).getText() + ", play "
                + ((TextView) preview.findViewById(R.id.type_tv)).getText());
        preview.findViewById(R.id.offer_ll).performClick();
        Activity gallery = next();
        RecyclerView pictures = gallery.findViewById(R.id.recyclerview);
        int[] cell = {-1};
        settle(() -> {
            for (int i = 0; i < pictures.getAdapter().getItemCount(); i++) {
                if (pictures.getAdapter().getItemViewType(i) == FragmentLocalAlbum.TYPE_LOCAL) {
                    cell[0] = i;
                }
            }
            return cell[0] < 0 || pictures.findViewHolderForAdapterPosition(cell[0]) == null;
        });
        show(gallery, "headers " + texts(gallery.getWindow().getDecorView(), R.id.tv_title) + ", the camera and the photo");
        pictures.findViewHolderForAdapterPosition(cell[0]).itemView.performClick();
        result(next(), gallery); // the crop screen crops and returns at once
        result(gallery, preview);
        Activity generate = next();
        List<String> seen = new ArrayList<>();
        while (shadowOf(app).peekNextStartedActivity() == null) {
            String now = texts(generate.getWindow().getDecorView(), R.id.progress_tv) + " " + texts(generate.getWindow().getDecorView(), R.id.desc_tv);
            if (!seen.contains(now)) {
                seen.add(now);
                show(generate, now);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Activity finish = next();
        show(finish, "the video made, with save and share buttons");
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
