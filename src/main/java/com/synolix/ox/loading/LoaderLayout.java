/*
 * Wraps one content child and swaps it with loading, error and empty views drawn in an overlay
 * FrameLayout. Each show method first captures child 0 as the content. It then creates the overlay
 * on first use and inserts it at index 0. Each state view is inflated into the overlay the first
 * time its state is shown, and after that only its visibility changes. The layout ids come from
 * OXConstant at construction and can be replaced through the chained setters, but a new id only
 * takes effect if that state view has not been inflated yet.
 */
package com.synolix.ox.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.synolix.ox.OXConstant;
import com.ox.R;

public class LoaderLayout extends FrameLayout {

    /**
     * Overlay that holds the toolbar and the state views. It stays null until the first show call
     * and is added through super.addView, so the one-child check below does not reject it.
     */
    private FrameLayout container;
    private Toolbar toolbar;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View contentView;
    @LayoutRes
    private int loadingLayoutId;
    @LayoutRes
    private int errorLayoutId;
    @LayoutRes
    private int emptyLayoutId;
    @LayoutRes
    private int toolbarLayoutId = Integer.MIN_VALUE;
    private int errorRetryViewId = Integer.MIN_VALUE;
    private int emptyRetryViewId = Integer.MIN_VALUE;
    private RetryCallback retryCallback;
    private View.OnClickListener backClickListener;

    public LoaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors delegate here, so the defaults are applied once whichever
        // constructor is used.
        applyDefaults(context);
    }

    public LoaderLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void applyDefaults(Context context) {
        setLoadingLayout(OXConstant.loadingLayoutId);
        setErrorLayout(OXConstant.errorLayoutId);
        setEmptyLayout(OXConstant.emptyLayoutId);
    }

    /**
     * All four addView overloads check the count before adding, so only the first child gets in.
     * Once the overlay exists the count is at least two, and any further add throws.
     */
    @Override
    public void addView(View child) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("LoaderLayout can host only one direct child");
        }

        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("LoaderLayout can host only one direct child");
        }

        super.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("LoaderLayout can host only one direct child");
        }

        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("LoaderLayout can host only one direct child");
        }

        super.addView(child, index, params);
    }

    public LoaderLayout setLoadingLayout(@LayoutRes int loadingLayoutId) {
        this.loadingLayoutId = loadingLayoutId;
        return this;
    }

    public LoaderLayout setErrorLayout(@LayoutRes int errorLayoutId) {
        this.errorLayoutId = errorLayoutId;
        return this;
    }

    public LoaderLayout setEmptyLayout(@LayoutRes int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
        return this;
    }

    public LoaderLayout setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
        return this;
    }

    public void showLoading() {
        // This must run before ensureContainer: the overlay goes in at index 0, so the other order
        // would capture the overlay as the content. A child must already exist, because
        // getChildAt(0) returns null otherwise.
        ensureContentView();
        // INVISIBLE rather than GONE keeps the content measured and laid out, so the size does not
        // change while a state view covers it.
        contentView.setVisibility(INVISIBLE);
        ensureContainer();
        if (toolbar != null) {
            toolbar.setVisibility(VISIBLE);
        }
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutId, container, false);
            // MATCH_PARENT for both dimensions, so the state view fills the container.
            container.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void showError() {
        ensureContentView();
        contentView.setVisibility(INVISIBLE);
        ensureContainer();
        if (toolbar != null) {
            toolbar.setVisibility(VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(errorLayoutId, container, false);
            container.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Listeners are attached only if a callback is set when the view is inflated. They
            // read the field on each click, so a callback replaced later is the one called.
            if (retryCallback != null) {
                if (errorRetryViewId == Integer.MIN_VALUE) {
                    View btnErrorRetry = errorView.findViewById(R.id.btn_retry);
                    if (btnErrorRetry != null) {
                        btnErrorRetry.setOnClickListener(this::onErrorRetryClick);
                    }
                } else {
                    // A custom retry id must name a view inside the error layout, because the
                    // result of findViewById is used without a null check.
                    errorView.findViewById(errorRetryViewId).setOnClickListener(this::onErrorCustomRetryClick);
                }
            }
        }
        errorView.setVisibility(VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    private void onErrorRetryClick(View v) {
        retryCallback.onRetry();
    }

    private void onErrorCustomRetryClick(View v) {
        retryCallback.onRetry();
    }

    public void showEmpty() {
        ensureContentView();
        contentView.setVisibility(INVISIBLE);
        ensureContainer();
        if (toolbar != null) {
            toolbar.setVisibility(VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, container, false);
            container.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (retryCallback != null) {
                if (emptyRetryViewId == Integer.MIN_VALUE) {
                    // With the default id the whole empty view is clickable too, so a tap anywhere
                    // on it calls onRetry, not only a tap on btn_retry.
                    emptyView.setOnClickListener(this::onEmptyClick);
                    View btnEmptyRetry = emptyView.findViewById(R.id.btn_retry);
                    if (btnEmptyRetry != null) {
                        btnEmptyRetry.setOnClickListener(this::onEmptyRetryClick);
                    }
                } else {
                    emptyView.findViewById(emptyRetryViewId).setOnClickListener(this::onEmptyCustomRetryClick);
                }
            }
        }
        emptyView.setVisibility(VISIBLE);
    }

    private void onEmptyClick(View v) {
        retryCallback.onRetry();
    }

    private void onEmptyRetryClick(View v) {
        retryCallback.onRetry();
    }

    private void onEmptyCustomRetryClick(View v) {
        retryCallback.onRetry();
    }

    public void showContent() {
        ensureContentView();
        // Showing the content also hides the toolbar, which the other three states show.
        contentView.setVisibility(VISIBLE);
        ensureContainer();
        if (toolbar != null) {
            toolbar.setVisibility(GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    private void ensureContentView() {
        if (contentView == null) {
            contentView = getChildAt(0);
        }
    }

    private void ensureContainer() {
        if (container == null) {
            container = new FrameLayout(getContext());
            super.addView(container, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (toolbarLayoutId != Integer.MIN_VALUE) {
                // With attachToRoot true, inflate returns the container rather than the new view,
                // so the toolbar is taken as the container's last child. The layout's root must be
                // a Toolbar or the cast throws.
                LayoutInflater.from(container.getContext()).inflate(toolbarLayoutId, container, true);
                toolbar = (Toolbar) container.getChildAt(container.getChildCount() - 1);
                toolbar.setNavigationIcon(R.drawable.ox_ic_back_72x72);
                toolbar.setNavigationOnClickListener(backClickListener);
            }
        }
    }

    public interface RetryCallback {
        void onRetry();
    }
}
