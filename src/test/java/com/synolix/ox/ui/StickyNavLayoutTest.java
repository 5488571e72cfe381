/*
 * Builds a StickyNavLayout from a 200 px header, a 50 px view and a 30-row list, and lays it out
 * at 480 by 800. It then drags upward and back down through the layout. The upward drag must
 * scroll the layout by exactly the header height, and the downward drag must return it to 0. The
 * scroll listener must report one collapse, then one expand, and end with a stop.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolix.ox.ui.widget.scroll.StickyNavLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickyNavLayoutTest {

    @Test
    public void draggingTheListHidesTheHeaderThenBringsItBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickyNavLayout layout = new StickyNavLayout(activity, null);
        // The 200 px header height is as far as the layout scrolls, since the 500 px drag below
        // stops at 200.
        layout.addView(new View(activity), new LinearLayout.LayoutParams(-1, 200));
        layout.addView(new View(activity), new LinearLayout.LayoutParams(-1, 50));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // -1, -1 is MATCH_PARENT in both directions.
        layout.addView(list, new LinearLayout.LayoutParams(-1, -1));
        List<String> events = new ArrayList<>();
        layout.setScrollListener(new StickyNavLayout.StickyScrollListener() {
            @Override
            public void onScrollStop() {
                events.add("stop");
            }

            @Override
            public void onScrollStateChange(boolean expandState, int direction) {
                // Records the expand state and direction so the test can compare the exact
                // sequence.
                events.add("expanded " + expandState + " " + direction);
            }

            @Override
            public void onScrollProgress(int percent, int direction) {
            }
        });
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        // The list is measured at 800 minus the 50 px view, or 750, not 800 minus 250. Once the
        // header scrolls away, the 50 px view and the list fill the screen exactly.
        assertEquals(750, list.getMeasuredHeight());

        drag(layout, 600, 100);
        // The 500 px upward drag is clamped at the 200 px header height.
        assertEquals(200, layout.getScrollY());
        drag(layout, 100, 700);
        assertEquals(0, layout.getScrollY());
        // The last event must be a stop. Stops may also come earlier, so they are removed before
        // the state changes are compared.
        assertEquals("stop", events.remove(events.size() - 1));
        events.removeIf("stop"::equals);
        // The upward drag reports collapsed with direction 1, and the downward drag reports
        // expanded with direction -1.
        assertEquals(List.of("expanded false 1", "expanded true -1"), events);
    }

    /**
     * Sends a down, ten moves 10 ms apart stepping evenly from fromY to toY, a final move at toY
     * 400 ms in, and an up 10 ms later. For example, 600 to 100 moves through 550, 500 and so on
     * down to 100.
     */
    private static void drag(View screen, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // The step is computed in float, so distances that are not multiples of 10 still end
            // exactly at toY.
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10f, 0));
        }
        // held still before lifting, so no fling follows
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 100, toY, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 410, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
