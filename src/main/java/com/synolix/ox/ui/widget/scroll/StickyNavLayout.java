package com.synolix.ox.ui.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

/**
 * Vertical layout of a header, a navigation bar and a content view. Scrolling the content up first
 * scrolls the header away until the navigation bar sticks at the top; scrolling down brings the
 * header back once the content is at its top. The content is as tall as the layout minus the bar.
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

    private StickyScrollListener scrollListener;
    private boolean expanded = true;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setScrollListener(StickyScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 2) {
            View content = getChildAt(2);
            int height = getMeasuredHeight() - getChildAt(1).getMeasuredHeight();
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), getChildAt(0).getMeasuredHeight() + getChildAt(1).getMeasuredHeight() + height);
        }
    }

    private int getHeaderHeight() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        boolean hide = dy > 0 && getScrollY() < getHeaderHeight();
        boolean show = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hide || show) {
            int before = getScrollY();
            scrollTo(0, Math.max(0, Math.min(getHeaderHeight(), before + dy)));
            consumed[1] = getScrollY() - before;
            notifyScroll(dy > 0 ? 1 : -1);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        if (scrollListener != null) {
            scrollListener.onScrollStop();
        }
    }

    /**
     * direction is 1 while the header hides and -1 while it comes back.
     */
    private void notifyScroll(int direction) {
        if (scrollListener == null || getHeaderHeight() == 0) {
            return;
        }
        int percent = getScrollY() * 100 / getHeaderHeight();
        scrollListener.onScrollProgress(percent, direction);
        boolean nowExpanded = percent < 100;
        if (nowExpanded != expanded) {
            expanded = nowExpanded;
            scrollListener.onScrollStateChange(expanded, direction);
        }
    }

    public interface StickyScrollListener {
        void onScrollStop();

        void onScrollStateChange(boolean expandState, int direction);

        void onScrollProgress(int percent, int direction);
    }
}
