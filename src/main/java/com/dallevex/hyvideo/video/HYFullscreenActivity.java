/*
 * Full-screen playback screen: handleIntent reads an IVideoModel from the extraObjectKey extra,
 * and initView finds the full-screen video view, binds it to this activity's lifecycle and hands
 * it that model.
 */
package com.dallevex.hyvideo.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synolix.ox.ui.OXBaseActivity;
import com.dallevex.hyvideo.R;
import com.dallevex.hyvideo.model.IVideoModel;

/**
 * 视频全屏显示
 */
public class HYFullscreenActivity extends OXBaseActivity {

    private HYFullScreenVideoView videoView;
    private IVideoModel videoModel;

    @Override
    public int getLayoutId() {
        return R.layout.hyvideo_activity_hyfullscreen;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        videoModel = (IVideoModel) intent.getSerializableExtra(extraObjectKey);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rootView) {
        // Uses the videoModel read in handleIntent, so that method must already have run; a
        // missing extra leaves the model null when it is passed to setupVideo.
        videoView = (HYFullScreenVideoView) findViewById(R.id.fullscreenVideoview);
        videoView.setLifecycleOwner(this);
        videoView.setupVideo(videoModel);

    }


}
