/*
 * Builds one TextView tab for each page title of a ViewPager's adapter inside a horizontal strip,
 * and keeps the selected tab in step with the pager both ways. A tap on a tab calls
 * setCurrentItem, and the resulting page change comes back through onPageSelected to selectTab.
 * Changes to the adapter's data rebuild every tab through the observer.
 */
package com.synolix.ox.ui.widget.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synolix.ox.utils.Kits;

/**
 * A scrollable strip of tabs made from a ViewPager's page titles. Tapping a tab shows its page,
 * and the selected tab follows the pager; the tabs are rebuilt when the adapter's data changes.
 */
public class XTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private ViewPager viewPager;
    /**
     * notifyDataSetChanged on the adapter lands here and rebuilds the whole strip, not only the
     * tabs that changed.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager must already have its adapter, since the adapter is read and observed here.
     */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.getAdapter().registerDataSetObserver(adapterObserver);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        populateTabs();
    }

    private void populateTabs() {
        // Old tabs are dropped first, so a rebuild never leaves duplicates.
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = Kits.Dimens.dp2px(12);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A copy made on each pass, because the lambda needs an effectively final value.
            int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        // The guard covers an empty adapter, where the current item is 0 but the strip has no
        // child. Otherwise the scroll brings the selected tab's left edge to the view's left edge,
        // as far as scrolling allows.
        if (position < strip.getChildCount()) {
            smoothScrollTo(strip.getChildAt(position).getLeft(), 0);
        }
    }
}
