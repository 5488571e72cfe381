/*
 * Binds MainActivity's views with ButterKnife. The constructor finds each required view in the
 * source view, casts it and writes it into the activity's fields, and hooks the settings button to
 * onViewClicked through a debounced listener. unbind reverses this by nulling every field and
 * detaching that listener, and it may run only once.
 */
package com.synolix.scaffold;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.ox.loading.LoaderLayout;
import com.synolix.ox.ui.widget.OXNoScrollViewPager;
import com.synolix.ox.ui.widget.scroll.StickyNavLayout;
import com.synolix.ox.ui.widget.xtablayout.XTabLayout;

/**
 * The type Main activity _ view binding.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can detach the click listener from the settings button.
   */
  private View settingView;

  /**
   * Instantiates a new Main activity _ view binding.
   *
   * @param target the target
   * @param source the source
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field it fills, and that name appears in the error raised when the id
    // is missing or has the wrong type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", OXNoScrollViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.scroll_nav, "field 'mTabLayout'", XTabLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.ui_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSideMenuContainer = Utils.findRequiredViewAsType(source, R.id.ui_sidemenu_container, "field 'mSideMenuContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mSettingBtn' and method 'onViewClicked'");
    target.mSettingBtn = Utils.castView(view, R.id.iv_setting, "field 'mSettingBtn'", ImageView.class);
    settingView = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStickyNavLayout = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mStickyNavLayout'", StickyNavLayout.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mLoaderLayout'", LoaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.mTabLayout = null;
    target.mDrawerLayout = null;
    target.mSideMenuContainer = null;
    target.mSettingBtn = null;
    target.mStickyNavLayout = null;
    target.mLoaderLayout = null;

    // Detaches the listener so the button no longer holds a reference to the activity.
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
