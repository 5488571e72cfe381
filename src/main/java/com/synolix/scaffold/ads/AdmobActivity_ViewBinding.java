/*
 * ButterKnife binding that finds the AdView with id adView for AdmobActivity's mAdView field and
 * clears it on unbind. The lookup throws if the view is missing or has another type.
 */
package com.synolix.scaffold.ads;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.synolix.scaffold.R;

public class AdmobActivity_ViewBinding implements Unbinder {
  private AdmobActivity target;

  @UiThread
  public AdmobActivity_ViewBinding(AdmobActivity target, View source) {
    this.target = target;

    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdmobActivity target = this.target;
    // The target is nulled before the field, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
  }
}
