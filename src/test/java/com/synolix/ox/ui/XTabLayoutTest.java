/*
 * Checks under Robolectric that XTabLayout builds one tab per page title of a ViewPager's adapter.
 * It also checks that tab selection and pager position stay in step in both directions, including
 * after the adapter's data grows. A minimal adapter serves blank views and reads its titles from a
 * list the test can add to.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synolix.ox.ui.widget.xtablayout.XTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XTabLayoutTest {

    @Test
    public void tabsComeFromPageTitlesAndFollowThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is copied into an ArrayList because List.of alone is immutable, and the add
        // further down would throw UnsupportedOperationException.
        List<String> titles = new ArrayList<>(List.of("Hot", "New", "Funny"));
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity is enough here because instantiateItem returns the page view itself as
                // the key object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same view that instantiateItem added, so the container stays in sync
                // as the pager drops pages.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        XTabLayout tabs = new XTabLayout(activity, null);
        tabs.setupWithViewPager(pager);
        // The test expects the layout's first child to be the strip holding one TextView per tab.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);

        assertEquals(3, strip.getChildCount());
        assertEquals("New", ((TextView) strip.getChildAt(1)).getText().toString());
        // The pager starts at item 0, so the first tab should already be selected.
        assertTrue(strip.getChildAt(0).isSelected());

        // The pager moving should move the selection.
        pager.setCurrentItem(2);
        assertTrue(strip.getChildAt(2).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());

        // A tab click should move the pager.
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());

        titles.add("Pets");
        // Adding a title changes nothing until the adapter is notified. The strip is then expected
        // to hold 4 tabs, and the selection stays on item 1.
        pager.getAdapter().notifyDataSetChanged();
        assertEquals(4, strip.getChildCount());
        assertEquals("Pets", ((TextView) strip.getChildAt(3)).getText().toString());
        assertTrue(strip.getChildAt(1).isSelected());
    }
}
