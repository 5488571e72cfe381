package com.synolix.ox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout whose pull starts only when the "sink" view (the list inside it) is
 * scrolled to its top. Views added after the list (status views) fill the layout.
 */
public class SinkRefreshLayout extends SwipeRefreshLayout {

    private View sinkView;
    private OnRefreshListener extraRefreshListener;

    public SinkRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnChildScrollUpCallback((parent, child) -> sinkView != null && sinkView.canScrollVertically(-1));
    }

    public void setSinkView(View sinkView) {
        this.sinkView = sinkView;
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    public OnRefreshListener getExtraRefreshListener() {
        return extraRefreshListener;
    }

    /**
     * Child 0 is the refresh indicator and child 1 the list, which the base class sizes; the rest
     * are sized and placed here over the list.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 2; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 2; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
