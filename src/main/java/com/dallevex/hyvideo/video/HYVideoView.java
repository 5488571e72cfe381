/*
 * A video view that hosts a player's display area, a cover image and a buffering spinner, and
 * turns player callbacks into UI changes, audio-focus calls and progress-listener notifications.
 * Each constructor builds one player listener whose callbacks arrive on the caller's thread and
 * are reposted to the main looper through mainHandler2. From there the matching handle* or on*
 * method runs, so all field updates and listener loops happen on the main thread. Playback
 * commands such as pause, seek, play and release are sent to the HYPlayerManager2 singleton,
 * passing this view. The package-private setters and wait flags are storage that same-package code
 * reads and writes; this class only keeps them. setupVideo hands the cover view found by initView
 * to the image loader, so it is meant to run after initView.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseView;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.hyvideo.R;
import com.dallevex.hyvideo.model.HYVideoConfigBean;
import com.dallevex.hyvideo.model.IVideoModel;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYVODPlayer;
import com.dallevex.sdk.api.HYVodPlayerListenerAdapter;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class HYVideoView<T, P extends HYVideoPresent> extends OXBaseView<T, P> {
    /**
     * Log tag shared by every Timber call in this view.
     */
    private final String tag = "HYVideoView";

    /**
     * Defaults to looping. It is only stored and returned here; this class never reads it to
     * decide anything.
     */
    private boolean loopPlay = true;
    /**
     * Set by setupVideo. getUrl falls back to an empty string with a toast when it is still null.
     */
    protected IVideoModel videoModel;

    /**
     * Cleared in onPlaying. startPlayIfAllowed proceeds only while this is false.
     */
    private boolean playing = false;
    /**
     * Set by stopAndRelease and cleared again when the next Start state arrives.
     */
    private boolean stopped = false;

    /**
     * Duration in ms. It is seeded from the model in setupVideo and replaced when the player
     * reports its own total. getVideoTotalTime turns 0 into 1.
     */
    private long totalTime;
    /**
     * Position in ms. It is -1 after setupVideo until the first time report. It is also set
     * directly by seekTo, and set to totalTime once playback ends.
     */
    private long playbackTime;
    protected ProgressBar bufferingBar;
    protected ImageView coverView;
    protected HYMVideoLayout videoLayout;
    /**
     * Written by setPlayer and removeAndDestroyPlayer. Because it is volatile, a read from another
     * thread sees the latest reference.
     */
    private volatile IMediaPlayer player;
    /**
     * Zero until the first video-size callback fills it in.
     */
    protected int videoWidth;
    protected int videoHeight;

    /**
     * The wait* flags and replayStartTime are only stored and returned by this class, through
     * their package-private accessors.
     */
    private boolean waitStopThenRelease = false;
    private boolean waitReleaseThenRequest = false;

    private boolean waitStartThenPause = false;
    private boolean waitStart = false;
    // the first buffering after a start shows the indicator only after a short delay
    private boolean pendingBufferDelay = true;
    private long replayStartTime = 0;
    protected AudioManager audioManager;
    /**
     * Keeps requestAudioFocus and abandonAudioFocus paired. Each one acts only when the flag holds
     * the opposite value.
     */
    protected boolean audioFocusHeld;
    /**
     * Picked per SDK level in each constructor. It can be overridden with setInitViewType and is
     * read back through getInitViewType.
     */
    private HYConstant.PlayerViewType initViewType;
    /**
     * Bound to the main looper. It runs every posted player callback, and it handles the delayed
     * "show buffering bar" message whose code is Integer.MAX_VALUE.
     */
    private final Handler mainHandler2;
    /**
     * All loops iterate this ArrayList directly. A listener must not add or remove listeners from
     * inside a callback, or the iteration fails with ConcurrentModificationException.
     */
    private final List<OnPlayProgressListener> progressListeners;
    /**
     * Handed out through getVodPlayerListenerAdapter so the player can deliver events to this
     * view.
     */
    private final HYVodPlayerListenerAdapter playerListener;
    /**
     * The same instance is passed to both requestAudioFocus and abandonAudioFocus, which lets the
     * AudioManager match the release to the request.
     */
    protected AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * While true, a time report of exactly 0 is dropped once and the flag is cleared.
     */
    boolean needFixInitPlaybackTime = false;
    /**
     * AspectFit maps to FIT_CENTER in applyScaleType.
     */
    private HYVideoConfigBean.ScaleMode initScaleMode = HYVideoConfigBean.ScaleMode.AspectFit;

    /**
     * When true, both onEvent and syncGlobalMute apply the global mute state to this view's
     * player.
     */
    private boolean followGlobalMute = true;

    /**
     * SDK_INT > 23 means API 24 and above use a SurfaceView. On API 23 and below the comparison
     * fails and a TextureView is used.
     */
    public HYVideoView(@NonNull Context context) {
        super(context);
        if (Build.VERSION.SDK_INT > 23) {
            initViewType = HYConstant.PlayerViewType.SurfaceView;
        } else {
            initViewType = HYConstant.PlayerViewType.TextureView;
        }

        // The only message this handler acts on is Integer.MAX_VALUE. onBuffering sends it with a
        // 500 ms delay. onPlaying, onPlayStopped and onPlayEnded remove it, so the spinner never
        // appears after one of those states.
        mainHandler2 = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Integer.MAX_VALUE) {
                    setVisibilityIfChanged(bufferingBar, View.VISIBLE);
                }
            }
        };

        progressListeners = new ArrayList<>();
        // Every callback only posts to mainHandler2. The player and the arguments are captured by
        // the lambda, so the handlers run later on the main thread with those same values.
        playerListener = new HYVodPlayerListenerAdapter() {

            @Override
            public void onRenderStart(HYVODPlayer vodPlayer) {
                mainHandler2.post(() -> handleRenderStart(vodPlayer));
            }

            @Override
            public void onCacheRomTime(int i) {
                mainHandler2.post(() -> handleCacheRomTime(i));
            }

            @Override
            public void onVideoRotateAngle(int i) {
                mainHandler2.post(() -> handleVideoRotateAngle(i));
            }

            @Override
            public void onStatistic(HYConstant.VodStatisticsKey vodStatisticsKey, HashMap<String, Long> hashMap) {
                mainHandler2.post(() -> handleStatistic(vodStatisticsKey, hashMap));
            }

            @Override
            public void onStateChanged(HYVODPlayer vodPlayer, HYConstant.VodPlayState vodPlayState) {
                // This line logs on the calling thread and the posted lambda logs again on the
                // main thread, so gaps between delivery and handling show up in the log.
                Timber.tag(tag).d("thread onStateChanged %s, player:%s", vodPlayState.name(), vodPlayer);
                mainHandler2.post(() -> {
                    Timber.tag(tag).d("onStateChanged %s, player:%s", vodPlayState.name(), vodPlayer);
                    // Any state without a case here is ignored.
                    switch (vodPlayState) {
                        case Ready:
                            onReady();
                            break;
                        case Buffering:
                            onBuffering();
                            break;
                        case Start:
                            onPlayStart();
                            break;
                        case Playing:
                            onPlaying();
                            break;
                        case Paused:
                            onPlayPaused();
                            break;
                        case Stop:
                            onPlayStopped();
                            break;
                        case Ended:
                            onPlayEnded();
                            break;
                        case Error:
                            onPlayError();
                            break;
                    }
                });
            }

            @Override
            public void onPlaybackTotalTime(HYVODPlayer vodPlayer, long l) {
                mainHandler2.post(() -> handlePlaybackTotalTime(vodPlayer, l));
            }

            @Override
            public void onPlaybackTimeChanged(HYVODPlayer vodPlayer, long l) {
                mainHandler2.post(() -> handlePlaybackTimeChanged(vodPlayer, l));
            }

            @Override
            public void onBufferingChanged(HYVODPlayer vodPlayer, int i) {
                mainHandler2.post(() -> handleBufferingChanged(vodPlayer, i));
            }

            @Override
            public void onCacheTimeChanged(HYVODPlayer vodPlayer, long l) {
                mainHandler2.post(() -> handleCacheTimeChanged(vodPlayer, l));
            }

            @Override
            public void onError(HYVODPlayer vodPlayer, HYConstant.VodErrorCode vodErrorCode, int i) {
                // The integer argument is dropped; handleError only receives the error code.
                mainHandler2.post(() -> handleError(vodPlayer, vodErrorCode));
            }

            @Override
            public void onVideoSizeChanged(HYVODPlayer vodPlayer, int i, int i1) {
                mainHandler2.post(() -> handleVideoSizeChanged(vodPlayer, i, i1));
            }

            @Override
            public void onSwitchingState(HYVODPlayer vodPlayer, HYConstant.SwitchingState switchingState) {
                mainHandler2.post(() -> handleSwitchingState(vodPlayer, switchingState));
            }

            @Override
            public void onCanSwitchingTypes(HYVODPlayer vodPlayer, List<Long> list) {
                mainHandler2.post(() -> handleCanSwitchingTypes(vodPlayer, list));
            }

            @Override
            public void onNowPlayCodeRateType(HYVODPlayer vodPlayer, long l, String s) {
                mainHandler2.post(() -> handleNowPlayCodeRateType(vodPlayer, l, s));
            }

            @Override
            public void onDecodedVideoData(HYVODPlayer player, int width, int height, int outLuOffset, int[] outluma, int[] outChroma, int size, byte[] data) {
                // The adapter's default handling runs first. After that the decoded buffers are
                // only measured for the log, not kept.
                super.onDecodedVideoData(player, width, height, outLuOffset, outluma, outChroma, size, data);
                Timber.tag(tag).d("onDecodedVideoData width:%d, height:%d, arraysize:%d, data.size:%d", width, height, outLuOffset, data != null ? data.length : 0);
            }

            @Override
            public void onDecodedAudioData(int sampleRate, int channelCount, int sampleBits, byte[] data) {
                super.onDecodedAudioData(sampleRate, channelCount, sampleBits, data);
                Timber.tag(tag).d("onDecodedAudioData sampleRate:%d, channels:%d, bitsPerSample:%d, data.size:%d", sampleRate, channelCount, sampleBits, data != null ? data.length : 0);
            }
        };

        // A method reference, so the focus callback always goes through handleAudioFocusChange and
        // whatever overrides of the on-focus hooks exist.
        audioFocusListener = this::handleAudioFocusChange;
    }

    /**
     * Same setup as the one-argument constructor, with the attributes forwarded to the base view.
     */
    public HYVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT > 23) {
            initViewType = HYConstant.PlayerViewType.SurfaceView;
        } else {
            initViewType = HYConstant.PlayerViewType.TextureView;
        }

        // Same spinner message handling as in the first constructor.
        mainHandler2 = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Integer.MAX_VALUE) {
                    setVisibilityIfChanged(bufferingBar, View.VISIBLE);
                }
            }
        };

        progressListeners = new ArrayList<>();
        // Same main-thread reposting listener as in the first constructor.
        playerListener = new HYVodPlayerListenerAdapter() {

            @Override
            public void onRenderStart(HYVODPlayer vodPlayer) {
                mainHandler2.post(() -> handleRenderStart(vodPlayer));
            }

            @Override
            public void onCacheRomTime(int i) {
                mainHandler2.post(() -> handleCacheRomTime(i));
            }

            @Override
            public void onVideoRotateAngle(int i) {
                mainHandler2.post(() -> handleVideoRotateAngle(i));
            }

            @Override
            public void onStatistic(HYConstant.VodStatisticsKey vodStatisticsKey, HashMap<String, Long> hashMap) {
                mainHandler2.post(() -> handleStatistic(vodStatisticsKey, hashMap));
            }

            @Override
            public void onStateChanged(HYVODPlayer vodPlayer, HYConstant.VodPlayState vodPlayState) {
                Timber.tag(tag).d("thread onStateChanged %s, player:%s", vodPlayState.name(), vodPlayer);
                mainHandler2.post(() -> {
                    Timber.tag(tag).d("onStateChanged %s, player:%s", vodPlayState.name(), vodPlayer);
                    switch (vodPlayState) {
                        case Ready:
                            onReady();
                            break;
                        case Buffering:
                            onBuffering();
                            break;
                        case Start:
                            onPlayStart();
                            break;
                        case Playing:
                            onPlaying();
                            break;
                        case Paused:
                            onPlayPaused();
                            break;
                        case Stop:
                            onPlayStopped();
                            break;
                        case Ended:
                            onPlayEnded();
                            break;
                        case Error:
                            onPlayError();
                            break;
                    }
                });
            }

            @Override
            public void onPlaybackTotalTime(HYVODPlayer vodPlayer, long l) {
                mainHandler2.post(() -> handlePlaybackTotalTime(vodPlayer, l));
            }

            @Override
            public void onPlaybackTimeChanged(HYVODPlayer vodPlayer, long l) {
                mainHandler2.post(() -> handlePlaybackTimeChanged(vodPlayer, l));
            }

            @Override
            public void onBufferingChanged(HYVODPlayer vodPlayer, int i) {
                mainHandler2.post(() -> handleBufferingChanged(vodPlayer, i));
            }

            @Override
            public void onCacheTimeChanged(HYVODPlayer vodPlayer, long l) {
                mainHandler2.post(() -> handleCacheTimeChanged(vodPlayer, l));
            }

            @Override
            public void onError(HYVODPlayer vodPlayer, HYConstant.VodErrorCode vodErrorCode, int i) {
                mainHandler2.post(() -> handleError(vodPlayer, vodErrorCode));
            }

            @Override
            public void onVideoSizeChanged(HYVODPlayer vodPlayer, int i, int i1) {
                mainHandler2.post(() -> handleVideoSizeChanged(vodPlayer, i, i1));
            }

            @Override
            public void onSwitchingState(HYVODPlayer vodPlayer, HYConstant.SwitchingState switchingState) {
                mainHandler2.post(() -> handleSwitchingState(vodPlayer, switchingState));
            }

            @Override
            public void onCanSwitchingTypes(HYVODPlayer vodPlayer, List<Long> list) {
                mainHandler2.post(() -> handleCanSwitchingTypes(vodPlayer, list));
            }

            @Override
            public void onNowPlayCodeRateType(HYVODPlayer vodPlayer, long l, String s) {
                mainHandler2.post(() -> handleNowPlayCodeRateType(vodPlayer, l, s));
            }

            @Override
            public void onDecodedVideoData(HYVODPlayer player, int width, int height, int outLuOffset, int[] outluma, int[] outChroma, int size, byte[] data) {
                super.onDecodedVideoData(player, width, height, outLuOffset, outluma, outChroma, size, data);
                Timber.tag(tag).d("onDecodedVideoData width:%d, height:%d, arraysize:%d, data.size:%d", width, height, outLuOffset, data != null ? data.length : 0);
            }

            @Override
            public void onDecodedAudioData(int sampleRate, int channelCount, int sampleBits, byte[] data) {
                super.onDecodedAudioData(sampleRate, channelCount, sampleBits, data);
                Timber.tag(tag).d("onDecodedAudioData sampleRate:%d, channels:%d, bitsPerSample:%d, data.size:%d", sampleRate, channelCount, sampleBits, data != null ? data.length : 0);
            }
        };

        audioFocusListener = this::handleAudioFocusChange;
    }

    /**
     * Same setup again, also forwarding defStyleAttr to the base view.
     */
    public HYVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT > 23) {
            initViewType = HYConstant.PlayerViewType.SurfaceView;
        } else {
            initViewType = HYConstant.PlayerViewType.TextureView;
        }

        // Same spinner message handling as in the first constructor.
        mainHandler2 = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Integer.MAX_VALUE) {
                    setVisibilityIfChanged(bufferingBar, View.VISIBLE);
                }
            }
        };

        progressListeners = new ArrayList<>();
        // Same main-thread reposting listener as in the first constructor.
        playerListener = new HYVodPlayerListenerAdapter() {

            @Override
            public void onRenderStart(HYVODPlayer vodPlayer) {
                mainHandler2.post(() -> handleRenderStart(vodPlayer));
            }

            @Override
            public void onCacheRomTime(int i) {
                mainHandler2.post(() -> handleCacheRomTime(i));
            }

            @Override
            public void onVideoRotateAngle(int i) {
                mainHandler2.post(() -> handleVideoRotateAngle(i));
            }

            @Override
            public void onStatistic(HYConstant.VodStatisticsKey vodStatisticsKey, HashMap<String, Long> hashMap) {
                mainHandler2.post(() -> handleStatistic(vodStatisticsKey, hashMap));
            }

            @Override
            public void onStateChanged(HYVODPlayer vodPlayer, HYConstant.VodPlayState vodPlayState) {
                Timber.tag(tag).d("thread onStateChanged %s, player:%s", vodPlayState.name(), vodPlayer);
                mainHandler2.post(() -> {
                    Timber.tag(tag).d("onStateChanged %s, player:%s", vodPlayState.name(), vodPlayer);
                    switch (vodPlayState) {
                        case Ready:
                            onReady();
                            break;
                        case Buffering:
                            onBuffering();
                            break;
                        case Start:
                            onPlayStart();
                            break;
                        case Playing:
                            onPlaying();
                            break;
                        case Paused:
                            onPlayPaused();
                            break;
                        case Stop:
                            onPlayStopped();
                            break;
                        case Ended:
                            onPlayEnded();
                            break;
                        case Error:
                            onPlayError();
                            break;
                    }
                });
            }

            @Override
            public void onPlaybackTotalTime(HYVODPlayer vodPlayer, long l) {
                mainHandler2.post(() -> handlePlaybackTotalTime(vodPlayer, l));
            }

            @Override
            public void onPlaybackTimeChanged(HYVODPlayer vodPlayer, long l) {
                mainHandler2.post(() -> handlePlaybackTimeChanged(vodPlayer, l));
            }

            @Override
            public void onBufferingChanged(HYVODPlayer vodPlayer, int i) {
                mainHandler2.post(() -> handleBufferingChanged(vodPlayer, i));
            }

            @Override
            public void onCacheTimeChanged(HYVODPlayer vodPlayer, long l) {
                mainHandler2.post(() -> handleCacheTimeChanged(vodPlayer, l));
            }

            @Override
            public void onError(HYVODPlayer vodPlayer, HYConstant.VodErrorCode vodErrorCode, int i) {
                mainHandler2.post(() -> handleError(vodPlayer, vodErrorCode));
            }

            @Override
            public void onVideoSizeChanged(HYVODPlayer vodPlayer, int i, int i1) {
                mainHandler2.post(() -> handleVideoSizeChanged(vodPlayer, i, i1));
            }

            @Override
            public void onSwitchingState(HYVODPlayer vodPlayer, HYConstant.SwitchingState switchingState) {
                mainHandler2.post(() -> handleSwitchingState(vodPlayer, switchingState));
            }

            @Override
            public void onCanSwitchingTypes(HYVODPlayer vodPlayer, List<Long> list) {
                mainHandler2.post(() -> handleCanSwitchingTypes(vodPlayer, list));
            }

            @Override
            public void onNowPlayCodeRateType(HYVODPlayer vodPlayer, long l, String s) {
                mainHandler2.post(() -> handleNowPlayCodeRateType(vodPlayer, l, s));
            }

            @Override
            public void onDecodedVideoData(HYVODPlayer player, int width, int height, int outLuOffset, int[] outluma, int[] outChroma, int size, byte[] data) {
                super.onDecodedVideoData(player, width, height, outLuOffset, outluma, outChroma, size, data);
                Timber.tag(tag).d("onDecodedVideoData width:%d, height:%d, arraysize:%d, data.size:%d", width, height, outLuOffset, data != null ? data.length : 0);
            }

            @Override
            public void onDecodedAudioData(int sampleRate, int channelCount, int sampleBits, byte[] data) {
                super.onDecodedAudioData(sampleRate, channelCount, sampleBits, data);
                Timber.tag(tag).d("onDecodedAudioData sampleRate:%d, channels:%d, bitsPerSample:%d, data.size:%d", sampleRate, channelCount, sampleBits, data != null ? data.length : 0);
            }
        };

        audioFocusListener = this::handleAudioFocusChange;
    }

    /**
     * Any focus change not listed here, such as a transient gain, falls through with no effect.
     */
    private void handleAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                onFocusGained();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                onFocusLost();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                onFocusLossTransient();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                onFocusLossCanDuck();
                break;
        }
    }

    /**
     * Resets the position to -1 and takes the duration from the model, so progress math has a
     * total before the player reports one. A null model throws NullPointerException at
     * getDurationInMs.
     */
    public void setupVideo(IVideoModel videoModel) {
        this.videoModel = videoModel;
        playbackTime = -1;
        totalTime = this.videoModel.getDurationInMs();
        loadCover(coverView, this.videoModel.getCover());
    }

    public void pausePlayback() {
        // The manager decides how the pause is carried out; this view only forwards itself.
        HYPlayerManager2.getInstance().pause(this);
    }

    public void startPlayIfAllowed() {
        // Both conditions must hold: the playing flag is clear and the manager reports the player
        // paused or ended.
        if (!playing && isPausedOrEnded()) {
            HYPlayerManager2.getInstance().playWithAutoStart(this, false);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        videoLayout = findViewById(getVideoContainerId());
        bufferingBar = findViewById(R.id.bufferingPB);
        coverView = findViewById(R.id.videoCover);
    }

    protected void stopAndRelease() {
        // The stopped flag is set before the release request is sent.
        stopped = true;
        HYPlayerManager2.getInstance().release(this);
    }

    /**
     * Used as the key for recording hardware-decode failures in handleError.
     */
    public String getUrl() {
        if (videoModel != null) {
            return videoModel.getUrl();
        } else {
            Kits.ToastUtil.show("feedModel is null");
            return "";
        }
    }

    public void handleRenderStart(HYVODPlayer vodPlayer) {
        Timber.tag(tag).d("onRenderStart");
    }

    public void handleCacheRomTime(int time) {

    }

    @CallSuper
    public void handlePlaybackTotalTime(HYVODPlayer vodPlayer, long totalMs) {
        Timber.tag(tag).d("onPlaybackTotalTime %d", totalMs);
        totalTime = totalMs;
    }

    @CallSuper
    public void handlePlaybackTimeChanged(HYVODPlayer vodPlayer, long timeMs) {
        if (needFixInitPlaybackTime) {
            if (timeMs == 0) {
                needFixInitPlaybackTime = false;
                return;
            }
        }
        if (playbackTime != timeMs) {
            playbackTime = timeMs;
            notifyProgress(getPlaybackTime(), getVideoTotalTime());
        }
    }

    public void handleStatistic(HYConstant.VodStatisticsKey vodStatisticsKey, HashMap<String, Long> hashMap) {

    }

    public void handleBufferingChanged(HYVODPlayer vodPlayer, int percent) {

    }

    public void handleCacheTimeChanged(HYVODPlayer vodPlayer, long timeMs) {

    }

    @CallSuper
    public void handleVideoSizeChanged(HYVODPlayer vodPlayer, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        Timber.tag(tag).d("onVideoSizeChanged : width = %d, height = %d", videoWidth, videoHeight);
    }

    public void handleNowPlayCodeRateType(HYVODPlayer vodPlayer, long codeRate, String name) {

    }

    public void handleSwitchingState(HYVODPlayer vodPlayer, HYConstant.SwitchingState switchingState) {

    }

    public void handleCanSwitchingTypes(HYVODPlayer vodPlayer, List<Long> list) {

    }

    public void handleVideoRotateAngle(int angle) {

    }

    /**
     * Always 0 in this class; a subclass may return a real value.
     */
    public int getUsedBitrate() {
        return 0;
    }

    /**
     * Only the two decoder error codes, and only when the manager says this view uses the hardware
     * decoder, take the recovery path. Every other case ends in stopAndRelease.
     */
    protected void handleError(HYVODPlayer vodPlayer, HYConstant.VodErrorCode vodErrorCode) {
        Timber.tag(tag).d("onError error = %s", vodErrorCode);

        // hardware decoding failed: remember the url and restart playback at the current position
        if (HYPlayerManager2.usesHardwareDecoder(this) && (vodErrorCode == HYConstant.VodErrorCode.HardwareDecode || vodErrorCode == HYConstant.VodErrorCode.CodecException)) {
            // The url is recorded before the replay, so the failure is on record by the time
            // playback restarts.
            HardwareDecodeErrorStrategy.getInstance().addErrorUrl(getUrl());
            // A prepared player is released and restarted at the last reported position, for
            // example 42000 ms.
            if (HYPlayerManager2.isPlayerPrepared(this)) {
                HYPlayerManager2.getInstance().release(this);
                HYPlayerManager2.getInstance().playAt(this, getPlaybackTime());
            } else if (HYPlayerManager2.isPaused(this)) {
                HYPlayerManager2.getInstance().release(this);
                HYPlayerManager2.getInstance().playAt(this, getPlaybackTime());
                HYPlayerManager2.getInstance().pause(this);
            } else {
                stopAndRelease();
            }
        } else {
            // For every other error, or when the player does not use the hardware decoder, the user
            // sees a generic error. Listeners receive the error code before the player is released.
            Kits.ToastUtil.show(R.string.ox_error);

            for (OnPlayProgressListener listener : progressListeners) {
                listener.onPlaybackError(this, vodErrorCode);
            }
            stopAndRelease();
        }
    }

    /**
     * Listeners receive a null code here, which tells a state-level Error apart from the coded
     * errors sent by handleError.
     */
    protected void onPlayError() {
        for (OnPlayProgressListener listener : progressListeners) {
            listener.onPlaybackError(this, null);
        }
        stopAndRelease();
    }

    /**
     * Progress is forced to total/total so listeners see the end position even if the last time
     * report fell short.
     */
    protected void onPlayEnded() {
        notifyProgress(getVideoTotalTime(), getVideoTotalTime());
        mainHandler2.removeMessages(Integer.MAX_VALUE);
        setVisibilityIfChanged(bufferingBar, View.GONE);

        for (OnPlayProgressListener listener : progressListeners) {
            Timber.tag(tag).d("onEnd call, %s", listener);
            listener.onPlaybackEnded(this);
        }
        // This assignment runs after the listener loop, so a listener that calls getPlaybackTime
        // still reads the last reported position rather than the total.
        playbackTime = totalTime;
    }

    /**
     * Gives up audio focus, brings the cover back and cancels any pending spinner. Listeners then
     * get the position at which playback stopped.
     */
    protected void onPlayStopped() {
        abandonAudioFocus();
        setVisibilityIfChanged(coverView, View.VISIBLE);
        mainHandler2.removeMessages(Integer.MAX_VALUE);
        setVisibilityIfChanged(bufferingBar, View.GONE);
        for (OnPlayProgressListener listener : progressListeners) {
            Timber.tag(tag).d("onStop call, %s", listener);
            listener.onPlaybackStopped(this, getPlaybackTime());
        }
    }

    /**
     * Audio focus is released here as well, so a paused player does not keep other apps' audio
     * ducked or paused.
     */
    protected void onPlayPaused() {
        abandonAudioFocus();
        for (OnPlayProgressListener listener : progressListeners) {
            listener.onPlaybackPaused(this, getPlaybackTime());
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onReady() {

    }

    /**
     * Audio focus is requested each time the Playing state arrives. requestAudioFocus ignores
     * repeats while focus is held.
     */
    protected void onPlaying() {
        // This clears the flag that startPlayIfAllowed checks.
        playing = false;
        requestAudioFocus();
        // Hides the cover and the spinner and cancels the delayed show, so a buffering phase
        // shorter than 500 ms never shows the spinner.
        setVisibilityIfChanged(coverView, View.GONE);
        mainHandler2.removeMessages(Integer.MAX_VALUE);
        setVisibilityIfChanged(bufferingBar, View.GONE);
        for (OnPlayProgressListener listener : progressListeners) {
            listener.onPlaying(this);
        }
    }

    /**
     * Example: a Start state arrives, then Buffering posts the show message for 500 ms later. If
     * Playing arrives 300 ms after that, the message is removed and no spinner appears. A second
     * Buffering after that shows the spinner at once.
     */
    protected void onBuffering() {
        if (pendingBufferDelay) {
            pendingBufferDelay = false;
            mainHandler2.sendEmptyMessageDelayed(Integer.MAX_VALUE, 500);
        } else {
            setVisibilityIfChanged(bufferingBar, View.VISIBLE);
        }
    }

    protected void onPlayStart() {
        // Re-arms the spinner delay for the next buffering phase and clears the stopped flag
        // before listeners hear of the start.
        pendingBufferDelay = true;
        stopped = false;
        for (OnPlayProgressListener listener : progressListeners) {
            listener.onPlaybackStarted(this);
        }
    }

    /**
     * The arguments are passed as given. Callers use getVideoTotalTime, so the total is never 0.
     */
    protected void notifyProgress(long playbackTime, long totalTime) {
        for (OnPlayProgressListener listener : progressListeners) {
            listener.onPlaybackProgress(this, playbackTime, totalTime);
        }
    }

    /**
     * The local position is set before the manager seeks, so listeners see the target at once. A
     * later time report equal to the target does not notify them again.
     */
    public void seekTo(long positionMs) {
        this.playbackTime = positionMs;
        HYPlayerManager2.getInstance().seekTo(this, positionMs);
        Timber.tag(tag).d("seek to, %s", positionMs);
        notifyProgress(getPlaybackTime(), getVideoTotalTime());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setVisibilityIfChanged(coverView, View.VISIBLE);
        setVisibilityIfChanged(bufferingBar, View.GONE);
        applyScaleType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hyvideo_video_view;
    }

    /**
     * The placeholder drawable shows while the image loads and is passed to the loader with the
     * cover url.
     */
    protected void loadCover(ImageView coverView, String coverUrl) {
        LoaderFactory.getLoader().loadImage(coverView, coverUrl, R.drawable.ic_default_image_holder);
    }

    /**
     * The AudioManager is looked up lazily on first use and then reused.
     */
    private AudioManager getAudioManager() {
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) OXBaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        return this.audioManager;
    }

    /**
     * Requests transient focus on the music stream. The flag is set whether or not the request is
     * granted, so the matching abandonAudioFocus still runs once.
     */
    protected void requestAudioFocus() {
        if (!audioFocusHeld) {
            audioFocusHeld = true;
            getAudioManager().requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Only acts when focus is recorded as held, so repeated pause or stop states release focus
     * only once.
     */
    protected void abandonAudioFocus() {
        if (audioFocusHeld) {
            audioFocusHeld = false;
            getAudioManager().abandonAudioFocus(this.audioFocusListener);
        }
    }

    /**
     * A transient loss leaves playback running in this class. A permanent loss and a duck request
     * both pause the player instead.
     */
    protected void onFocusLossTransient() {

    }

    protected void onFocusLossCanDuck() {
        HYPlayerManager2.getInstance().pause(this);
    }

    /**
     * Example: current 2500 and total 10000 give 2500000 / 10000 = 250. A total of 0 returns 0
     * instead of dividing. The multiplication is done in long to keep the product exact for normal
     * durations.
     */
    protected int toPermille(long current, long total) {
        if (total != 0) {
            return (int) ((current * 1000L) / total);
        }
        return 0;
    }

    /**
     * Substitutes 1 for an unknown total of 0, so callers dividing by this value never divide by
     * zero. For example, 0 becomes 1, while 90000 stays 90000.
     */
    public long getVideoTotalTime() {
        return totalTime != 0 ? totalTime : 1;
    }

    protected void onFocusLost() {
        HYPlayerManager2.getInstance().pause(this);
    }

    protected void onFocusGained() {

    }

    /**
     * Returns -1 before any report after setupVideo; after the end of playback it equals
     * totalTime.
     */
    protected long getPlaybackTime() {
        return playbackTime;
    }

    /**
     * Only stores the reference; it does not attach the display. bindDisplay does that.
     */
    void setPlayer(IMediaPlayer player) {
        this.player = player;
    }

    void bindDisplay(IMediaPlayer player) {
        // Renders the player into this view's container. detachPlayer undoes the attachment
        // without releasing the player.
        player.setVideoLayout(videoLayout);
    }

    void removeAndDestroyPlayer(IMediaPlayer player) {
        Timber.tag(tag).d("======>removeAndDestroyPlayer, %s", HYVideoView.this.hashCode());
        // The field is cleared before the release call, so getPlayer already returns null while
        // the release runs.
        this.player = null;
        player.releaseVodPlayer();
    }

    void detachPlayer(IMediaPlayer player) {
        player.removeVideoLayout();
    }

    /**
     * Returns null after removeAndDestroyPlayer until setPlayer is called again.
     */
    IMediaPlayer getPlayer() {
        return player;
    }

    @IdRes
    protected int getVideoContainerId() {
        return R.id.hyvideo_videoContainer;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * The one adapter built in the constructor; every call returns the same instance.
     */
    public HYVodPlayerListenerAdapter getVodPlayerListenerAdapter() {
        return playerListener;
    }

    public void addPlayProgressListener(OnPlayProgressListener listener) {
        Timber.tag(tag).d("addPlayProgressListener, %s", listener);
        // Duplicates are rejected by equals, so adding the same listener twice still notifies it
        // once per event.
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    public void removePlayProgressListener(OnPlayProgressListener listener) {
        Timber.tag(tag).d("removePlayProgressListener, %s", listener);
        // Removing a listener that was never added changes nothing.
        progressListeners.remove(listener);
    }

    public boolean isLoopPlay() {
        return loopPlay;
    }

    public void setLoopPlay(boolean isLoopPlay) {
        loopPlay = isLoopPlay;
    }

    HYConstant.PlayerViewType getInitViewType() {
        return initViewType;
    }

    /**
     * Changes only what getInitViewType returns later; it does not touch a player that already
     * exists.
     */
    public void setInitViewType(HYConstant.PlayerViewType initViewType) {
        this.initViewType = initViewType;
    }

    /**
     * The wait flags below are plain package-private accessors with no side effects.
     */
    boolean getWaitStopThenRelease() {
        return waitStopThenRelease;
    }

    void setWaitStopThenRelease(boolean waitStopThenRelease) {
        this.waitStopThenRelease = waitStopThenRelease;
    }

    boolean getWaitReleaseThenRequest() {
        return waitReleaseThenRequest;
    }

    void setWaitReleaseThenRequest(boolean waitReleaseThenRequest) {
        this.waitReleaseThenRequest = waitReleaseThenRequest;
    }

    boolean getWaitStartThenPause() {
        return waitStartThenPause;
    }

    void setWaitStartThenPause(boolean waitStartThenPause) {
        this.waitStartThenPause = waitStartThenPause;
    }

    boolean getWaitStart() {
        return waitStart;
    }

    void setWaitStart(boolean waitStart) {
        this.waitStart = waitStart;
    }

    /**
     * Stored and returned only; this class never uses the value itself.
     */
    long getReplayStartTime() {
        return replayStartTime;
    }

    void setReplayStartTime(long replayStartTime) {
        this.replayStartTime = replayStartTime;
    }

    /**
     * Arms the one-time drop of a zero time report in handlePlaybackTimeChanged.
     */
    void setNeedFixInitPlaybackTime(boolean needFixInitPlaybackTime) {
        this.needFixInitPlaybackTime = needFixInitPlaybackTime;
    }

    void syncGlobalMute() {
        // The mute state is applied only when following the global setting. Listeners are told the
        // player is attached in either case.
        if (isFollowGlobalMute()) {
            HYPlayerManager2.setMute(this, AudioMuteManager.getInstance().isAudioMuted());
        }
        for (OnPlayProgressListener listener : progressListeners) {
            listener.onPlayerAttached(this);
        }
    }

    /**
     * Passes the flag through unchanged; the log describes it as whether a new request follows the
     * release.
     */
    void notifyRelease(boolean release) {
        for (OnPlayProgressListener listener : progressListeners) {
            Timber.tag(tag).d("onRelease call, request again: %s, %s", release, listener);
            listener.onPlayerReleased(this, release);
        }
    }

    public void applyScaleType() {
        // Only the cover image's scale type is set here. A mode without a case leaves it
        // unchanged.
        switch (getInitScaleMode()) {
            case ClipToBounds:
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case AspectFit:
                coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case FillParent:
                coverView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
    }

    /**
     * Takes effect on the next applyScaleType, which onAttachedToWindow calls.
     */
    void setInitScaleMode(HYVideoConfigBean.ScaleMode initScaleMode) {
        this.initScaleMode = initScaleMode;
    }

    protected HYVideoConfigBean.ScaleMode getInitScaleMode() {
        return initScaleMode;
    }

    /**
     * Asks the manager whether this view's player is paused, or ended on a looping view.
     */
    protected boolean isPausedOrEnded() {
        return HYPlayerManager2.isPausedOrEnded(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    @CallSuper
    @Override
    public void onEvent(OXEvent event) {
        if (isFollowGlobalMute()) {
            if (event.getId() == EventConstant.N) {
                HYPlayerManager2.setMute(this, true);
            } else if (event.getId() == EventConstant.O) {
                HYPlayerManager2.setMute(this, false);
            }
        }
    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    /**
     * Read by both onEvent and syncGlobalMute before they apply the global mute state.
     */
    public boolean isFollowGlobalMute() {
        return followGlobalMute;
    }

    /**
     * Turning this off stops later global mute events and syncs from changing this player; the
     * current mute state stays as it is.
     */
    public void setFollowGlobalMuteControl(boolean followGlobalMute) {
        this.followGlobalMute = followGlobalMute;
    }
}
