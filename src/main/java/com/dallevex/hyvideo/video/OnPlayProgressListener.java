package com.dallevex.hyvideo.video;

import com.dallevex.sdk.api.HYConstant;

/**
 * Playback events of an HYVideoView, delivered on the main thread. OnPlayProgressAdapter forwards
 * some of them to its onPlay* handlers.
 */
public interface OnPlayProgressListener {
    /** Playback started. */
    void onPlaybackStarted(HYVideoView videoView);

    /** Playback reached the end. */
    void onPlaybackEnded(HYVideoView videoView);

    /** A player was bound and the global mute state synced. */
    void onPlayerAttached(HYVideoView videoView);

    /** The Playing state arrived. */
    void onPlaying(HYVideoView videoView);

    /** Playback stopped at currentTimeMs. */
    void onPlaybackStopped(HYVideoView videoView, long currentTimeMs);

    /** Playback paused at currentTimeMs. */
    void onPlaybackPaused(HYVideoView videoView, long currentTimeMs);

    /** Position and duration in ms. */
    void onPlaybackProgress(HYVideoView videoView, long currentTimeMs, long totalTimeMs);

    /** An error; the code is null for an Error state without an onError callback. */
    void onPlaybackError(HYVideoView videoView, HYConstant.VodErrorCode errorCode);

    /** The player was released; requestAgain tells whether a new one follows. */
    void onPlayerReleased(HYVideoView videoView, boolean requestAgain);
}
