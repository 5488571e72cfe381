/*
 * Connects FeedbackFragment's views and click handlers to the inflated layout. The constructor
 * looks up each required id under source, casts it into the matching fragment field and attaches a
 * DebouncingOnClickListener that calls the fragment method. Views that carry listeners are also
 * kept in private fields so unbind can detach them. The constructor runs first and unbind may
 * follow only once per binding.
 */
package com.synolix.scaffold.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.scaffold.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FeedbackFragment target;

  /**
   * One kept view per clickable id, so that unbind can remove each listener.
   */
  private View backView;

  private View optionView;

  private View addImageView;

  private View delImageView;

  private View submitView;

  private View copyRightView;

  /**
   * Must run on the UI thread as annotated; a missing id is reported using the quoted description
   * of the field or method that needed it.
   */
  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'back'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    backView = view;
    // Clicks reach the fragment through doClick, which DebouncingOnClickListener calls after
    // filtering out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'mOptionTv' and method 'onClickProblemType'");
    target.mOptionTv = Utils.castView(view, R.id.tv_option, "field 'mOptionTv'", TextView.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProblemType(v);
      }
    });
    // The two text fields have no click handler, so they are looked up and cast in one step and no
    // view reference is kept.
    target.mContractEt = Utils.findRequiredViewAsType(source, R.id.contract_et, "field 'mContractEt'", EditText.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_image_iv, "field 'mAddImageIv' and method 'onClickAddImage'");
    target.mAddImageIv = Utils.castView(view, R.id.add_image_iv, "field 'mAddImageIv'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_image_iv, "field 'mDelImageIv' and method 'onClickDelImage'");
    target.mDelImageIv = Utils.castView(view, R.id.del_image_iv, "field 'mDelImageIv'", ImageView.class);
    delImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onSubmit'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit(v);
      }
    });
    // copy_right_tv has a handler but no field, so no cast is needed and only the view is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.copy_right_tv, "method 'onClickSupportEmail'");
    copyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSupportEmail(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field first makes any later unbind throw instead
    // of clearing twice.
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it holds no view from this binding.
    target.mBackIv = null;
    target.mOptionTv = null;
    target.mContractEt = null;
    target.mContentEt = null;
    target.mAddImageIv = null;
    target.mDelImageIv = null;
    target.mSubmitTv = null;

    // Each stored view loses its listener, which holds the fragment through the captured target,
    // and then the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    optionView.setOnClickListener(null);
    optionView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    delImageView.setOnClickListener(null);
    delImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    copyRightView.setOnClickListener(null);
    copyRightView = null;
  }
}
