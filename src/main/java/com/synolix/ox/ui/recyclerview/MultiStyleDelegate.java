package com.synolix.ox.ui.recyclerview;

import android.view.ViewGroup;

import java.util.List;

/**
 * Creates and binds the items of one view type of a MultiStyleAdapter; items is the whole list.
 */
public abstract class MultiStyleDelegate<T> {

    protected abstract OXBaseViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(T items, int position, OXBaseViewHolder holder, List<Object> payloads);
}
