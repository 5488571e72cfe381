package com.synolix.ox.ui.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.ui.widget.SinkRefreshLayout;

import java.util.List;

/**
 * Paged list of DataWrappers whose view type is each wrapper's type; one delegate per type creates
 * and binds the items, and an IDataLoader supplies the pages.
 */
public class MultiStyleAdapter extends RecyclerViewHelper<DataWrapper> {

    public static final int TYPE_MATERIAL = 1;

    private static final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    private final SparseArray<MultiStyleDelegate<List<DataWrapper>>> delegates = new SparseArray<>();
    private final IDataLoader<DataWrapper> dataLoader;
    private SinkRefreshLayout refreshLayout;

    public MultiStyleAdapter(Context context, IDataLoader<DataWrapper> dataLoader) {
        this.dataLoader = dataLoader;
    }

    /**
     * One pool for all lists of this adapter, so their item views are reused across screens.
     */
    public static RecyclerView.RecycledViewPool getRecycledViewPool() {
        return sharedPool;
    }

    public static RecyclerView.RecycledViewPool getSharedViewPool() {
        return sharedPool;
    }

    public MultiStyleAdapter addDelegate(int type, MultiStyleDelegate<List<DataWrapper>> delegate) {
        delegates.put(type, delegate);
        return this;
    }

    public MultiStyleAdapter bind(RecyclerView recyclerView) {
        setRecyclerView(recyclerView);
        return this;
    }

    public MultiStyleAdapter attachTo(RecyclerView recyclerView) {
        return bind(recyclerView);
    }

    @Override
    public RecyclerViewHelper<DataWrapper> setSinkRefreshLayout(SinkRefreshLayout refreshLayout, boolean allowAutoRefresh) {
        this.refreshLayout = refreshLayout;
        return super.setSinkRefreshLayout(refreshLayout, allowAutoRefresh);
    }

    /**
     * Turns pull-to-refresh on or off when the list has a SinkRefreshLayout.
     */
    public MultiStyleAdapter setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
        return this;
    }

    public MultiStyleAdapter setLoadMoreEnabled(boolean enabled) {
        setLoadMoreDisabled(!enabled);
        return this;
    }

    /**
     * Reloads from page 1, showing the refresh indicator.
     */
    public void refresh() {
        refresh(true);
    }

    @NonNull
    @Override
    public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(viewGroup);
    }

    @Override
    public void bindItem(OXBaseViewHolder viewHolder, int i, List<Object> list) {
        delegates.get(getData().get(i).type).onBindViewHolder(getData(), i, viewHolder, list);
    }

    @Override
    public int getItemType(int position) {
        return getData().get(position).type;
    }

    @Override
    public void loadData(int currentPage, IDataLoadedListener<DataWrapper> dataLoadListener) {
        dataLoader.loadData(currentPage, dataLoadListener);
    }
}
