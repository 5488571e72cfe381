/*
 * Connects MaterialPreviewActivity to its layout. The constructor looks up each bound view in
 * source, casts it to the field's type and stores it in the activity, and sets click listeners
 * that call onClickOffer, onClickRetry and onClickMore. Views that carry listeners are also kept
 * here, so unbind can detach those listeners before it nulls every field. unbind may run only
 * once; a second call throws.
 */
package com.synolix.scaffold.ugc.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.scaffold.R;
import com.dallevex.hyvideo.video.HYVideoView;

public class MaterialPreviewActivity_ViewBinding implements Unbinder {
  private MaterialPreviewActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view in the constructor.
   */
  private View viewOfferLl;

  private View viewRetryTv;

  private View viewMoreIv;

  @UiThread
  public MaterialPreviewActivity_ViewBinding(final MaterialPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.offer_ll, "field 'mOfferLl' and method 'onClickOffer'");
    target.mOfferLl = Utils.castView(view, R.id.offer_ll, "field 'mOfferLl'", LinearLayout.class);
    viewOfferLl = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOffer(v);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", HYVideoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_pb, "field 'mProgressBar'", ProgressBar.class);
    target.mMuteIv = Utils.findRequiredViewAsType(source, R.id.mute_iv, "field 'mMuteIv'", ImageView.class);
    target.mRetryContainer = Utils.findRequiredViewAsType(source, R.id.retry_container, "field 'mRetryContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_tv, "field 'mRetryTv' and method 'onClickRetry'");
    target.mRetryTv = Utils.castView(view, R.id.retry_tv, "field 'mRetryTv'", TextView.class);
    viewRetryTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRetry(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'mAuthorTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    // more_iv has a click handler but no field in the activity, so only the view reference is kept
    // here.
    view = Utils.findRequiredView(source, R.id.more_iv, "method 'onClickMore'");
    viewMoreIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialPreviewActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoContainer = null;
    target.mOfferLl = null;
    target.mVideoView = null;
    target.mProgressBar = null;
    target.mMuteIv = null;
    target.mRetryContainer = null;
    target.mRetryTv = null;
    target.mTitleTv = null;
    target.mAuthorTv = null;
    target.mTypeTv = null;

    viewOfferLl.setOnClickListener(null);
    viewOfferLl = null;
    viewRetryTv.setOnClickListener(null);
    viewRetryTv = null;
    viewMoreIv.setOnClickListener(null);
    viewMoreIv = null;
  }
}
