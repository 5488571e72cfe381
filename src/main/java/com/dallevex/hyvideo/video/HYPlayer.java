/*
 * IMediaPlayer implementation over the SDK's HYVODPlayer. Instances come only from Builder, which
 * creates and configures the underlying player once and then keeps returning the same HYPlayer.
 * Most methods forward straight to that player. This class adds URL checks with a toast on empty
 * input, remembers the mute flag and decoder choice, maps playback states to boolean queries, and
 * maps speed and scale enums to SDK values. A static expiring URL cache is shared by all instances
 * and emptied by clearIpCache.
 */
package com.dallevex.hyvideo.video;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.cache.MemoryExpireCache;
import com.synolix.ox.utils.Kits;
import com.dallevex.hyvideo.model.HYVideoConfigBean;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYVODPlayer;
import com.dallevex.sdk.api.HYVODPlayerConfig;
import com.dallevex.sdk.api.HYVodPlayerListenerAdapter;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import java.util.List;

import timber.log.Timber;

/**
 * 基于HYVODPlayer的播放器
 */
public final class HYPlayer implements IMediaPlayer {
    /**
     * Static and shared; each HYPlayer constructor replaces it with a new empty cache, just as
     * clearIpCache empties it.
     */
    private static MemoryExpireCache<String, List<String>> urlCache = MemoryExpireCache.create();
    private String currentUrl;
    /**
     * Set by setVideoLayout. setScaleMode passes it unchecked, so it is null before setVideoLayout
     * or after removeVideoLayout.
     */
    private HYMVideoLayout videoLayout = null;

    /**
     * Private so that only Builder creates players.
     */
    private HYPlayer() {
        urlCache = MemoryExpireCache.create();
    }

    private HYVODPlayer player = null;
    private boolean hardwareDecoder = true;
    /**
     * Last mute setting, re-applied after each playUrl so a replay keeps it.
     */
    private boolean audioMuted = false;

    @Override
    public void releaseVodPlayer() {
        player.release();
    }

    /**
     * Collects init and config values; setters return the builder for chaining and only take
     * effect before the first build.
     */
    public static class Builder {
        private HYPlayer player;
        private int defaultCodeRate;
        private HYVodPlayerListenerAdapter listener;
        private boolean audioMode;
        private HYConstant.PlayerViewType viewType;
        private HYVODPlayerConfig config;
        private long startTime;
        /**
         * Default true; drives both general and HEVC hardware decoding.
         */
        private boolean hardwareDecoder = true;

        public HYPlayer.Builder setAudioMode(boolean isAudioMode) {
            this.audioMode = isAudioMode;
            return this;
        }

        public HYPlayer.Builder setListener(HYVodPlayerListenerAdapter listener) {
            this.listener = listener;
            return this;
        }

        public HYPlayer.Builder setViewType(HYConstant.PlayerViewType viewType) {
            this.viewType = viewType;
            return this;
        }

        public HYPlayer.Builder setDefaultCodeRate(int defaultCodeRate) {
            this.defaultCodeRate = defaultCodeRate;
            return this;
        }

        public HYPlayer.Builder setHardwareDecoder(boolean hardwareDecoder) {
            this.hardwareDecoder = hardwareDecoder;
            return this;
        }

        /**
         * Synchronized and memoized: the first call builds the player, and later calls return the
         * same one, ignoring any setters used since. Init params go to HYVODPlayer.create, then a
         * config holding code rate, start time and the log flag is applied, and the listener is
         * attached only if one was set.
         */
        public synchronized HYPlayer build() {
            if (this.player != null) {
                return this.player;
            }
            this.player = new HYPlayer();
            player.hardwareDecoder = hardwareDecoder;
            HYPlayerInitParam initParam = new HYPlayerInitParam();
            initParam.enableHardwareDecoder = hardwareDecoder;
            initParam.enableHevcHardwareDecoder = hardwareDecoder;
            initParam.enableAudioMode = this.audioMode;
            initParam.viewType = this.viewType;
            player.player = HYVODPlayer.create(initParam);

            config = new HYVODPlayerConfig();
            config.setDefaultCodeRate(defaultCodeRate);
            // VOD log output is turned on only when the app is not in debug mode.
            config.setEnableVODLogOutput(!OXBaseApplication.getInstance().isDebugMode());
            config.setStartTime(startTime);
            player.player.setConfig(config);

            if (listener != null) {
                player.player.setPlayerListener(listener);
            }
            return this.player;
        }

        public HYPlayer.Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }
    }

    /**
     * 清除IP缓存
     */
    public static void clearIpCache() {
        Timber.tag("AlexHYPlayer").d("clearCache ips");
        urlCache.clear();
    }

    public void startPlay(String url) {
        Timber.tag("AlexHYPlayer").d("startPlay");
        // Normalized before the empty check, so input that normalizes to empty is rejected with a
        // toast and nothing plays.
        currentUrl = Kits.Url.normalize(url);
        if (Kits.Empty.check(currentUrl)) {
            Kits.ToastUtil.show("url is null");
            return;
        }

        if (Kits.NonEmpty.check(currentUrl)) {
            if (Kits.Url.isNetworkUrl(currentUrl)) {
                player.startPlay(currentUrl);
            } else {
                player.startPlay(currentUrl);
            }
        }
    }

    @Override
    public void playUrl(String url, long position) {
        // Unlike startPlay, the URL is not normalized here; rePlay starts at position, and then
        // the stored mute flag is re-applied.
        Timber.tag("AlexHYPlayer").d("rePlay");
        currentUrl = url;
        if (Kits.Empty.check(currentUrl)) {
            Kits.ToastUtil.show("url is null");
            return;
        }
        if (Kits.Url.isNetworkUrl(currentUrl)) {
            player.rePlay(currentUrl, position);
        } else {
            player.rePlay(currentUrl, position);
        }
        player.setAudioMute(audioMuted);
    }

    @Override
    public void setVideoLayout(HYMVideoLayout videoLayout) {
        this.videoLayout = videoLayout;
        // The layout's own context is used to attach it, and the layout is kept for setScaleMode
        // and removeVideoLayout.
        player.addVideoView(videoLayout.getContext(), videoLayout);
    }

    @Override
    public void removeVideoLayout() {
        // Does nothing when no layout is attached, so repeated calls have no effect.
        if (this.videoLayout != null) {
            player.removeVideoView(videoLayout);
            this.videoLayout = null;
        }
    }


    public boolean isStarted() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Start;
    }

    public boolean isReady() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Ready;
    }

    public boolean isBuffering() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Buffering;
    }

    @Override
    public boolean isPrepared() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Playing;
    }

    @Override
    public boolean isPlaying() {
        // True in the Start, Ready, Buffering or Playing states; Paused, Ended and Stop give
        // false.
        return isStarted() || isReady() || isBuffering() || isPrepared();
    }

    @Override
    public String getUrl() {
        return currentUrl;
    }

    @Override
    public void resume() {
        player.resume();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stopPlay();
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo(msec);
    }

    @Override
    public void setMute(boolean mute) {
        // Stored before forwarding so that playUrl can re-apply it.
        this.audioMuted = mute;
        player.setAudioMute(mute);
    }

    @Override
    public long getReplayTime() {
        return player.getPlaybackTime();
    }

    @Override
    public void setPlaySpeed(HYVideoConfigBean.Speed speed) {
        // Each enum value maps to the integer in its name, for example SPEED_125 sends 125; values
        // not listed leave the speed unchanged.
        switch (speed) {
            case SPEED_50:
                player.setTrickPlaySpeed(50);
                break;
            case SPEED_100:
                player.setTrickPlaySpeed(100);
                break;
            case SPEED_125:
                player.setTrickPlaySpeed(125);
                break;
            case SPEED_150:
                player.setTrickPlaySpeed(150);
                break;
            case SPEED_200:
                player.setTrickPlaySpeed(200);
                break;
        }

    }

    @Override
    public void setPlayCodeRate(long codeRate) {
        player.setPlayCodeRate(codeRate);
    }

    @Override
    public boolean isPaused() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Paused;

    }

    @Override
    public boolean isEnded() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Ended;

    }

    @Override
    public boolean isStopped() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Stop;

    }

    @Override
    public void setScaleMode(HYVideoConfigBean.ScaleMode scaleMode) {
        // Maps the enum to the SDK enum of the same name for the current videoLayout; values not
        // listed do nothing.
        switch (scaleMode) {
            case AspectFit:
                player.setVideoScaleMode(videoLayout, HYConstant.ScaleMode.AspectFit);
                break;
            case FillParent:
                player.setVideoScaleMode(videoLayout, HYConstant.ScaleMode.FillParent);
                break;
            case ClipToBounds:
                player.setVideoScaleMode(videoLayout, HYConstant.ScaleMode.ClipToBounds);
                break;
        }

    }

    @Override
    public boolean usesHardwareDecoder() {
        // Reports the flag copied from the Builder at build time.
        return hardwareDecoder;
    }

}
