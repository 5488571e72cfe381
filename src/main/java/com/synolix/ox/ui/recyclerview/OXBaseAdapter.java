/*
 * Adapter base that sends every bind, with or without payloads, to one abstract bindViewHolder
 * that takes an OXBaseViewHolder.
 */
package com.synolix.ox.ui.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter whose holders are OXBaseViewHolders; every bind goes through the payload form.
 */
public abstract class OXBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract OXBaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindViewHolder(@NonNull OXBaseViewHolder holder, int position, @NonNull List list);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty payload list stands for a full bind, so subclasses handle both kinds of bind in
        // bindViewHolder.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The cast needs every holder this adapter creates to be an OXBaseViewHolder; any other
        // type throws ClassCastException here.
        bindViewHolder((OXBaseViewHolder) holder, position, payloads);
    }
}
