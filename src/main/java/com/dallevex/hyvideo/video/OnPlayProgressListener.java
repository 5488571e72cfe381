package com.dallevex.hyvideo.video;

import com.dallevex.sdk.api.HYConstant;

/**
 * Playback events of an HYVideoView, delivered on the main thread. OnPlayProgressAdapter gives
 * them readable names.
 */
public interface OnPlayProgressListener {
    /** Playback started. */
    void a(HYVideoView videoView);

    /** Playback reached the end. */
    void b(HYVideoView videoView);

    /** A player was bound and the global mute state synced. */
    void c(HYVideoView videoView);

    /** The Playing state arrived. */
    void d(HYVideoView videoView);

    /** Playback stopped at currentTimeMs. */
    void a(HYVideoView videoView, long currentTimeMs);

    /** Playback paused at currentTimeMs. */
    void b(HYVideoView videoView, long currentTimeMs);

    /** Position and duration in ms. */
    void a(HYVideoView videoView, long currentTimeMs, long totalTimeMs);

    /** An error; the code is null for an Error state without an onError callback. */
    void a(HYVideoView videoView, HYConstant.VodErrorCode errorCode);

    /** The player was released; requestAgain tells whether a new one follows. */
    void a(HYVideoView videoView, boolean requestAgain);
}
