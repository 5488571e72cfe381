/*
 * Connects ImageCaptureActivity's views and click handlers to a given root view, and undoes that
 * in unbind. The constructor looks up each required id and writes the views into the activity's
 * fields. If a view is missing or of the wrong type, it fails with the quoted field or method
 * name. It also sets listeners on the shot, retake, confirm and switch views that call the
 * matching activity methods. unbind clears those fields and listeners and may run once per
 * binding.
 */
package com.synolix.scaffold.camera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.scaffold.R;

public class ImageCaptureActivity_ViewBinding implements Unbinder {

    private ImageCaptureActivity target;
    /**
     * The click views are kept so unbind can remove their listeners.
     */
    private View shotView, retakeView, confirmView, switchView;

    @UiThread
    public ImageCaptureActivity_ViewBinding(ImageCaptureActivity target, View source) {
        this.target = target;
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
        target.mFrameView = Utils.findRequiredView(source, R.id.frame_view, "field 'mFrameView'");
        target.mFocusIv = Utils.findRequiredViewAsType(source, R.id.focus_iv, "field 'mFocusIv'", ImageView.class);
        target.mMaskUp = Utils.findRequiredView(source, R.id.mask_up, "field 'mMaskUp'");
        target.mMaskDown = Utils.findRequiredView(source, R.id.mask_down, "field 'mMaskDown'");
        target.mCaptureFl = Utils.findRequiredViewAsType(source, R.id.capture_fl, "field 'mCaptureFl'", FrameLayout.class);
        target.mConfirmLl = Utils.findRequiredViewAsType(source, R.id.confirm_ll, "field 'mConfirmLl'", LinearLayout.class);
        shotView = Utils.findRequiredView(source, R.id.shot_iv, "method 'onClickShot'");
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so near-simultaneous clicks trigger one handler call.
        shotView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShot();
            }
        });
        retakeView = Utils.findRequiredView(source, R.id.retake_tv, "method 'onClickRetake'");
        retakeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRetake(v);
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClickConfirm'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirm(v);
            }
        });
        switchView = Utils.findRequiredView(source, R.id.switch_iv, "method 'onClickSwitch'");
        switchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSwitch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageCaptureActivity target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurfaceView = null;
        target.mFrameView = null;
        target.mFocusIv = null;
        target.mMaskUp = null;
        target.mMaskDown = null;
        target.mCaptureFl = null;
        target.mConfirmLl = null;

        // Removing the listeners drops their references to target.
        shotView.setOnClickListener(null);
        shotView = null;
        retakeView.setOnClickListener(null);
        retakeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        switchView.setOnClickListener(null);
        switchView = null;
    }

}
