package com.synolix.ox.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentPagerAdapter that really replaces a page whose getItemPosition is POSITION_NONE: the
 * dropped page's fragment is removed (not only detached) once the pager's update is done, so the
 * new fragment at that position is added instead of the old one being found again by its tag.
 */
public abstract class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<Fragment> dropped = new ArrayList<>();

    public FixedFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentManager = fm;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        if (getItemPosition(object) == POSITION_NONE) {
            dropped.add((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        if (!dropped.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : dropped) {
                transaction.remove(fragment);
            }
            dropped.clear();
            transaction.commitNowAllowingStateLoss();
        }
    }
}
