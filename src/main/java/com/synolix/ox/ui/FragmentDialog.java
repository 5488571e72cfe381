/*
 * Shows a fragment as a dialog-like overlay added to the activity's content view, with an optional
 * tinted mask behind a content layout supplied by subclasses. attachTo posts performShow to the
 * main thread, which adds the fragment; dismiss plays an out animation, then onDismissFinished
 * posts performDismiss, which removes the fragment. The dismissing, attached and pendingShow flags
 * coordinate the two paths, so a show requested mid-dismiss is replayed once removal completes.
 * Subclasses customise it through protected hooks such as getContentLayoutId, onContentCreated,
 * hasMask and the animation factories, while the view lifecycle methods stay final.
 */
package com.synolix.ox.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.ox.R;

public class FragmentDialog<P extends IPresent> extends OXBaseFragment<P> {

    /**
     * Shared main-thread handler that defers show and removal work to a later pass of the UI
     * thread's loop.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    // 1 top, 2 bottom, 3 right, 其他 center
    private int animDirection = 2;


    /**
     * Integer.MIN_VALUE marks gravity as unset, letting onCreateView derive it from animDirection.
     */
    private int gravity = Integer.MIN_VALUE;
    private ACallback callback;

    private DismissCallback dismissCallback;

    private GestureDetector gestureDetector;
    private View contentView;
    private int layoutId;

    /**
     * dismissing blocks repeated dismiss calls; attached holds from attachTo until removal;
     * pendingShow records a show requested while a dismiss is in flight.
     */
    private boolean dismissing = false;
    private boolean attached = false;
    private boolean pendingShow = false;
    protected FragmentActivity activity;
    private boolean outsideTouchDismissable = true;

    private boolean cancelableOnBack = true;
    private FrameLayout rootLayout;
    private View backgroundView;

    private Unbinder contentUnbinder;
    private boolean contentBound;

    public void dismiss() {
        // Without a live activity there is no fragment manager to remove from, so the call is
        // ignored and dismissing stays false.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (dismissing) {
            return;
        }

        // Set before any other work so repeated calls return early until performDismiss clears it.
        dismissing = true;

        onPreDismiss();

        Animation anim = createOutAnimation();
        // When an out animation exists, removal is deferred to its end listener.
        if (anim != null) {
            anim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    onDismissFinished();
                }
            });
        } else {
            onDismissFinished();
        }
        // With no content view there is nothing to animate, so removal is triggered at once.
        if (contentView == null) {
            onDismissFinished();
        } else {
            contentView.startAnimation(anim);
        }


        // The mask fades from opaque to transparent over the content animation's duration, so both
        // finish together.
        if (hasMask()) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 0f);
            objectAnimator.setDuration(anim.getDuration());
            objectAnimator.start();
        }
    }

    protected void onDismissFinished() {
        // Posting defers removal to a later main-loop pass instead of running it inside the
        // caller's callback.
        mainHandler.post(this::performDismiss);
    }

    private void performDismiss() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // commitNowAllowingStateLoss removes the fragment synchronously and tolerates a call
            // after state was saved, so the flags reset below match the real state.
            activity.getSupportFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
        dismissing = false;
        attached = false;

        // A show requested during the dismiss is replayed now against the activity stored before
        // removal.
        if (pendingShow) {
            pendingShow = false;
            attachTo(activity);
        }
    }

    public void attachTo(FragmentActivity activity) {

        // Already shown or about to be shown on this activity: adding again would throw.
        if (attached && !dismissing && this.activity == activity) {
            return;
        }
        // Any other case, including a different activity or a dismiss in progress, records the
        // activity and posts a new show.
        this.activity = activity;
        attached = true;
        mainHandler.post(this::performShow);
    }

    private void performShow() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // A show arriving while the previous dismiss is still running is parked in pendingShow;
        // performDismiss calls attachTo again once removal completes.
        if (dismissing && attached) {
            pendingShow = true;
            return;
        }

        // The tag is the current time in milliseconds as text.
        String tag = System.currentTimeMillis() + "";

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added over android.R.id.content, the activity's content frame, so the overlay covers the
        // whole content area; commitAllowingStateLoss avoids an exception if state was already
        // saved.
        transaction.add(android.R.id.content, this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getActivity() == null) {
            return null;
        }

        rootLayout = new FrameLayout(getActivity());
        // A single tap on the background dismisses only when outside-touch dismissal is enabled,
        // and the tap is reported as handled either way.
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isOutsideTouchDismissable()) {
                    FragmentDialog.this.dismiss();
                }
                return true;
            }
        });

        backgroundView = new View(getActivity());
        backgroundView.setClickable(isMaskClickable());
        // Without a mask the background stays transparent but its touch listener still feeds taps
        // to the gesture detector.
        backgroundView.setBackgroundColor(hasMask() ? getMaskColor() : Color.TRANSPARENT);
        backgroundView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (gestureDetector != null) {
                    return gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });


        rootLayout.addView(backgroundView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-zero subclass layout id overrides the stored layoutId.
        if (getContentLayoutId() != 0) {
            layoutId = getContentLayoutId();
        }

        if (layoutId != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(layoutId, rootLayout, false);

        }

        // ButterKnife binds subclass fields against the content view; the Unbinder is released in
        // onDestroy.
        contentUnbinder = ButterKnife.bind(this, contentView);
        contentBound = true;

        // 防止点击穿透
        contentView.setClickable(true);

        // 16dp converted to pixels.
        ViewCompat.setElevation(contentView, Kits.Dimens.dpToPxInt(16));

        // animDirection 1, 2, 3 and 4 map to top, bottom, right and centre; a gravity set
        // beforehand is left as is.
        if (gravity == Integer.MIN_VALUE) {

            if (animDirection == 1) {
                gravity = Gravity.TOP;
            } else if (animDirection == 2) {
                gravity = Gravity.BOTTOM;
            } else if (animDirection == 3) {
                gravity = Gravity.RIGHT;
            } else if (animDirection == 4) {
                gravity = Gravity.CENTER;
            }
        }

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // inflate with a root but attachToRoot false keeps params generated from the layout's root
        // attributes, so its own width and height are used; WRAP_CONTENT applies only when no
        // params exist.
        if (contentView.getLayoutParams() != null) {
            width = contentView.getLayoutParams().width;
            height = contentView.getLayoutParams().height;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = gravity;

        rootLayout.addView(contentView, params);
        return rootLayout;
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onContentCreated runs before the in animation and onViewReady, so subclasses can fill
        // views first.
        onContentCreated(contentView);

        Animation anim = createInAnimation();

        if (anim != null) {

            // The loaded animation's interpolator is replaced with fast-out-slow-in; the mask
            // fades in linearly over the same duration.
            anim.setInterpolator(new FastOutSlowInInterpolator());
            contentView.startAnimation(anim);
            if (hasMask()) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 0f, 1f);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.setDuration(anim.getDuration());
                objectAnimator.start();
            }
        }

        onViewReady();

        // callback runs each time the fragment's view is created, after onViewReady.
        if (callback != null) {
            callback.call();
        }

        // Shown and dismissed events carry the activity and are skipped when a subclass suppresses
        // the bus.
        if (!isBusSuppressed()) {
            BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.FRAGMENT_DIALOG_SHOWN, activity));
        }
    }

    protected void onContentCreated(View contentView) {

    }

    protected void onPreDismiss() {
        // to do before execute dismiss
    }

    protected void onViewReady() {
    }

    protected int getMaskColor() {
        // Hex alpha b3 is 179 of 255, about 70% opaque black.
        return Color.parseColor("#b3000000");
    }

    /**
     * Off by default: no mask colour and no mask fades unless a subclass returns true.
     */
    protected boolean hasMask() {
        return false;
    }

    protected Animation createInAnimation() {
        // Context falls back to getActivity when attachTo has not set activity; direction 1 is
        // top, 2 bottom, 3 right, anything else an alpha fade.
        return AnimationUtils.loadAnimation(activity != null ? activity : getActivity(), animDirection == 1 ? R.anim.ox_in_top : animDirection
                == 2 ? R.anim.ox_in_bottom : animDirection == 3 ? R.anim.ox_in_right : R.anim.ox_alpha_in);
    }

    private Animation createOutAnimation() {
        return AnimationUtils.loadAnimation(activity != null ? activity : getActivity(), animDirection == 1 ? R.anim.ox_out_top : animDirection
                == 2 ? R.anim.ox_out_bottom : animDirection == 3 ? R.anim.ox_out_right : R.anim.ox_alpha_out);
    }

    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Fixed at 0 and final because onCreateView builds the view in code; subclasses give their
     * layout through getContentLayoutId.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    protected boolean isMaskClickable() {
        return true;
    }

    public boolean isCancelableOnBack() {
        return cancelableOnBack;
    }

    protected boolean isOutsideTouchDismissable() {
        return outsideTouchDismissable;
    }

    @Override
    public final void onDestroyView() {
        // Teardown order: subclass cleanup, dismiss callback, bus event, then the base class.
        onContentDestroy();

        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }

        if (!isBusSuppressed()) {
            BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.FRAGMENT_DIALOG_DISMISSED, activity));
        }

        super.onDestroyView();
    }

    protected void onContentDestroy() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy, after the view is gone; contentBound tracks whether the
        // bindings are live.
        if (null != contentUnbinder) {
            contentUnbinder.unbind();
            contentBound = false;
        }
    }

    public boolean isAttached() {
        return attached;
    }

    protected boolean isBusSuppressed() {
        return false;
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
