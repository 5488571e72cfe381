/*
 * ButterKnife binding that fills TestActivity's six button fields by view id and clears them again
 * on unbind. The constructor runs on the UI thread once the layout exists. Each lookup throws if
 * its id is missing or has another type, and the message names the field.
 */
package com.synolix.scaffold;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
    target.mAdmobBtn = Utils.findRequiredViewAsType(source, R.id.admob_btn, "field 'mAdmobBtn'", Button.class);
    target.mAdmobBtn2 = Utils.findRequiredViewAsType(source, R.id.admob_btn2, "field 'mAdmobBtn2'", Button.class);
    target.mAdmobBtn3 = Utils.findRequiredViewAsType(source, R.id.admob_btn3, "field 'mAdmobBtn3'", Button.class);
    target.mSubscribeBtn = Utils.findRequiredViewAsType(source, R.id.subscribe_btn, "field 'mSubscribeBtn'", Button.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Nulling the target before the fields means a second unbind throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;
    target.mAdmobBtn = null;
    target.mAdmobBtn2 = null;
    target.mAdmobBtn3 = null;
    target.mSubscribeBtn = null;
    target.mShareBtn = null;
  }
}
