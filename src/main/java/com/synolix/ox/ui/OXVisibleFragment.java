/*
 * Works out whether the fragment is really visible to the user by combining three things: its
 * parent's visibility (a parent OXVisibleFragment, or the host's start/pause state), the
 * framework's isVisible() and the user-visible hint. Lifecycle, hidden, hint and window-attach
 * callbacks all feed updateVisibility. It recomputes the combined flag and, on a change, fires
 * onFirstVisible, onVisibleChanged and each live listener. Nested fragments subscribe to their
 * parent in onAttach and unsubscribe in onDetach, so a parent's change passes down the tree. The
 * OXLifecycleDelegate is linked to the parent's or the activity's delegate and is sent the visible
 * flag through setDelegateVisible.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * fragment可见状态监听
 */
public abstract class OXVisibleFragment extends Fragment implements View.OnAttachStateChangeListener, OXLifecycleOwner,
        OnFragmentVisibleChangeListener{
    /**
     * Log tag for every Timber call here; subclasses may reassign it.
     */
    protected String tag = "OXVisibleFragment";
    /**
     * Set by onStart/onResume and cleared by onPause/onStop; used as the parent's visibility when
     * there is no parent OXVisibleFragment.
     */
    private boolean activityVisible = false;
    /**
     * Last combined result of updateVisibility, returned by isFragmentVisible.
     */
    private boolean visible = false;
    /**
     * 父容器,如果父容器不可见,则当前fragment即使可见也应为不可见状态
     */
    private OXVisibleFragment parentFragment;
    /**
     * Set in onViewCreated; the next visibility change fires onFirstVisible and clears it.
     */
    private boolean viewCreated;
    /**
     * Weak references, so this fragment does not keep a listener alive; cleared entries are pruned
     * while notifying or removing.
     */
    private final List<WeakReference> visibilityListeners = new ArrayList<>();
    private final OXLifecycleDelegate lifecycleDelegate = new OXLifecycleDelegate(this);
    /**
     * fragment生命周期方法,在fragment被设置为可见的之前调用,不一定在oncreate后面,可能之前可能之后,
     * 当viewpager或者多fragment存在时控制fragment的切换,或者自己手动的设置不同的可见性,都是会调用的
     * 所以通过这个方法设置可见时,不能用于感觉是否需要重新加载数据的标准
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // The super call comes first so getUserVisibleHint() inside updateVisibility already
        // returns the new value.
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility(isVisibleToUser);
        Timber.tag(tag).d("setUserVisibleHint %s, %s", isVisibleToUser, this);
        setDelegateVisible(isVisibleToUser);
    }

    /**
     * 第一次可见调用
     */
    protected void onFirstVisible() {
        // Default only logs; runs inside updateVisibility just before onVisibleChanged.
        Timber.tag(tag).d("first visible ~~~~ %s", toString());
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The argument only decides whether to recompute; super.isVisible() returns false while
        // hidden, so the result follows the new hidden state.
        updateVisibility(!hidden);
        Timber.tag(tag).d("onHiddenChanged %s, %s", !hidden, this);
        setDelegateVisible(!hidden);
    }

    /**
     * Passes the visible flag (true means shown), not a hidden flag, to the delegate's
     * onHiddenChanged.
     */
    private void setDelegateVisible(boolean visible) {
        lifecycleDelegate.onHiddenChanged(visible);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        // Window attach and detach of this view feed updateVisibility.
        view.addOnAttachStateChangeListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof OXVisibleFragment) {
            //获取父容器
            parentFragment = (OXVisibleFragment) getParentFragment();
            OXLifecycleDelegate parentDelegate = parentFragment.getLifecycleDelegate();

            // The delegate chain mirrors the fragment tree: the child's delegate gets the parent's
            // as parent and is registered as its child.
            lifecycleDelegate.setParent(parentDelegate);
            //添加监听,当父容器可见性变化,子fragment也会跟着改变(子fragment的onFragmentVisibleChange会被调用,参数是父容器的可见性)
            parentFragment.addOnVisibilityChangedListener(this);
            parentDelegate.addChildDelegate(lifecycleDelegate);
        } else if (context instanceof OXMonitoredActivity) {
            // A top-level fragment in an OXMonitoredActivity links to the activity's delegate
            // instead; with neither kind of parent the delegate stays unlinked.
            OXMonitoredActivity activity = (OXMonitoredActivity) context;
            OXLifecycleDelegate parentDelegate = activity.getLifecycleDelegate();
            lifecycleDelegate.setParent(parentDelegate);
            parentDelegate.addChildDelegate(lifecycleDelegate);
        }
        // At attach there is no view yet, so super.isVisible() is false and the recomputed state
        // stays false.
        updateVisibility(true);
        Timber.tag(tag).d("onAttach %s, %s", true, this);
        // The delegate observes this fragment's Lifecycle until onDetach removes it.
        getLifecycle().addObserver(lifecycleDelegate);

    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        // After unsubscribing and dropping the reference, any later recompute uses activityVisible
        // as the parent's visibility.
        if (parentFragment != null) {
            parentFragment.removeVisibilityListener(this);
            parentFragment = null;
        }
        updateVisibility(false);
        Timber.tag(tag).d("onDetach %s, %s", false, this);
        getLifecycle().removeObserver(lifecycleDelegate);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCreated = true;
    }

    /**
     * 添加可见
     * @param listener OnFragmentVisibleChangeListener
     */
    public final void addOnVisibilityChangedListener(OnFragmentVisibleChangeListener listener) {
        // Duplicates are kept and each is notified; a listener with no strong reference elsewhere
        // is pruned.
        visibilityListeners.add(new WeakReference(listener));
    }

    private void removeVisibilityListener(OnFragmentVisibleChangeListener listener) {
        // One pass removes every entry for this listener plus any cleared references.
        for (Iterator<WeakReference> iterator = visibilityListeners.iterator(); iterator.hasNext(); ) {
            Object registered = iterator.next().get();
            if (registered == null || registered == listener) {
                iterator.remove();
            }
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // onStart already set activityVisible; calling again here retries the recompute in case
        // other conditions changed in between.
        setActivityVisible(true);

        Timber.tag(tag).d("onResume %s, %s", true, this);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        setActivityVisible(true);
        Timber.tag(tag).d("onStart %s, %s", true, this);
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        setActivityVisible(false);
        Timber.tag(tag).d("onPause %s, %s", false, this);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        setActivityVisible(false);
        Timber.tag(tag).d("onStop %s, %s", false, this);
    }

    /**
     * 用此种方式通知自己
     * @param isFragmentVisible
     */
    @Override
    public final void onFragmentVisibleChange(boolean isFragmentVisible) {
        // The parent calls this with its new visibility; the value only triggers a recompute,
        // which then reads parentFragment.isFragmentVisible().
        updateVisibility(isFragmentVisible);
        Timber.tag(tag).d("onFragmentVisibleChange %s, %s", isFragmentVisible, this);
    }

    private void setActivityVisible(boolean activityVisible) {
        // Stored before updateVisibility so a root fragment's recompute sees the new value.
        this.activityVisible = activityVisible;
        updateVisibility(activityVisible);
        Timber.tag(tag).d("onActivityVisibilityChanged %s, %s", activityVisible, this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        updateVisibility(true);
        Timber.tag(tag).d("onViewAttachedToWindow %s, %s", true, this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Unregistering here means a later re-attach of this same view is not reported;
        // onViewCreated registers again for a new view.
        v.removeOnAttachStateChangeListener(this);
        updateVisibility(false);
        Timber.tag(tag).d("onViewDetachedFromWindow %s, %s", false, this);
    }

    /**
     * View可见，activity在前台，父fragment可见，自身fragment可见，通知可见事件
     * @param isVisible boolean
     */
    private void updateVisibility(boolean isVisible) {
        // The request is compared with the current state, but the result is recomputed: asking for
        // true while the activity is paused yields false, and nothing fires.
        if (isVisible == this.visible) {
            return;
        }
        boolean isParentVisible = (parentFragment == null ? activityVisible : parentFragment.isFragmentVisible());
        boolean isCurrentVisible = super.isVisible();
        boolean isUserVisible = getUserVisibleHint();
        // Example: parent visible and view attached and not hidden, but hint false, gives false.
        boolean nowVisible = isParentVisible && isCurrentVisible && isUserVisible;
        if (nowVisible != visible) {
            // Assigned before notifying, so child fragments that read isFragmentVisible() during
            // their callbacks see the new value.
            this.visible = nowVisible;
            if (viewCreated) {
                viewCreated = false;
                onFirstVisible();
            }
            Timber.tag(tag).d("notify visible %s ~~~~ %s", nowVisible, toString());
            onVisibleChanged(visible);
            // Listeners get nowVisible; for child fragments this becomes their own recompute
            // request.
            for (Iterator<WeakReference> iterator = visibilityListeners.iterator(); iterator.hasNext(); ) {
                WeakReference reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                } else {
                    ((OnFragmentVisibleChangeListener) reference.get()).onFragmentVisibleChange(nowVisible);
                }
            }
        }
    }

    /**
     * Fragment当前界面可见状态是否变化,true:可见,false:不可见
     * @param visible boolean
     */
    protected void onVisibleChanged(boolean visible) {
        // Default only logs; override to react to each change of the combined state.
        Timber.tag(tag).d("visible %s ~~~~ %s", visible, toString());
    }

    /**
     * The combined state, not the raw framework isVisible().
     */
    public boolean isFragmentVisible() {
        return visible;
    }


    /**
     * Child fragments use this in onAttach to link their delegates.
     */
    public OXLifecycleDelegate getLifecycleDelegate() {
        return lifecycleDelegate;
    }
}
