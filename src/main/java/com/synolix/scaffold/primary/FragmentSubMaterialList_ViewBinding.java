/*
 * Finds the swipe container and the recycler view in the root view and assigns them to the
 * fragment's fields. unbind clears those fields and the stored target.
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

public class FragmentSubMaterialList_ViewBinding implements Unbinder {
  private FragmentSubMaterialList target;

  @UiThread
  public FragmentSubMaterialList_ViewBinding(FragmentSubMaterialList target, View source) {
    this.target = target;

    target.mSinkRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSinkRefreshLayout'", SinkRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSubMaterialList target = this.target;
    // Because target is set to null after the first unbind, any second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSinkRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
