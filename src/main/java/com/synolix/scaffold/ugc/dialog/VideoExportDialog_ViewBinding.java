/*
 * Looks up the two export buttons of VideoExportDialog in a source view and writes them into the
 * dialog's fields. unbind() clears them and may run only once, because a second call finds the
 * target null and throws.
 */
package com.synolix.scaffold.ugc.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.scaffold.R;

public class VideoExportDialog_ViewBinding implements Unbinder {
    private VideoExportDialog target;

    @UiThread
    public VideoExportDialog_ViewBinding(VideoExportDialog target, View source) {
        this.target = target;

        // Required lookups: Utils throws if either id is absent from source. No listener is set
        // here; the dialog sets its own in onContentCreated.
        target.mBtnExportVideo = Utils.findRequiredView(source, R.id.view_video_export, "field 'mBtnExportVideo'");
        target.mBtnExportGif = Utils.findRequiredView(source, R.id.view_gif_export, "field 'mBtnExportGif'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoExportDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnExportVideo = null;
        target.mBtnExportGif = null;
    }
}
