/*
 * Abstract FrameLayout base for MVP views that also carries a typed data field and an optional
 * LifecycleOwner. The three-argument constructor inflates getLayoutId() into this view and binds
 * ButterKnife. It then creates the main-thread handler, attaches the subclass's presenter if one
 * is returned, and calls initView and onCreate2(null), all before subclass field initializers run.
 * setLifecycleOwner is chained after construction, and getActivity then uses that owner before
 * falling back to the context. The view joins the event bus on window attach and leaves it on
 * detach when isEventEnabled() allows.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.Kits;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 基于FrameLayout构建的View, 实现MVP模式<br>
 *
 * @param <T> 数据类型
 * @param <P> Present类型
 */
public abstract class OXBaseView<T, P extends OXPresent> extends FrameLayout implements IView {
    /**
     * 主线程Handler, 所有实例共享
     */
    protected static Handler mainHandler;

    /**
     * Attached to this view in the constructor; it stays null when createPresent is not
     * overridden.
     */
    protected P present;
    /**
     * 数据
     */
    protected T data;

    /**
     * Assigned only through setLifecycleOwner; getActivity reads it before trying the context.
     */
    protected LifecycleOwner lifecycleOwner;

    public OXBaseView(@NonNull Context context) {
        this(context, null);
    }

    public OXBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OXBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //添加布局容器, 赋值全局View
        View v = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this, v);
        mainHandler = new Handler(Looper.getMainLooper());
        present = createPresent();
        if (null != present) {
            present.attachView(this);
        }
        initView(v);
        onCreate2(null);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Returns this so the call can be chained right after construction; getActivity reflects the
     * owner only after this has been called.
     */
    public OXBaseView setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    @Override
    public void initView(View v) {

    }

    /**
     * 因为需要拿到present，所以present的创建交给每个子类去做
     *
     * @return P
     */
    @Nullable
    public P createPresent() {
        return null;
    }

    /**
     * Calls setVisibility only when the view is non-null and its visibility differs. For example,
     * asking for GONE on a view that is already GONE does nothing.
     */
    protected void setVisibilityIfChanged(View view, int v) {
        if (view != null && v != view.getVisibility()) {
            view.setVisibility(v);
        }
    }

    /**
     * An OXBaseActivity owner is returned as is and an OXBaseFragment owner gives its host
     * activity. Any other owner, a null owner, or a null fragment activity falls back to
     * converting the context.
     */
    protected FragmentActivity getActivity() {
        FragmentActivity a = null;
        if (lifecycleOwner != null) {
            if (lifecycleOwner instanceof OXBaseActivity) {
                a = (OXBaseActivity) lifecycleOwner;
            } else if (lifecycleOwner instanceof OXBaseFragment) {
                a = ((OXBaseFragment) lifecycleOwner).getActivity();
            }
        }
        return a == null ? Kits.ContextToActivity.getActivity(getContext()) : a;
    }

    /**
     * Default no-op subscriber on the main thread, receiving OXEvent posts only while the view is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
    }

    /**
     * Registration mirrors onDetachedFromWindow, so isEventEnabled() needs a stable answer across
     * attach and detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isEventEnabled()) {
            BusFactory.getBus().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isEventEnabled()) {
            BusFactory.getBus().unregister(this);
        }
    }

    /**
     * Bridges the IView method name to createPresent, so a subclass only overrides createPresent
     * and both names give its choice.
     */
    @Nullable
    @Override
    public IPresent createPresenter() {
        return createPresent();
    }
}
