/*
 * Exercises MultiStyleAdapter's paging with a loader that only records the requested page and
 * keeps the listener in pending. Each test answers a request later through answer or
 * pending.onLoaded. The first test covers load-more on scroll, the footer's loading, error and
 * no-more states, and reloading the first page. The second covers a first page that fails or comes
 * back empty inside a SinkRefreshLayout. The parent is never set as the activity's content, so
 * layout runs by hand at 480 by 800 after each answer.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolix.ox.TestApp;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.MultiStyleAdapter;
import com.synolix.ox.ui.recyclerview.MultiStyleDelegate;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.ox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MultiStyleAdapterTest {

    /**
     * Every page number the adapter asks the loader for, in order, repeats included.
     */
    private final List<Integer> pages = new ArrayList<>();
    /**
     * Listener of the most recent request; calling it completes that request.
     */
    private RecyclerViewHelper.IDataLoadedListener<DataWrapper> pending;
    /**
     * The view holding the list. The first-page error and empty views are expected to appear as
     * its last child.
     */
    private ViewGroup parent;
    private RecyclerView list;

    @Test
    public void loadsPagesOnScrollUntilAnEmptyPageAndShowsTheErrorFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiStyleAdapter adapter = createAdapter(activity, new FrameLayout(activity));
        adapter.bind(list).setLoadMoreThreshold(2).setShowEmptyFooter(true).build();

        adapter.refresh();
        assertEquals(List.of(1), pages);
        // Twenty items plus one footer row make 21.
        answer(1, 20);
        assertEquals(21, adapter.getItemCount());
        assertEquals("item 1.0", ((TextView) list.getChildAt(0)).getText().toString());
        // Showing the first page does not by itself request page 2.
        assertEquals(List.of(1), pages);

        // 5000 px is far past the 20 rows of 100 px, so the end of the list comes into view and
        // page 2 is requested.
        list.scrollBy(0, 5000);
        assertEquals(List.of(1, 2), pages);
        layout();
        assertEquals("loading", footerText());
        // A null list is taken as a failure, and the footer switches from its spinner to the
        // load-more error text.
        pending.onLoaded(2, null);
        layout();
        assertEquals(activity.getString(R.string.ox_load_more_error), footerText());
        // Scrolling back a little after a failure must not request the failed page again.
        list.scrollBy(0, -50);
        assertEquals(List.of(1, 2), pages);

        // a new drag retries the failed page
        drag();
        assertEquals(List.of(1, 2, 2), pages);
        // Five more items make 25 rows plus the footer.
        answer(2, 5);
        list.scrollBy(0, 5000);
        assertEquals(List.of(1, 2, 2, 3), pages);
        // An empty page ends paging: the count stays at 26 and the footer shows no-more. After
        // that, neither a drag nor a scroll asks for page 4.
        answer(3, 0);
        assertEquals(26, adapter.getItemCount());
        assertEquals(activity.getString(R.string.ox_no_more), footerText());
        drag();
        list.scrollBy(0, 5000);
        assertEquals(List.of(1, 2, 2, 3), pages);

        // loading the first page again works once the previous load has answered
        list.scrollToPosition(0);
        adapter.loadFirstPage();
        answer(1, 20);
        // This second request is never answered, so pages ends with two 1s.
        adapter.loadFirstPage();
        assertEquals(List.of(1, 2, 2, 3, 1, 1), pages);
        // The count is 21, not 26 plus 20, because a first-page answer replaces the rows instead
        // of appending them.
        assertEquals(21, adapter.getItemCount());
    }

    @Test
    public void firstPageErrorAndEmptyStatesFillTheRefreshLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SinkRefreshLayout refresh = new SinkRefreshLayout(activity, null);
        MultiStyleAdapter adapter = createAdapter(activity, refresh);
        // build is called separately here; the other test ends the builder chain with it.
        adapter.bind(list).setSinkRefreshLayout(refresh);
        adapter.build();

        adapter.refresh();
        // The refresh spinner shows from refresh until the first page answers.
        assertTrue(refresh.isRefreshing());
        // Null for page 1 is a failure. The error view is added to the parent and must fill the
        // whole 480 by 800 area.
        pending.onLoaded(1, null);
        layout();
        assertFalse(refresh.isRefreshing());
        View error = parent.getChildAt(parent.getChildCount() - 1);
        assertNotNull(error.findViewById(R.id.tv_tips));
        assertEquals(480, error.getWidth());
        assertEquals(800, error.getHeight());

        error.findViewById(R.id.btn_retry).performClick();
        // Retry asks for page 1 again.
        assertEquals(List.of(1, 1), pages);
        // An empty first page hides the error view with GONE and shows an empty view that also
        // fills the 800 px height.
        answer(1, 0);
        View empty = parent.getChildAt(parent.getChildCount() - 1);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view's first child carries the default ox_empty text.
        assertEquals(activity.getString(R.string.ox_empty), ((TextView) ((ViewGroup) empty).getChildAt(0)).getText().toString());
        assertEquals(800, empty.getHeight());
    }

    /**
     * Builds the list inside the given parent, plus an adapter whose loader records each request
     * and keeps it pending. Only TYPE_MATERIAL rows are registered, each a TextView with id
     * message that shows the string in DataWrapper.data.
     */
    private MultiStyleAdapter createAdapter(Activity activity, ViewGroup parent) {
        this.parent = parent;
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        parent.addView(list);
        IDataLoader<DataWrapper> loader = (page, listener) -> {
            pages.add(page);
            pending = listener;
        };
        MultiStyleAdapter adapter = new MultiStyleAdapter(activity, loader);
        adapter.addDelegate(MultiStyleAdapter.TYPE_MATERIAL, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected OXBaseViewHolder onCreateViewHolder(ViewGroup group) {
                TextView item = new TextView(group.getContext());
                item.setId(R.id.message);
                // -1 is MATCH_PARENT. The fixed 100 px height is what the scroll distances and row
                // counts above rely on.
                item.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new OXBaseViewHolder(item);
            }

            @Override
            protected void onBindViewHolder(List<DataWrapper> items, int position, OXBaseViewHolder holder, List<Object> payloads) {
                holder.setText(R.id.message, (String) items.get(position).data);
            }
        });
        return adapter;
    }

    /**
     * Builds count items labelled "item page.index" and answers the pending request with them;
     * page 1 with 20 gives "item 1.0" through "item 1.19". A count of zero passes
     * Collections.emptyList(), so an empty page stays distinct from the null failure.
     */
    private void answer(int page, int count) {
        List<DataWrapper> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new DataWrapper(MultiStyleAdapter.TYPE_MATERIAL, "item " + page + "." + i));
        }
        pending.onLoaded(page, count == 0 ? Collections.emptyList() : items);
        layout();
    }

    /**
     * Runs queued main-thread work first so posted adapter updates apply, then measures and lays
     * out the parent at 480 by 800.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 480, 800);
    }

    /** The footer's text, or "loading" while its spinner shows. */
    private String footerText() {
        // The footer is the adapter's last position. findViewByPosition only finds it while it is
        // laid out, so callers bring the end of the list into view first.
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        TextView text = footer.findViewById(R.id.footer_text);
        // Returns an empty string when neither the spinner nor the text is visible.
        return footer.findViewById(R.id.footer_progress).getVisibility() == View.VISIBLE ? "loading"
                : text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    /**
     * Sends a down, two downward moves 100 px apart, and an up, all at the same x and straight to
     * the list, then lays out. The test treats this as a fresh user drag that lets a failed page
     * load again.
     */
    private void drag() {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, 600, 0));
        layout();
    }
}
