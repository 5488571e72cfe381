/*
 * Assigns FragmentRecommMaterial's refresh layout and recycler view from the given root and casts
 * each to its type. If either id is missing, it fails with the quoted field description. unbind
 * clears both fields and detaches the target.
 */
package com.synolix.scaffold.primary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.synolix.scaffold.R;

public class FragmentRecommMaterial_ViewBinding implements Unbinder {
  private FragmentRecommMaterial target;

  @UiThread
  public FragmentRecommMaterial_ViewBinding(FragmentRecommMaterial target, View source) {
    this.target = target;

    target.mSinkRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSinkRefreshLayout'", SinkRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRecommMaterial target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSinkRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
