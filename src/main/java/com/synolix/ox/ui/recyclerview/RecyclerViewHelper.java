/*
 * Drives a paged RecyclerView list: subclasses supply item holders and loadData, while this
 * adapter keeps the loaded rows, the page counter and a trailing footer row. Refreshes, page
 * loads, retry clicks and scroll-triggered load-more all go through requestPage, which hides
 * overlays, shows the refresh indicator and calls loadData with a listener that drops out-of-order
 * pages. onDataLoaded merges accepted pages, sends adapter notifications, ends spinners and shows
 * an error or empty overlay, inflated lazily into the RecyclerView's parent. The threshold and
 * load-more flag are read when build wires the listeners, so set them first.
 */
package com.synolix.ox.ui.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.OXConstant;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.synolix.ox.utils.ACallbackCP;
import com.synolix.ox.utils.ACallbackP;
import com.dallevex.EventConstant;
import com.ox.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class RecyclerViewHelper<T> extends OXBaseAdapter {
    /**
     * A zero entry turns that status off, because showStatusView only inflates ids greater than
     * zero; setSinkRefreshLayout zeroes the loading slot this way.
     */
    private final int[] layoutIds = {
            OXConstant.loadingLayoutId,
            OXConstant.emptyLayoutId,
            OXConstant.errorRetryLayoutId,
            OXConstant.noLoginLayoutId
    };//顺序对应 loading empty retry nologin
    /**
     * One overlay per status index, null until first shown, and still null if its inflation
     * failed.
     */
    private final View[] layoutViews = new View[layoutIds.length];
    private int errorTextRes = R.string.ox_load_more_error;
    private int emptyTextRes = R.string.ox_load_more_error;

    /**
     * Rows from all accepted pages: page 1 replaces them and later pages append. Adapter positions
     * equal data indexes, and the footer sits at data.size().
     */
    private final List<T> data = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Last page accepted with updatePage true; load-more asks for currentPage + 1, and the filter
     * built in build accepts only page 1 or that next page.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * A returned page with this many rows or fewer ends paging; at 0, only an empty page does.
     */
    private int minPageSize = 0;
    /**
     * When set, onDataLoaded forces noMore; refresh clears it.
     */
    private boolean endReached = false;
    private boolean endCheckDisabled = false;
    /**
     * Passed to LoadingMoreListener in build, so changing it after build has no effect.
     */
    private int loadMoreThreshold = 10;

    /**
     * Set by startRefresh and loadPage and cleared in onDataLoaded; loadPage does nothing while it
     * is set.
     */
    private boolean loading;
    private boolean loadMoreDisabled;
    private boolean showEmptyFooter;
    private boolean footerHidden;
    private boolean ignorePageCheck;
    private boolean requiresLogin;

    private LoadingMoreView loadingMoreView;
    /**
     * True from loadMore until the next onDataLoaded or refresh, and blocks a second load-more
     * meanwhile.
     */
    private boolean loadingMore;
    /**
     * Copied to the footer view and the load-more listener; also stops NestedScrollView-driven
     * load-more.
     */
    private boolean noMore;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OnRefreshedListener refreshedListener;
    private CheckEndOfDataListener endOfDataListener;
    private IDataLoadedListener<T> dataLoadedListener;
    private LoadingMoreListener loadingMoreListener;
    private ACallbackCP extraCallback;
    private ACallbackP actionCallback;
    private NestedScrollView scrollView;
    private OnItemClickListener itemClickListener;
    private SinkRefreshLayout sinkRefreshLayout;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i, @NonNull List list) {
        // Routes the payload-aware bind to bindViewHolder, which tells the footer apart from data
        // rows.
        bindViewHolder((OXBaseViewHolder) holder, i, list);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        return createHolder(group, i);
    }

    /**
     * 设置recyclerView
     */
    public RecyclerViewHelper<T> setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The sink layout needs the RecyclerView as its sink view; either setter may run first, so
        // each checks for the other.
        if (null != sinkRefreshLayout && null != this.recyclerView) {
            sinkRefreshLayout.setSinkView(this.recyclerView);
        }
        return this;
    }

    /**
     * 设置SinkRefreshLayout下拉刷新
     */
    public RecyclerViewHelper<T> setSinkRefreshLayout(SinkRefreshLayout refreshLayout) {
        return setSinkRefreshLayout(refreshLayout, true);
    }

    /**
     * 设置SinkRefreshLayout下拉刷新
     *
     * @param allowAutoRefresh 是否将recyclerView设置为SinkView
     */
    public RecyclerViewHelper<T> setSinkRefreshLayout(SinkRefreshLayout refreshLayout, boolean allowAutoRefresh) {
        this.sinkRefreshLayout = refreshLayout;
        if (allowAutoRefresh && null != this.sinkRefreshLayout && null != recyclerView) {
            this.sinkRefreshLayout.setSinkView(recyclerView);
        }
        // A sink-refresh list never shows the loading overlay; its own indicator is shown instead
        // when activeRefresh is true.
        layoutIds[0] = 0;
        return this;
    }

    /**
     * 禁用自动加载更多功能,只能使用手动加载更多
     */
    public RecyclerViewHelper<T> setLoadMoreDisabled(boolean loadMoreDisabled) {
        this.loadMoreDisabled = loadMoreDisabled;
        return this;
    }

    /**
     * 去掉加载更多（Footer）提示
     */
    public RecyclerViewHelper<T> setFooterHidden(boolean footerHidden) {
        this.footerHidden = footerHidden;
        return this;
    }

    /**
     * 是否有空布局（Footer）提示
     */
    public RecyclerViewHelper<T> setShowEmptyFooter(boolean showEmptyFooter) {
        this.showEmptyFooter = showEmptyFooter;
        return this;
    }

    /**
     * 自动加载的阈值
     */
    public RecyclerViewHelper<T> setLoadMoreThreshold(int threshold) {
        this.loadMoreThreshold = threshold;
        return this;
    }

    /**
     * 创建ItemViewHolder
     */
    @NonNull
    public abstract OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType);

    /**
     * 加载数据，必须按照参数回调
     *
     * @param currentPage      当前页，第一页从1开始
     * @param dataLoadListener 数据加载回调
     */
    public abstract void loadData(int currentPage, IDataLoadedListener<T> dataLoadListener);

    /**
     * 构建并绑定到RecyclerView
     */
    public RecyclerViewHelper<T> build() {
        // setRecyclerView must be called before build.
        if (null == recyclerView) throw new RuntimeException("null recycler view");

        if (null != swipeRefreshLayout) {
            // Pull gestures reload page 1 without activeRefresh; showRefreshIndicator still spins
            // the swipe layout for page 1.
            swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark
            );
        }
        if (null != sinkRefreshLayout) {
            sinkRefreshLayout.setOnRefreshListener(this::onSinkRefresh);
        }

        if (!loadMoreDisabled) {
            // Scroll-triggered loads are refused while either refresh layout spins; accepted ones
            // go to loadMore, which also checks login and loadingMore.
            loadingMoreListener = new LoadingMoreListener(loadMoreThreshold) {
                @Override
                boolean canLoadMore() {
                    return !isRefreshing();
                }

                @Override
                void onLoadMore() {
                    loadMore();
                }
            };

            // A NestedScrollView host (the direct parent wins over scrollView) gets bottom
            // detection from its scroll position instead of a RecyclerView scroll listener.
            NestedScrollView nestedScrollView = scrollView;
            if (recyclerView.getParent() instanceof NestedScrollView) {
                nestedScrollView = (NestedScrollView) recyclerView.getParent();
            }

            if (null != nestedScrollView) {
                nestedScrollView.setOnScrollChangeListener(this::onScrollChanged);
            } else {
                recyclerView.addOnScrollListener(loadingMoreListener);
            }
        }


        // Merges a page only if it is page 1, the page after currentPage, or ignorePageCheck is
        // set; e.g. with currentPage 2, page 3 is merged while a late page 2 is logged and
        // dropped.
        dataLoadedListener = (page, data, updatePage) -> {
            if (ignorePageCheck || page == 1 || page == currentPage + 1) {
                onDataLoaded(page, data, updatePage);
            } else {
                Timber.e("data loaded with unexpected page");
            }
        };

        recyclerView.setAdapter(this);

        if (requiresLogin) {
            recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    View.OnAttachStateChangeListener listener = this;
                    recyclerView.post(() -> recyclerView.removeOnAttachStateChangeListener(listener));
                }
            });
        }
        return this;
    }

    private void onSwipeRefresh() {
        refresh(false);
    }

    private void onSinkRefresh() {
        refresh(false);
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fires only at the exact bottom, where scrollY equals child height minus viewport height,
        // e.g. 2000 − 800 = 1200. It calls onLoadMore directly, so the refresh check is repeated
        // here.
        if (!noMore && !isRefreshing()
                && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            loadingMoreListener.onLoadMore();
        }
    }

    private boolean isRefreshing() {
        // False when neither refresh layout is set.
        return (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing())
                || (null != sinkRefreshLayout && sinkRefreshLayout.isRefreshing())
                ;
    }

    private void updateLoadingMoreView() {
        if (null != loadingMoreView) {
            // The footer is also hidden while no rows are loaded.
            loadingMoreView.setFooterHidden(footerHidden || getDataCount() == 0);
            loadingMoreView.setShowEmptyFooter(showEmptyFooter);
            loadingMoreView.setNoMore(noMore);
            loadingMoreView.setLoadingMore(loadingMore);
        }
    }

    private void refreshOnLogin() {
        // Reloads only if the not-logged-in overlay is visible.
        if (isStatusViewVisible(3))
            startRefresh();
    }

    private boolean checkLogin() {
        boolean loggedIn = true;
        if (requiresLogin) {
            // When requiresLogin, every load request checks the session; a logged-out user gets
            // the login overlay and the caller skips the request.
            loggedIn = RouteServiceManager.getUserService().isLoggedIn(OXBaseApplication.getInstance());

            if (!loggedIn) {
                showStatusView(3);
            }
        }

        return loggedIn;
    }

    /**
     * 调用当前方法刷新,页码值重置为1
     *
     * @param activeRefresh true 刷新时显示刷新Loading
     */
    public void refresh(boolean activeRefresh) {
        // Unlike loadPage, this does not consult loading. A pending load-more flag is cleared so
        // the footer stops spinning and later load-more is not blocked.
        if (checkLogin()) {
            endReached = false;
            if (loadingMore) {
                loadingMore = false;
                updateLoadingMoreView();
            }
            requestPage(1, activeRefresh);
        } else {
            // No load will run to end the spinner a pull gesture may have started, so it is
            // stopped here.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            } else if (null != sinkRefreshLayout) {
                sinkRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // After page 2 was accepted, this asks for page 3; the top spinner is stopped first so
        // only the footer shows progress.
        if (checkLogin() && !loadingMore) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            } else if (null != sinkRefreshLayout) {
                sinkRefreshLayout.setRefreshing(false);
            }
            loadingMore = true;
            updateLoadingMoreView();
            requestPage(currentPage + 1, false);
        }
    }

    /**
     * 调用当前方法刷新,页码值重置为1
     */
    public void startRefresh() {
        if (checkLogin()) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            } else if (null != sinkRefreshLayout) {
                sinkRefreshLayout.setRefreshing(true);
            }
            if (recyclerView != null) {
                // Marked loading so loadPage calls are ignored until onDataLoaded arrives.
                loading = true;
                requestPage(1, true);
            }
        }
    }

    /**
     * 加载第一页
     */
    public void loadFirstPage() {
        loadPage(1, true);
    }

    /**
     * 通知某一页的数据应得到刷新
     *
     * @param page          要加载的页的页码
     * @param activeRefresh 是否在加载时显示默认的刷新Loading
     */
    public void loadPage(int page, boolean activeRefresh) {
        if (checkLogin() && !loading && recyclerView != null) {
            loading = true;
            requestPage(page, activeRefresh);
        }
    }

    private void requestPage(int page, boolean activeRefresh) {
        // Overlays from the previous result go away before each request; the loading overlay may
        // be shown again just below.
        hideStatusView(-1);
        showRefreshIndicator(page, activeRefresh);
        loadData(page, dataLoadedListener);
    }

    private void showRefreshIndicator(int page, boolean activeRefresh) {
        if (page == 1) {//展示Loading
            // The swipe layout spins on every page-1 request, the sink layout only when
            // activeRefresh is true.
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(true);
            } else if (null != sinkRefreshLayout && activeRefresh) {
                sinkRefreshLayout.setRefreshing(true);
            }
        }

        //先展示Loading样式，第一次加载的时候
        if (getDataSize() == 0 && layoutIds[0] != 0) {
            showStatusView(0);
        }
    }

    private boolean isStatusViewVisible(int status) {
        return layoutViews[status] != null && layoutViews[status].getVisibility() == View.VISIBLE;
    }

    /**
     * 初始化新创建的除默认布局外的状态View
     */
    private void initStatusView(int status, View view) {
        // Each newly inflated overlay passes through extraCallback with 0 and its status before
        // the default button wiring.
        if (null != extraCallback) {
            extraCallback.call(0, status, view);
        }
        if (status == 3) {//未登录
            View btnLogin = view.findViewById(R.id.login);
            if (null != btnLogin) btnLogin.setOnClickListener(this::onLoginClick);

            View btnSignUp = view.findViewById(R.id.signup);
            if (null != btnSignUp) btnSignUp.setOnClickListener(RecyclerViewHelper::noOp);
        } else if (status == 2) {//加载错误
            View btnRetry = view.findViewById(R.id.btn_retry);
            if (null != btnRetry) btnRetry.setOnClickListener(this::onRetryClick);
        } else if (status == 1) {//空数据
            View btnRetry = view.findViewById(R.id.btn_retry);
            if (null != btnRetry) {
                // In the empty overlay the retry button appears only when actionCallback is set,
                // and then calls it instead of reloading.
                if (null != actionCallback) {
                    btnRetry.setOnClickListener(v -> onRetryCallback(btnRetry, v));
                } else {
                    btnRetry.setVisibility(View.GONE);
                }
            }

            View btnAction = view.findViewById(R.id.btn_action);
            if (null != btnAction && null != actionCallback) {
                btnAction.setOnClickListener(v -> onActionCallback(btnAction, v));
            }
        }
    }

    private static void noOp(View v) {
    }

    private void onLoginClick(View v) {
        // Login reports back through an event; only LOGIN_SUCCESS reloads, and only while the
        // login overlay is visible.
        RouteServiceManager.getUserService().login(recyclerView.getContext(), this::onLoginEvent);
    }

    private void onLoginEvent(OXEvent event) {
        //登录成功后刷新页面
        if (event.getId() == EventConstant.LOGIN_SUCCESS) refreshOnLogin();
    }

    private void onRetryClick(View v) {
        // Retry also notifies the sink layout's extra refresh listener, then reloads page 1 with
        // the indicator shown.
        if (null != sinkRefreshLayout && null != sinkRefreshLayout.getExtraRefreshListener()) {
            sinkRefreshLayout.getExtraRefreshListener().onRefresh();
        }
        refresh(true);
    }

    private void onRetryCallback(View view, View v) {
        actionCallback.call(view);
    }

    private void onActionCallback(View view, View v) {
        actionCallback.call(view);
    }

    /**
     * 展示指定状态的View
     */
    public void showStatusView(int status) {
        // -1 stands for every status; requestPage uses the same code with hideStatusView.
        if (status == -1) {
            for (int i = 0; i < layoutIds.length; i++) {
                showStatusView(i);
            }
        } else if (layoutIds[status] > 0) {
            // Inflated once into the RecyclerView's parent, which must be a ViewGroup; any failure
            // is printed and the overlay stays null, so that status is just not shown.
            if (layoutViews[status] == null) {
                try {
                    Context context = recyclerView.getContext();
                    ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();

                    View child = LayoutInflater.from(context).inflate(layoutIds[status], viewGroup, false);
                    viewGroup.addView(child);
                    layoutViews[status] = child;

                    initStatusView(status, child);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (layoutViews[status] != null) {
                layoutViews[status].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏指定状态的View
     */
    public void hideStatusView(int status) {
        if (status == -1) {
            for (int i = 0; i < layoutIds.length; i++) {
                hideStatusView(i);
            }
        } else if (layoutViews[status] != null) {
            layoutViews[status].setVisibility(View.GONE);
        }
    }

    public void onDataLoaded(int page, List<T> data, boolean updatePage) {
        loading = false;

        // Row count before merging, used below to work out the inserted range.
        int count = this.data.size();
        // Page 1 replaces the rows, so a null page-1 result leaves the list empty.
        if (page == 1) {
            this.data.clear();
        }

        if (data != null) {
            this.data.addAll(data);

            // End of data is judged from the returned page size: with minPageSize 0, a page of 0
            // rows ends paging and a page of 1 does not.
            noMore = data.size() <= minPageSize;
        } else {
            Timber.e("load data failed! , mData.size = %s , data = %s", this.data.size(), data);
        }

        if (endReached) {
            noMore = true;
        }

        // With updatePage false, currentPage stays put and the next load-more asks for the same
        // page; a null list with updatePage true ends paging.
        if (updatePage) {
            currentPage = page;
            if (data == null) {
                noMore = true;
            }
        }
        loadingMore = false;
        updateLoadingMoreView();

        if (page == 1) {
            recyclerView.getAdapter().notifyDataSetChanged();
            if (null != sinkRefreshLayout) {
                // Pull-to-refresh on the sink layout is enabled only while the list sits at its
                // top.
                sinkRefreshLayout.setEnableRefresh(!recyclerView.canScrollVertically(-1));
            }
        } else {
            // Rows actually added; if none, no notification is sent and the footer keeps its
            // place.
            int addCount = getDataCount() - count;
            if (addCount != 0) {
                int decorationCount = recyclerView.getItemDecorationCount();
                if (decorationCount > 0) {
                    // Walks back from the old last row adding span sizes until a full row is
                    // covered, then rebinds that row. E.g. 3 spans, 7 old rows of span 1:
                    // positions 6, 5, 4 fill the row, so positions 4–6 are rebound with their
                    // decorations recomputed.
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                        //需要索引所在列
                        //1.original last item row count
                        int pos = count - 1;
                        int lastRowCount = 0;
                        int spanSize;
                        while (pos >= 0) {
                            spanSize = manager.getSpanSizeLookup().getSpanSize(pos);
                            lastRowCount += spanSize;
                            if (lastRowCount >= manager.getSpanCount()) {
                                break;
                            }

                            pos--;
                        }

                        pos = Math.max(pos, 0);
                        recyclerView.getAdapter().notifyItemRangeChanged(pos, count - pos);
                    } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        // For a linear list only the former last row is rebound.
                        recyclerView.getAdapter().notifyItemChanged(count - 1);
                    }

                }

                // New rows go after the old ones; the footer at data.size() moves down with them.
                recyclerView.getAdapter().notifyItemRangeInserted(count, addCount);
            }
        }

        if (null != loadingMoreListener) {
            loadingMoreListener.setNoMore(noMore);
            loadingMoreListener.setPageUpdated(updatePage);
        }

        // The loading overlay is hidden once any result arrives.
        hideStatusView(0);
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        } else if (null != sinkRefreshLayout) {
            sinkRefreshLayout.setRefreshing(false);
        }

        //显示错误或者显示空布局
        if (data == null && this.data.size() == 0) {//接口错误
            showStatusView(2);
        } else if ((data != null || !isRefreshing()) && data != null) {
            if (this.data.size() == 0) {//接口数据正确
                showStatusView(1);
            } else {
                hideStatusView(-1);
            }
        }

        if (page == 1 && refreshedListener != null) {
            refreshedListener.onRefreshed();
        }

        // A first page may not fill the screen, so the end check is posted to run after layout.
        if (updatePage && !noMore && page == 1) {
            recyclerView.post(this::checkEndOfData);
        }
    }

    private void checkEndOfData() {
        if (loadMoreDisabled || endCheckDisabled) return;

        boolean isEndOfData;
        if (endOfDataListener != null) {
            isEndOfData = endOfDataListener.isEnd(recyclerView);
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // When the last fully visible position reaches the last row, scrolling cannot
                // trigger load-more, so the next page is requested now; e.g. 5 rows all visible
                // gives 4 >= 4. Other layout managers need a CheckEndOfDataListener for this.
                isEndOfData = linearLayoutManager.findLastCompletelyVisibleItemPosition() >= data.size() - 1;
            } else {
                isEndOfData = false;
            }
        }

        if (isEndOfData) {
            loadMore();
        }
    }

    @NonNull
    @Override
    public OXBaseViewHolder createHolder(@NonNull ViewGroup viewGroup, int viewType) {
        OXBaseViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // View type -1 marks the footer.
        if (viewType == getLoadMoreViewType()) {
            viewHolder = new LoadingMoreView(inflater.inflate(R.layout.ox_layout_status_footer, viewGroup, false));
        } else {
            viewHolder = createItemViewHolder(viewGroup, viewType);
            if (itemClickListener != null) {
                // Clicks report the adapter position that bindViewHolder stores in the item's tag.
                viewHolder.itemView.setOnClickListener(this::onItemClick);
            }
        }

        return viewHolder;
    }

    private void onItemClick(View v) {
        itemClickListener.onItemClick(recyclerView, v, (int) v.getTag());
    }


    private int getLoadMoreViewType() {
        return -1;
    }

    @Override
    public void bindViewHolder(@NonNull OXBaseViewHolder viewHolder, int i, @NonNull List list) {
        int type = getItemViewType(i);
        if (type == getLoadMoreViewType()) {//footer
            // The footer holder is kept so state changes can update it without a rebind.
            loadingMoreView = (LoadingMoreView) viewHolder;
            updateLoadingMoreView();
        } else {
            bindItem(viewHolder, getDataPosition(i), list);
            viewHolder.itemView.setTag(i);
        }
    }

    public abstract void bindItem(OXBaseViewHolder viewHolder, int i, List<Object> list);

    @Override
    public int getItemCount() {
        int count = data.size();
        // The footer occupies position data.size(), the same test getItemViewType uses.
        if (!loadMoreDisabled && !footerHidden) {//默认有footer
            count++;
        }
        return count;
    }

    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!loadMoreDisabled && !footerHidden && position == data.size()) {
            return getLoadMoreViewType();
        }

        return getItemType(position);
    }

    public int getDataSize() {
        return data.size();
    }

    private int getDataPosition(int position) {
        return position;
    }

    /**
     * Subclasses may return other row types, but not -1, which is the footer's type.
     */
    public int getItemType(int position) {
        return 0;
    }

    /**
     * Returns the live list; changes made through it send no adapter notifications.
     */
    public List<T> getData() {
        return data;
    }

    public interface IDataLoadedListener<T> {
        /**
         * List加载分页数据完成回调
         */
        default void onLoaded(int page, List<T> data) {
            // A null list counts as failure: updatePage is false, so currentPage does not advance
            // and the next request repeats the page.
            onLoadedWithFlag(page, data, data != null);
        }

        /**
         * List加载分页数据完成回调，可自定义是否更新分页页码
         */
        void onLoadedWithFlag(int page, List<T> data, boolean updatePage);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View v, int position);
    }

    public interface OnRefreshedListener {
        void onRefreshed();
    }

    public interface CheckEndOfDataListener {
        boolean isEnd(RecyclerView recyclerView);
    }
}
