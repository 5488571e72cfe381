package com.synolix.ox.ui.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the last visible item comes within threshold items of the end.
 * After a page that did not advance (a failed load) it waits until the user drags the list again.
 */
public abstract class LoadingMoreListener extends RecyclerView.OnScrollListener {

    private final int threshold;
    private boolean noMore;
    private boolean pageUpdated = true;

    public LoadingMoreListener(int threshold) {
        this.threshold = threshold;
    }

    abstract boolean canLoadMore();

    abstract void onLoadMore();

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void setPageUpdated(boolean pageUpdated) {
        this.pageUpdated = pageUpdated;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            pageUpdated = true;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (noMore || !pageUpdated || !(manager instanceof LinearLayoutManager) || !canLoadMore()) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (last != RecyclerView.NO_POSITION && last >= manager.getItemCount() - 1 - threshold) {
            onLoadMore();
        }
    }
}
