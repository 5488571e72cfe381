/*
 * Binds FragmentUserGuide's three views from the inflated layout and routes clicks on both the
 * next and started labels to clickNextBtn; unbind undoes all of it. ButterKnife's required-view
 * helpers throw when an id is missing or the view has the wrong type.
 */
package com.synolix.scaffold.launch;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.scaffold.R;

public class FragmentUserGuide_ViewBinding implements Unbinder {
  private FragmentUserGuide target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View nextTvView;

  private View startedTvView;

  @UiThread
  public FragmentUserGuide_ViewBinding(final FragmentUserGuide target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", TextureView.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'clickNextBtn'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    nextTvView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap reaches
    // clickNextBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNextBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.started_tv, "field 'mStartedTv' and method 'clickNextBtn'");
    target.mStartedTv = Utils.castView(view, R.id.started_tv, "field 'mStartedTv'", TextView.class);
    startedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNextBtn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserGuide target = this.target;
    // unbind may run only once: the target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mSurfaceView = null;
    target.mNextTv = null;
    target.mStartedTv = null;

    nextTvView.setOnClickListener(null);
    nextTvView = null;
    startedTvView.setOnClickListener(null);
    startedTvView = null;
  }
}
