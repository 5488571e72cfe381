/*
 * ViewPager that advances pages on a timer and adjusts touch handling. startAutoScroll posts
 * message 0 to a Handler; each delivery calls scrollToNextItem and posts the next message after
 * interval milliseconds. stopAutoScroll or detaching from the window removes pending messages,
 * which ends the loop. Touches can pause the timer until release, and at the first or last page a
 * drag can either be handed to the parent or jump to the other end. The page-change scroller is
 * replaced by reflection with a CustomDurationScroller that receives scrollDurationFactor.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

    //循环滚动的间隔
    private long interval = 1500;
    //视图滚动的方向，0 为向前滚动，其他为向后滚动
    private int direction = 1;
    //是否循环滚动视图
    private boolean cycle = true;
    //触碰视图时是否停止滚动
    private boolean stopScrollWhenTouch = true;
    //手来回拖动时，边界处的处理方式：0 不处理，1 循环，2 交给父视图
    private int slideBorderMode = 0;
    //在边界处，是否使用来回拖动的动画
    private boolean borderAnimation = true;
    //视图是否可以手拽滚动
    private boolean scrollable = true;
    //视图是否在滚动中
    private boolean autoScrolling = false;
    //视图是否应该自动滚动，在手放开视图时，是否重新开始滚动
    private boolean resumeOnRelease = false;
    //手的x坐标，供边界处理时记录手指的运动情况
    private float touchX = 0, downX = 0;
    /**
     * Bound to the constructing thread's looper; at most one message 0 is pending because
     * scheduleNextScroll removes any earlier one before posting.
     */
    private Handler handler;
    private CustomDurationScroller scroller = null;
    private double scrollDurationFactor = 3;

    public AutoScrollViewPager(Context paramContext) {
        super(paramContext);
        init();
    }

    public AutoScrollViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    private void init() {
        handler = new ScrollHandler();
        initScroller();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            //移除所有待处理的消息
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void startAutoScroll() {
        autoScrolling = true;
        scheduleNextScroll(interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeMessages(0);
    }

    /**
     * 设置 滚动时间系数
     */
    public void setScrollDurationFactor(double scrollFactor) {
        scrollDurationFactor = scrollFactor;
        scroller.setScrollDurationFactor(scrollFactor);
    }

    private void scheduleNextScroll(long delay) {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    private void initScroller() {
        try {
            // Reads ViewPager's private scroller and interpolator fields and installs a
            // CustomDurationScroller using the same interpolator; if any step throws, the
            // exception is printed and scroller stays null.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            scroller = new CustomDurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
            setScrollDurationFactor(scrollDurationFactor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToNextItem() {
        PagerAdapter pagerAdapter = getAdapter();
        int currentItem = getCurrentItem();
        if (pagerAdapter == null) {
            return;
        }
        int total = pagerAdapter.getCount();
        if (total <= 1) {
            return;
        }

        // Auto scroll also does nothing while manual scrolling is disabled.
        if (!this.scrollable) {
            return;
        }

        // Direction 0 moves backward; any other value moves forward.
        if (direction == 0) {
            currentItem--;
        } else {
            currentItem++;
        }


        // Stepping past either end wraps only when cycle is set, otherwise the page stays. With 4
        // pages going forward, page 3 wraps to page 0 without animation; going back from page 0
        // lands on page 3, animated only if borderAnimation is set.
        if (currentItem < 0) {
            if (cycle) {
                setCurrentItem(total - 1, this.borderAnimation);
            }
        } else if (currentItem == total) {
            if (cycle) {
                setCurrentItem(0, false);
            }
        } else {
            setCurrentItem(currentItem, true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        if (scrollable) {
            return super.onInterceptTouchEvent(paramMotionEvent);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (!scrollable)
            return false;

        // A press or drag during auto scroll stops it and remembers to restart it when the finger
        // lifts or the gesture is cancelled.
        if (stopScrollWhenTouch) {
            if ((paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN || paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE) && autoScrolling) {
                resumeOnRelease = true;
                stopAutoScroll();
            } else if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP || paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL) && resumeOnRelease){
                resumeOnRelease = false;
                startAutoScroll();
            }
        }
        //如果点击或滑到父视图边界，需要作特殊处理

        if (slideBorderMode == 2 || slideBorderMode == 1) {
            // downX is kept from ACTION_DOWN and compared with the current x to tell drag
            // direction. On page 0, x not below downX means dragging past the start; on the last
            // page, x not above downX means dragging past the end.
            touchX = paramMotionEvent.getX();
            if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                downX = touchX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int pageCount = adapter == null ? 0 : adapter.getCount();
            //手指从左向右滑，当前视图已经显示第0张，再滑就会越过边界了
            if (currentItem == 0 && downX <= touchX || //手指从右向左滑，当前视图已经显示最后一张了，再滑就会越过边界了
                currentItem == pageCount - 1 && downX >= touchX
            ) {
                //处理滑到头部时再次向右滑，事件向交由父视图处理
                if (slideBorderMode == 2) {
                    // Mode 2 lets the parent intercept so it can take over the drag.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    //处理滑到头部时再次向右滑，需要循环到最后一张或者第一章
                } else {
                    // Mode 1 jumps to the opposite end: the last page goes to 0, and since the
                    // other case only runs at page 0, pageCount - currentItem - 1 is the last page
                    // (4 pages give 3).
                    if (pageCount - 1 == currentItem) {
                        //播放完了最后一张，跳转到第0张
                        setCurrentItem(0, false);
                    } else {
                        if (pageCount > 1)
                            //当前播放第0张，需要跳转到最后一张
                            setCurrentItem(pageCount - currentItem - 1, borderAnimation);
                    }
                    //允许父视图拦截触屏事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return super.onTouchEvent(paramMotionEvent);
            }
        }
        //阻止父视图拦截触屏事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(paramMotionEvent);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getDirection() {
        // Normalises any non-zero direction to 1.
        return (direction == 0) ? 0 : 1;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }
    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }
    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    private class ScrollHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Scrolls, then reschedules itself, so the loop runs until message 0 is removed.
            if ((msg.what == 0)) {
                scrollToNextItem();
                scheduleNextScroll(interval);
            }
        }
    }

}
