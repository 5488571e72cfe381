/*
 * Full-screen variant of HYVideoView that only swaps in the hyvideo_full_video_view layout;
 * initView adds nothing beyond the superclass, and the type parameters pass straight through.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.hyvideo.R;

/**
 * 全屏显示的VideoView
 */
public class HYFullScreenVideoView<T, P extends HYVideoPresent> extends HYVideoView<T, P> {


    public HYFullScreenVideoView(@NonNull Context context) {
        super(context);
    }

    public HYFullScreenVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HYFullScreenVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hyvideo_full_video_view;
    }

}
