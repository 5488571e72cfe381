/*
 * Binds the guide screen's video view and next button by id onto the activity's fields and
 * forwards debounced clicks on the next button to clickNextBtn. unbind clears both fields and the
 * listener, and it throws if called twice.
 */
package com.synolix.scaffold.ugc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.scaffold.R;
import com.dallevex.hyvideo.video.HYVideoView;

public class MaterialGuideActivity_ViewBinding implements Unbinder {
  private MaterialGuideActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View nextView;

  @UiThread
  public MaterialGuideActivity_ViewBinding(final MaterialGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", HYVideoView.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'clickNextBtn'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    nextView = view;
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
    MaterialGuideActivity target = this.target;
    // The target is nulled on the first unbind, so a repeat call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mNextTv = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
