/*
 * Drives MainActivity's home screen under Robolectric against a LicoServer on loopback, whose
 * address reaches the network layer through the NS.SERVER system property. Before each test, a
 * fresh server starts and the top-tab prefetch is rerun to its end. After each test, the server
 * stops and the property is cleared, so later tests see no stale address. Tests launch the screen
 * and poll with AppStart.await, which runs the main looper, until tabs, grids, error or empty
 * states, or a restore dialog appear. Helpers read the tab strip and find shown views by text or
 * id. They also reach private fields by reflection for the prefetch source and a grid's page
 * counter.
 */
package com.synolix.scaffold;

import static com.synolix.scaffold.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.wup.WupPacket;
import com.duowan.lico.BaseRsp;
import com.duowan.lico.TopTabsRsp;
import com.duowan.lico.server.LicoServer;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.AIContextBean;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.scaffold.launch.MainQuickerLoader;
import com.synolix.scaffold.ugc.AIProcessHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The home screen against the replacement server: tabs, their grids, the prefetch, error states and restore. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private LicoServer server;

    @Before
    public void start() throws Exception {
        serve();
        prefetch();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(NS.SERVER);
    }

    private void serve() throws Exception {
        // Port 0 picks a free port, and address() gives the URL stored in the property.
        server = LicoServer.start(0);
        System.setProperty(NS.SERVER, server.address());
    }

    /**
     * Starts the top-tab prefetch afresh from the server now set, as App's start does, and waits for its end. The one
     * left by App's start may never end in a shared sandbox: its answer went to an earlier test's main looper.
     */
    private static void prefetch() throws Exception {
        // Reads a private field by name, so renaming it makes getDeclaredField throw.
        Field replay = MainQuickerLoader.class.getDeclaredField("replayedSource");
        replay.setAccessible(true);
        ((ConnectableObservable<?>) replay.get(MainQuickerLoader.getInstance())).connect(Disposable::dispose);
        // Starts the prefetch again, now against whatever server the property names.
        MainQuickerLoader.getInstance().connect();
        // A one-element array lets the lambdas set a flag. Both success and error set it, so the
        // wait also ends when the server is down.
        boolean[] done = {false};
        MainQuickerLoader.getInstance().getTopTabs().subscribe(r -> done[0] = true, e -> done[0] = true);
        await(() -> done[0]);
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ViewGroup strip(MainActivity main) {
        // The strip is the first child of the scroll_nav tab layout, as XTabLayoutTest also
        // expects.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.scroll_nav)).getChildAt(0);
    }

    private static List<String> tabs(MainActivity main) {
        ViewGroup strip = strip(main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** The shown view with this text. */
    private static View shown(MainActivity main, String text) {
        ArrayList<View> views = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // The search can also collect hidden matches, such as those on off-screen pages, so only
        // the first shown one is returned, or null if there is none.
        return views.stream().filter(View::isShown).findFirst().orElse(null);
    }

    private static boolean shows(MainActivity main, int id) {
        View view = main.findViewById(id);
        // The id may not be inflated at all, so a missing view counts as not shown.
        return view != null && view.isShown();
    }

    @Test
    public void homeShowsTheRecommendedTabAndOneTabPerServerTabFromThePrefetch() throws Exception {
        // Once the server is stopped, the tabs can only come from the answer the @Before prefetch
        // cached. That answer gives 4 titles: "For you" plus three server tabs.
        server.stop(); // only the prefetched answer can give the tabs now
        MainActivity main = launch();
        await(() -> tabs(main).size() == 4);
        assertEquals(List.of("For you", "Dance", "Portrait", "Trending"), tabs(main));
        assertTrue(shows(main, R.id.view_pager));
    }

    @Test
    public void serverDownShowsTheErrorStateAndRetryFetchesTheTabsAfresh() throws Exception {
        server.stop();
        // A prefetch against the stopped server errors, so the screen must fetch on its own, fail
        // and show its retry button.
        prefetch(); // fails, so the home screen asks the server itself
        MainActivity main = launch();
        await(() -> shows(main, R.id.btn_retry));
        assertEquals(main.getString(R.string.ox_error), ShadowToast.getTextOfLatestToast());
        assertFalse(shows(main, R.id.view_pager));

        // A new server on a new port, with the property updated before the retry.
        serve();
        main.findViewById(R.id.btn_retry).performClick();
        await(() -> tabs(main).size() == 4);
        assertTrue(shows(main, R.id.view_pager));
        assertFalse(shows(main, R.id.btn_retry));
    }

    @Test
    public void anErrorCodeShowsTheErrorStateAndNoTabsTheEmptyState() throws Exception {
        // a server of the test's own that gives every call this top-tab answer
        TopTabsRsp answer = new TopTabsRsp(new BaseRsp(1, 500, "busy"), new ArrayList<>());
        // Port 0 picks a free port, and a backlog of 0 uses the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every request under /wup gets a getTopTabs packet encoded afresh from answer, whatever
        // the request asked.
        http.createContext("/wup", exchange -> {
            WupPacket packet = new WupPacket(LicoServer.SERVANT, "getTopTabs");
            packet.body.put("tRsp", answer);
            byte[] bytes = packet.encode();
            // The content length is set to the exact encoded size before the body is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        try {
            server.stop();
            prefetch();
            System.setProperty(NS.SERVER, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort());
            MainActivity main = launch();
            await(() -> shows(main, R.id.btn_retry));
            // The toast carries the message from the base response, "busy", not the generic error
            // string.
            assertEquals("busy", ShadowToast.getTextOfLatestToast());

            // The handler encodes answer on each request, so this change alters the next reply. A
            // success code with an empty tab list should give the empty state.
            answer.baseRsp.code = 200;
            main.findViewById(R.id.btn_retry).performClick();
            await(() -> shown(main, main.getString(R.string.ox_empty)) != null);
            assertFalse(shows(main, R.id.view_pager));

            // Points the property back at a LicoServer. The empty view's parent is then clicked to
            // retry and get the 4 tabs.
            serve();
            ((View) shown(main, main.getString(R.string.ox_empty)).getParent()).performClick();
            await(() -> tabs(main).size() == 4);
        } finally {
            // Runs even when an assertion fails. The 0 means stop without waiting for open
            // exchanges.
            http.stop(0);
        }
    }

    @Test
    public void recommendedAndPerTabGridsLoadPagesOnScrollUntilAnEmptyPage() throws Exception {
        MainActivity main = launch();
        await(() -> tabs(main).size() == 4);
        RecyclerView recommended = grid(main);
        // The first page gives 20 items. A scroll to the bottom loads page 2 and makes 23. Another
        // scroll loads page 3, which is empty, so the count stays 23.
        await(() -> recommended.getAdapter().getItemCount() == 20);
        recommended.scrollBy(0, 100000);
        await(() -> recommended.getAdapter().getItemCount() == 23);
        recommended.scrollBy(0, 100000);
        await(() -> page(recommended) == 3);
        assertEquals(23, recommended.getAdapter().getItemCount());

        // The second tab is Dance. Its grid fills from the server's materials for that tab.
        strip(main).getChildAt(1).performClick(); // Dance: materials by play code
        RecyclerView[] tab = {null};
        // Assigns inside the lambda to capture the grid that became visible. It must differ from
        // the recommended grid and hold its first 20 items.
        await(() -> (tab[0] = grid(main)) != recommended && tab[0].getAdapter().getItemCount() == 20);
        RecyclerView dance = tab[0];
        dance.scrollBy(0, 100000);
        await(() -> dance.getAdapter().getItemCount() == 21);
        dance.scrollBy(0, 100000);
        // Page 2 adds one item, making 21. Page 3 is empty, so the count stays at 21.
        await(() -> page(dance) == 3);
        assertEquals(21, dance.getAdapter().getItemCount());
    }

    private static RecyclerView grid(MainActivity main) {
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Only the current tab's fragment is expected to carry the visible hint. The method
            // gives null if no fragment has it.
            if (tab.getUserVisibleHint()) {
                return tab.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** The last page the grid loaded. */
    private static int page(RecyclerView grid) {
        try {
            // Reads a private field of RecyclerViewHelper from the adapter, so the grid's adapter
            // must be one.
            Field page = RecyclerViewHelper.class.getDeclaredField("currentPage");
            page.setAccessible(true);
            return page.getInt(grid.getAdapter());
        } catch (ReflectiveOperationException e) {
            // Reflection failures become test failures rather than checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void anUnfinishedAiJobIsOfferedAndCancelClearsIt() throws Exception {
        AIContextBean job = new AIContextBean();
        job.videoId = 9001L;
        // A saved job with a video id makes the home screen offer to restore it.
        AIProcessHelper.saveContext(job);
        MainActivity main = launch();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.restore_message),
                ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        ViewGroup buttons = dialog.findViewById(R.id.btn_container);
        // The cancel button is expected to be the second child of the button container.
        assertEquals(main.getString(R.string.cancel), ((TextView) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        // Deleting the saved job is not immediate, so the test waits until the table is empty.
        await(() -> OXBaseApplication.getInstance().getDaoSession().getAIContextBeanDao().count() == 0);
    }
}
