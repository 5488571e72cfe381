/*
 * Lays out six items in a three-column grid 300 px wide and reads back the offsets
 * GridItemDecoration gives two children. This checks how horizontal and vertical spacing are
 * split. The assertions show 30 as the gap between and outside columns, 24 as the gap between
 * rows, and false as no top space for the first row.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolix.ox.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class GridItemDecorationTest {

    @Test
    public void spacingIsSharedBetweenColumnsAndTheFirstRowHasNoTopWithoutIncludeTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.addItemDecoration(new GridItemDecoration(3, 30, 24, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Each item is given a fixed 50 px height so two rows fit and both children
                // queried below exist.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        activity.setContentView(list);
        // The grid is measured and laid out by hand at 300 by 600 so it has children to query.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);

        Rect offsets = new Rect();
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(1), offsets);
        // Counting the outer edges, there are four 30 px gaps across three columns: 120 px, or 40
        // per item. The middle column takes 20 on each side. The 24 px row gap is halved to 12
        // below, and the first row gets 0 on top.
        assertEquals(new Rect(20, 0, 20, 12), offsets);
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(3), offsets);
        // Child 3 starts row two in column zero. It gets 30 on the outer left and 10 on the right,
        // still 40 in all. Its 12 above meets row one's 12 below to make the 24 px gap.
        assertEquals(new Rect(30, 12, 10, 12), offsets);
    }
}
