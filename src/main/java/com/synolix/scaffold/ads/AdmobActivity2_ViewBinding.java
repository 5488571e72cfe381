/*
 * ButterKnife binding that sets AdmobActivity2's single button from the view with id btn and
 * clears it on unbind. The lookup throws if the view is missing or is not a Button.
 */
package com.synolix.scaffold.ads;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.scaffold.R;

public class AdmobActivity2_ViewBinding implements Unbinder {
  private AdmobActivity2 target;

  @UiThread
  public AdmobActivity2_ViewBinding(AdmobActivity2 target, View source) {
    this.target = target;

    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdmobActivity2 target = this.target;
    // The target is nulled before the field, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;
  }
}
