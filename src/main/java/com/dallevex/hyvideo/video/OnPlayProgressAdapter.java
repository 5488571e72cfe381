package com.dallevex.hyvideo.video;

import com.dallevex.sdk.api.HYConstant;

/**
 * OnPlayProgressListener with no-op handlers under readable names; subclasses override the ones
 * they need.
 */
public class OnPlayProgressAdapter implements OnPlayProgressListener {

    public void onPlayStart(HYVideoView videoView) {
    }

    public void onPlayEnd(HYVideoView videoView) {
    }

    public void onPlayStop(HYVideoView videoView, long currentTimeMs) {
    }

    public void onPlayProgress(HYVideoView videoView, long currentTimeMs, long totalTimeMs) {
    }

    public void onPlayError(HYVideoView videoView, HYConstant.VodErrorCode errorCode) {
    }

    @Override
    public void a(HYVideoView videoView) {
        onPlayStart(videoView);
    }

    @Override
    public void b(HYVideoView videoView) {
        onPlayEnd(videoView);
    }

    @Override
    public void c(HYVideoView videoView) {
    }

    @Override
    public void d(HYVideoView videoView) {
    }

    @Override
    public void a(HYVideoView videoView, long currentTimeMs) {
        onPlayStop(videoView, currentTimeMs);
    }

    @Override
    public void b(HYVideoView videoView, long currentTimeMs) {
    }

    @Override
    public void a(HYVideoView videoView, long currentTimeMs, long totalTimeMs) {
        onPlayProgress(videoView, currentTimeMs, totalTimeMs);
    }

    @Override
    public void a(HYVideoView videoView, HYConstant.VodErrorCode errorCode) {
        onPlayError(videoView, errorCode);
    }

    @Override
    public void a(HYVideoView videoView, boolean requestAgain) {
    }
}
