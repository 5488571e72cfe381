/*
 * Wires LauncherActivity's view fields to views in the given root. The constructor looks each one
 * up by id, and the typed lookups cast to VideoView, ImageView, FrameLayout or TextView. unbind
 * later sets all six fields to null. If a view is missing, the constructor fails with the quoted
 * field description, so the layout must contain all six ids.
 */
package com.synolix.scaffold.launch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.scaffold.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    target.mMaskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mFuncFl = Utils.findRequiredViewAsType(source, R.id.func_fl, "field 'mFuncFl'", FrameLayout.class);
    target.mClickView = Utils.findRequiredView(source, R.id.click_view, "field 'mClickView'");
    target.mSkipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'mSkipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    // The target is detached before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;
    target.mVideoView = null;
    target.mImageView = null;
    target.mFuncFl = null;
    target.mClickView = null;
    target.mSkipView = null;
  }
}
