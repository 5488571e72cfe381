/*
 * Checks that FixedFragmentPagerAdapter, paging a list of fragments in a ViewPager, handles a
 * dataset change correctly. A page whose getItemPosition returns POSITION_NONE is dropped and
 * replaced by whatever getItem now returns. A page reporting POSITION_UNCHANGED stays added. The
 * main looper is idled after setting the adapter and again after notifyDataSetChanged, before any
 * isAdded check.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.synolix.ox.ui.widget.FixedFragmentPagerAdapter;
import com.ox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FixedFragmentPagerAdapterTest {

    @Test
    public void pageAtPositionNoneIsReplacedByTheNewFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Fragment> pages = new ArrayList<>(List.of(new Fragment(R.layout.ox_layout_default_loading),
                new Fragment(R.layout.ox_layout_default_empty)));
        Fragment kept = pages.get(0);
        ViewPager pager = new ViewPager(activity);
        // The pager needs an id because the fragment manager uses it as the container for page
        // fragments.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FixedFragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Only the first fragment is kept, matched by identity. Every other page reports
                // NONE, so replacing slot 1 makes the adapter destroy it and instantiate the new
                // one.
                return object == kept ? POSITION_UNCHANGED : POSITION_NONE;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Fragment old = pages.get(1);
        assertTrue(old.isAdded());

        // Changing the list entry does nothing by itself until notifyDataSetChanged asks
        // getItemPosition about each page.
        pages.set(1, new Fragment(R.layout.ox_layout_default_error));
        pager.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pages.get(1).isAdded());
        assertFalse(old.isAdded());
        // The kept page must survive the same change that removed its neighbour.
        assertTrue(kept.isAdded());
    }
}
