package com.synolix.ox.ui.recyclerview;

/**
 * Supplies the pages of a list; the result goes back through the listener (null for a failure).
 */
public interface IDataLoader<T> {

    void loadData(int page, RecyclerViewHelper.IDataLoadedListener<T> listener);
}
