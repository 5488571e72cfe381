/*
 * The player contract that HYPlayerManager2 relies on: the state queries choose between resume,
 * seek, reload and teardown, and playUrl reloads a URL from a start time, which seekInner and
 * updateUrl also use to restart or re-seek.
 */
package com.dallevex.hyvideo.video;

import com.dallevex.hyvideo.model.HYVideoConfigBean;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

public interface IMediaPlayer {
    boolean isPrepared();

    boolean isPlaying();

    String getUrl();

    void releaseVodPlayer();

    void resume();

    void pause();

    void stop();

    void removeVideoLayout();

    void seekTo(long msec);

    long getReplayTime();

    void setScaleMode(HYVideoConfigBean.ScaleMode scaleMode);

    void setPlaySpeed(HYVideoConfigBean.Speed speed);

    boolean isPaused();

    boolean isEnded();

    void setVideoLayout(HYMVideoLayout videoLayout);

    void playUrl(String url, long replayStartTime);

    void setMute(boolean mute);

    void setPlayCodeRate(long codeRate);

    boolean isStopped();

    boolean usesHardwareDecoder();
}
