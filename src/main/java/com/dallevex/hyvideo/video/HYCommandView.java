/*
 * Abstract base for views that send commands to a Handler supplied through setCallback; subclasses
 * call dispatchCommand with a command and a config bean. It also provides clearChoosed for groups
 * of selectable tabs.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.ox.ui.OXBaseView;
import com.synolix.ox.ui.widget.OXSelectTextView;
import com.dallevex.hyvideo.model.HYVideoConfigBean;

import java.util.List;

/**
 * 可以发射命令的view
 */
@Deprecated
public abstract class HYCommandView extends OXBaseView {
    protected Handler handler;


    public HYCommandView(@NonNull Context context) {
        super(context);
    }

    public HYCommandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HYCommandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void setCallback(Handler handler) {
        this.handler = handler;
    }

    /**
     * Puts cmd under "type" and config under "data" in a Bundle on a pooled Message, then calls
     * dispatchMessage, which handles it at once on the calling thread instead of queueing it; with
     * no handler set, the command is dropped.
     */
    protected void dispatchCommand(IVideoCommand.Command cmd, HYVideoConfigBean config) {
        if (this.handler != null) {
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", cmd);
            bundle.putSerializable("data", config);
            msg.setData(bundle);
            handler.dispatchMessage(msg);
        }
    }

    protected void clearChoosed(List<OXSelectTextView> tabs) {
        for (OXSelectTextView tab : tabs) {
            tab.setChoosed(false);
        }
    }
}
