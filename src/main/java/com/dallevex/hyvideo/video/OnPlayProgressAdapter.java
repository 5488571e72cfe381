/*
 * Each interface method here has a body, so a subclass overrides only the events it needs.
 * Started, ended, stopped, progress and error events are passed on to the matching onPlay* method.
 * Attached, playing, paused and released events end here, and a subclass sees them only by
 * overriding the interface method itself.
 */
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
    public void onPlaybackStarted(HYVideoView videoView) {
        onPlayStart(videoView);
    }

    @Override
    public void onPlaybackEnded(HYVideoView videoView) {
        onPlayEnd(videoView);
    }

    @Override
    public void onPlayerAttached(HYVideoView videoView) {
    }

    @Override
    public void onPlaying(HYVideoView videoView) {
    }

    @Override
    public void onPlaybackStopped(HYVideoView videoView, long currentTimeMs) {
        onPlayStop(videoView, currentTimeMs);
    }

    @Override
    public void onPlaybackPaused(HYVideoView videoView, long currentTimeMs) {
    }

    @Override
    public void onPlaybackProgress(HYVideoView videoView, long currentTimeMs, long totalTimeMs) {
        onPlayProgress(videoView, currentTimeMs, totalTimeMs);
    }

    @Override
    public void onPlaybackError(HYVideoView videoView, HYConstant.VodErrorCode errorCode) {
        // The code is passed on unchanged, so onPlayError can also receive null.
        onPlayError(videoView, errorCode);
    }

    @Override
    public void onPlayerReleased(HYVideoView videoView, boolean requestAgain) {
    }
}
