// Stand-in for the HY VOD player SDK (native, not served): decodes and shows nothing. It reports the states
// a real player goes through (Start then Playing on a start, Paused, Playing on resume, Stop on stopPlay) on
// the calling thread, and keeps the play position by the clock.
package com.dallevex.sdk.api;

import android.content.Context;
import android.os.SystemClock;

import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

public class HYVODPlayer {
    private HYVodPlayerListenerAdapter listener;
    private volatile HYConstant.VodPlayState state = HYConstant.VodPlayState.Stop;
    /** Position in ms at playingSince; while Playing the position grows with the clock from there. */
    private long position;
    private long playingSince;

    public static HYVODPlayer create(HYPlayerInitParam param) {
        return new HYVODPlayer();
    }

    public void setConfig(HYVODPlayerConfig config) {
    }

    public void setPlayerListener(HYVodPlayerListenerAdapter listener) {
        this.listener = listener;
    }

    public void startPlay(String url) {
        rePlay(url, 0);
    }

    public void rePlay(String url, long startMs) {
        position = startMs;
        report(HYConstant.VodPlayState.Start);
        report(HYConstant.VodPlayState.Playing);
    }

    public void pause() {
        if (state == HYConstant.VodPlayState.Playing) {
            position = getPlaybackTime();
            report(HYConstant.VodPlayState.Paused);
        }
    }

    public void resume() {
        if (state == HYConstant.VodPlayState.Paused) {
            report(HYConstant.VodPlayState.Playing);
        }
    }

    public void stopPlay() {
        position = 0;
        report(HYConstant.VodPlayState.Stop);
    }

    public void release() {
        state = HYConstant.VodPlayState.Stop;
        listener = null;
    }

    public void seekTo(long ms) {
        position = ms;
        playingSince = SystemClock.elapsedRealtime();
    }

    public long getPlaybackTime() {
        return state == HYConstant.VodPlayState.Playing
                ? position + SystemClock.elapsedRealtime() - playingSince : position;
    }

    public HYConstant.VodPlayState getPlaybackState() {
        return state;
    }

    public void setAudioMute(boolean mute) {
    }

    public void setTrickPlaySpeed(int speed) {
    }

    public void setPlayCodeRate(long codeRate) {
    }

    public void addVideoView(Context context, HYMVideoLayout layout) {
    }

    public void removeVideoView(HYMVideoLayout layout) {
    }

    public void setVideoScaleMode(HYMVideoLayout layout, HYConstant.ScaleMode mode) {
    }

    private void report(HYConstant.VodPlayState newState) {
        if (newState == HYConstant.VodPlayState.Playing) {
            playingSince = SystemClock.elapsedRealtime();
        }
        state = newState;
        HYVodPlayerListenerAdapter l = listener;
        if (l != null) {
            l.onStateChanged(this, newState);
        }
    }
}
