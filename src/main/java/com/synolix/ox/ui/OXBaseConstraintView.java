/*
 * Base ConstraintLayout that does all of its setup in the constructor. It inflates its own layout,
 * binds it with ButterKnife, creates and attaches an optional presenter, and then calls initView
 * and onCreate2. While attached to a window it joins the event bus if isEventEnabled is true, and
 * it finds its host activity through a lifecycle owner or, failing that, through its context.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.Kits;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public abstract class OXBaseConstraintView<T, P extends OXPresent> extends ConstraintLayout implements IView<P> {
    /**
     * Static, so every instance shares it; each new instance replaces it with a fresh main-looper
     * Handler.
     */
    protected static Handler mainHandler;
    protected LifecycleOwner lifecycleOwner;
    protected P presenter;

    public OXBaseConstraintView(@NonNull Context context) {
        this(context, null);
    }

    public OXBaseConstraintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getLayoutId and createPresent run here, before a subclass's own field initializers, so they
     * must not depend on subclass fields.
     */
    public OXBaseConstraintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as the parent and attached to it, so the layout's views become
        // children of this layout.
        View rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this, rootView);
        mainHandler = new Handler(Looper.getMainLooper());
        presenter = createPresent();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(rootView);
        onCreate2(null);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Prefers the activity behind lifecycleOwner, either directly or through a fragment. It falls
     * back to converting the context when there is no owner or when the fragment has no activity.
     */
    protected FragmentActivity getActivity() {
        FragmentActivity activity = null;
        if (lifecycleOwner != null) {
            if (lifecycleOwner instanceof OXBaseActivity) {
                activity = (OXBaseActivity) lifecycleOwner;
            } else if (lifecycleOwner instanceof OXBaseFragment) {
                activity = ((OXBaseFragment) lifecycleOwner).getActivity();
            }
        }

        if (activity == null) {
            return Kits.ContextToActivity.convert(getContext());
        }
        return activity;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so a view that is detached and reattached
        // unregisters and then registers again.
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

    @Override
    public void initView(View rootView) {

    }

    @Nullable
    public P createPresent() {
        return null;
    }

    /**
     * Receives OXEvent posts on the main thread while registered; the body is empty here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
    }
}
