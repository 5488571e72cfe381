/*
 * View holder that looks up child views by id on first use, caches them for the holder's life, and
 * offers chainable setters built on that lookup.
 */
package com.synolix.ox.ui.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that finds the item's child views by id once and keeps them.
 */
public class OXBaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public OXBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        // A cached view skips findViewById on later binds; an id not found in itemView stores
        // null, so its lookup repeats on each call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result, not here.
        return (T) view;
    }

    public OXBaseViewHolder setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        // Returning this lets calls chain, as in holder.setText(a, x).setVisibility(b, View.GONE).
        return this;
    }

    public OXBaseViewHolder setTextRes(@IdRes int id, @StringRes int res) {
        ((TextView) getView(id)).setText(res);
        return this;
    }

    public OXBaseViewHolder setVisibility(@IdRes int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public OXBaseViewHolder setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
