/*
 * Serializes playback control for HYVideoView instances onto one background HandlerThread: the
 * public control methods post messages, and the handler runs each step in arrival order, so the
 * player-side steps never run concurrently with each other. Flags kept on each view (waitStart,
 * waitStopThenRelease, waitReleaseThenRequest, waitStartThenPause) chain the asynchronous steps.
 * Requesting a view whose player is stale or shows another URL stops that player, the release
 * finishes when the view reports the stop, and a new player is then created. View binding and
 * listener changes hop to the main thread through mainHandler, then post back to the player
 * thread.
 */
package com.dallevex.hyvideo.video;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.PathUtil;
import com.dallevex.hyvideo.model.HYVideoConfigBean;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.api.HYVodPlayerListenerAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class HYPlayerManager2 extends HYVodPlayerListenerAdapter {

    public static String TAG = "HYPlayerManager";
    private ACallback readyCallback;

    public void reset() {


    }

    /**
     * Lazily created in the synchronized getInstance, so the first call also starts the player
     * thread.
     */
    private static HYPlayerManager2 instance;

    /**
     * Set to true inside onSdkInitResult, on whatever thread the SDK calls back.
     */
    private final AtomicBoolean sdkInited = new AtomicBoolean(false);

    /**
     * Runs view-facing work (binding the display, adding and removing listeners, detaching) on the
     * UI thread.
     */
    private final Handler mainHandler;
    /**
     * Single queue for all player operations; because every step runs here in order, a release and
     * the request that follows it cannot interleave.
     */
    private final Handler playerHandler;
    private final HandlerThread playerThread;
    /**
     * Registered on a view when its player is created and removed once it is released; it turns
     * the view's start, stop and end events into player-thread messages.
     */
    private final OnPlayProgressListener progressListener;

    /**
     * Posts instead of calling initSdk directly, so SDK setup happens on the player thread like
     * every other step.
     */
    public void requestSdkInit() {
        playerHandler.sendEmptyMessage(MS_INIT_SDK);
    }

    private HYPlayerManager2() {
        mainHandler = new Handler(Looper.getMainLooper());
        playerThread = new HandlerThread("player-thread");
        playerThread.start();
        playerHandler = new Handler(playerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj always carries the target HYVideoView; arg1 carries the extra int for
                // the messages that need one.
                switch (msg.what) {
                    case MS_INIT_SDK:
                        initSdk();
                        break;
                    case MS_READY:
                        // sdk ready notification, nothing to do on the player thread
                        break;
                    case MS_REQUEST_PLAYER_INNER: {
                        // arg1 is the autoStart flag from playAtPosition; 0 means a view without a
                        // player gets no new one.
                        boolean pollWhenEmpty = msg.arg1 == 1;
                        HYVideoView videoView = (HYVideoView) msg.obj;
                        requestPlayerInner(videoView, pollWhenEmpty);
                    }
                    break;
                    case MS_WAIT_START_DONE:
                        onWaitStartReady((HYVideoView) msg.obj);
                        break;
                    case MS_STOP_AND_RELEASE:
                        stopAndRelease((HYVideoView) msg.obj);
                        break;
                    case MS_STOP:
                        onStopInner((HYVideoView) msg.obj);
                        break;
                    case MS_END:
                        onPlayEnd((HYVideoView) msg.obj);
                        break;
                    case MS_SEEK:
                        seekInner((HYVideoView) msg.obj, msg.arg1);
                        break;
                    case MS_PAUSE:
                        pauseInner((HYVideoView) msg.obj);
                        break;
                    case MS_REQUEST_PLAYER:
                        requestPlayer((HYVideoView) msg.obj);
                        break;
                    case MS_STOP_PLAY:
                        stopPlayer((HYVideoView) msg.obj);
                        break;
                    case MS_CHANGE_SPEED:
                        // arg1 is an ordinal into Speed.values(); an ordinal outside the enum
                        // throws ArrayIndexOutOfBoundsException on the player thread.
                        changeSpeed((HYVideoView) msg.obj, HYVideoConfigBean.Speed.values()[msg.arg1]);
                        break;
                    case MS_UPDATE_URL:
                        updateUrl((HYVideoView) msg.obj);
                        break;
                    case MS_CHANGE_BITRATE:
                        changeBitrate((HYVideoView) msg.obj, msg.arg1);
                        break;
                    case MS_CHANGE_SCALEMODE:
                        // Same ordinal encoding as the speed case, here for ScaleMode.
                        changeScaleMode((HYVideoView) msg.obj, HYVideoConfigBean.ScaleMode.values()[msg.arg1]);
                        break;
                }
            }
        };

        // Forwards view callbacks unchanged, so wait-flag handling runs on the player thread and
        // not on the thread that raised the event.
        progressListener = new OnPlayProgressAdapter() {
            @Override
            public void onPlayStart(HYVideoView videoView) {
                playerHandler.sendMessage(Message.obtain(null, MS_WAIT_START_DONE, videoView));
            }

            @Override
            public void onPlayStop(HYVideoView videoView, long currentTimeMs) {
                playerHandler.sendMessage(Message.obtain(null, MS_STOP, videoView));
            }

            @Override
            public void onPlayEnd(HYVideoView videoView) {
                playerHandler.sendMessage(Message.obtain(null, MS_END, videoView));
            }
        };
    }

    public void play(HYVideoView videoView) {
        playAtPosition(videoView, 0, true);
    }

    public void playWithAutoStart(HYVideoView videoView, boolean autoStart) {
        playAtPosition(videoView, 0, autoStart);
    }

    public void playAt(HYVideoView videoView, long replayTime) {
        playAtPosition(videoView, replayTime, true);
    }

    /**
     * A positive replayTime is stored on the view and consumed only when createPlayer builds a new
     * player. For example, playAt(view, 30000) with no player leads to playUrl(url, 30000) and
     * resets the stored time to 0; if the existing player is only resumed, the stored time stays
     * for the next creation.
     */
    public void playAtPosition(HYVideoView videoView, long replayTime, boolean autoStart) {
        if (replayTime > 0) {
            Timber.tag(TAG).d("request player with replay time:" + replayTime);
            videoView.setReplayStartTime(replayTime);
        }
        playerHandler.sendMessage(Message.obtain(playerHandler, MS_REQUEST_PLAYER_INNER, autoStart ? 1 : 0, 0, videoView));
    }

    public void release(HYVideoView videoView) {
        playerHandler.sendMessage(Message.obtain(null, MS_STOP_AND_RELEASE, videoView));
    }

    public void pause(HYVideoView videoView) {
        playerHandler.sendMessage(Message.obtain(null, MS_PAUSE, videoView));
    }

    /**
     * The long is cast to int for arg1, so times above Integer.MAX_VALUE milliseconds wrap; a time
     * of 0 makes seekInner reload the URL instead of seeking.
     */
    public void seekTo(HYVideoView videoView, long currentTimeMs) {
        playerHandler.sendMessage(Message.obtain(null, MS_SEEK, (int) currentTimeMs, 0, videoView));
    }

    public static synchronized HYPlayerManager2 getInstance() {
        if (instance == null) {
            instance = new HYPlayerManager2();
        }
        return instance;
    }

    /**
     * Chooses the debug environment when the application runs in debug mode, and registers the
     * global listener before calling init so onSdkInitResult has a receiver when it fires.
     */
    private void initSdk() {
        String logPath = PathUtil.getDirPath("log", true);
        HYConstant.RunEnvType env = HYConstant.RunEnvType.domesticOfficial;
        if (OXBaseApplication.getInstance().isDebugMode()) {
            env = HYConstant.RunEnvType.domesticDebug;
        }

        HYSDK.getInstance().setGlobalListener(new HYLiveGlobalListenerAdapter() {
            @Override
            public void onSdkInitResult(boolean success) {
                HYSDK.getInstance().setRealtimeCachePath(PathUtil.getDirPath("CacheVideo", true));
                HYSDK.getInstance().setGlobalConfig(406, 1);
                sdkInited.set(true);

                // handler时序
                playerHandler.sendEmptyMessage(MS_READY);

                // readyCallback runs on the main thread; when it is null nothing is notified.
                mainHandler.post(() -> notifyInitCallback());

            }

            private void notifyInitCallback() {
                if (readyCallback != null) {
                    readyCallback.call();
                }
            }
        });

        HYConstant.SignalClientInfo clientInfo = new HYConstant.SignalClientInfo(
                Kits.UA.getUa(),
                "your_app_id",
                env,
                true);

        HYSDK.getInstance().init(OXBaseApplication.getInstance(),
                50,
                logPath,
                clientInfo,
                new HYConstant.MonitorReportInfo("your_app_id", "https://statwup.dallevex.com", "https://configapi.dallevex.com"));

    }

    /**
     * Handles the view's start event. A pause requested while the start was pending is applied
     * now. For example, play() then pause() before playback begins: pauseInner sees waitStart and
     * sets waitStartThenPause, and this method then pauses.
     */
    private void onWaitStartReady(HYVideoView videoView) {
        videoView.setWaitStart(false);

        if (videoView.getWaitStartThenPause()) {
            videoView.setWaitStartThenPause(false);
            pauseInner(videoView);
        }
    }

    /**
     * Releases only when stopAndRelease asked for it; a plain stopPlayer leaves the stopped player
     * attached to the view.
     */
    private void onStopInner(HYVideoView videoView) {
        if(videoView.getPlayer() == null){
            return;
        }
        Timber.tag(TAG).d("======> stop inner %s", videoView.hashCode());
        if (videoView.getWaitStopThenRelease()) {
            Timber.tag(TAG).d("======> isWaitStopThenRelease, do release %s", videoView.hashCode());
            videoView.setWaitStopThenRelease(false);
            releasePlayer(videoView);
        }
    }


    /**
     * Destroys the player on the player thread, then finishes the view-side cleanup on the main
     * thread.
     */
    private void releasePlayer(HYVideoView videoView) {
        IMediaPlayer player = videoView.getPlayer();
        if (player != null) {
            videoView.removeAndDestroyPlayer(player);

            Timber.tag(TAG).d("======> do release player %s", videoView.hashCode());
            mainHandler.post(() -> onPlayerReleased(videoView, player));
        }
    }

    /**
     * Main-thread half of a release. It reports whether a new request is pending and drops
     * progressListener, then posts back so onReleaseDone runs after the detach has happened.
     */
    private void onPlayerReleased(HYVideoView videoView, IMediaPlayer player) {
        videoView.detachPlayer(player);
        videoView.notifyRelease(videoView.getWaitReleaseThenRequest());
        videoView.removePlayProgressListener(progressListener);

        playerHandler.post(() -> onReleaseDone(videoView));
    }


    /**
     * Last link of the stop, release, request chain; requestPlayer always creates a player because
     * its view is now empty.
     */
    private void onReleaseDone(HYVideoView videoView) {
        if (videoView.getWaitReleaseThenRequest()) {
            videoView.setWaitReleaseThenRequest(false);
            requestPlayer(videoView);
        }
    }

    /**
     * A looping view restarts through seekInner with 0, which reloads the URL from the start; a
     * non-looping view stays ended.
     */
    private void onPlayEnd(HYVideoView videoView) {
        if (videoView.isLoopPlay()) {
            Timber.tag(TAG).d("======> is end, stop/release/request %s", videoView.hashCode());
            seekInner(videoView, 0);
        }


    }


    private void requestPlayer(HYVideoView videoView) {
        requestPlayerInner(videoView, true);
    }

    /**
     * Decides from the current player: a stop in progress only queues a request; the same URL
     * resumes if paused, does nothing if playing, and otherwise recreates; a different URL always
     * recreates. The view's URL must be non-null when a player exists, because equals is called on
     * it.
     */
    private void requestPlayerInner(HYVideoView videoView, boolean pollReqIfEmpty) {

        IMediaPlayer player = videoView.getPlayer();
        if (player != null) {
            // A release is already underway, so only mark that a new player must follow it.
            if (videoView.getWaitStopThenRelease()) {
                Timber.tag(TAG).d("======> request player, isWaitStopAndRelease and waiting %s", videoView.hashCode());
                videoView.setWaitReleaseThenRequest(true);
            } else if (videoView.getUrl().equals(player.getUrl())) {
                if (player.isPaused()) {
                    Timber.tag(TAG).d("======> request player, pause just resume %s", videoView.hashCode());
                    player.resume();
                } else if (player.isPlaying()) {
                    Timber.tag(TAG).d("======> request player, is playing do nothing %s", videoView.hashCode());
                    // do nothing
                } else {
                    Timber.tag(TAG).d("======> request player, replay like waiting and release %s", videoView.hashCode());
                    videoView.setWaitReleaseThenRequest(true);
                    stopAndRelease(videoView);
                }
            } else {
                Timber.tag(TAG).d("======> request player, stop/release/request %s", videoView.hashCode());
                videoView.setWaitReleaseThenRequest(true);
                stopAndRelease(videoView);
            }
        } else {
            // pollReqIfEmpty is false only for playAtPosition with autoStart false; requestPlayer
            // always passes true.
            if (pollReqIfEmpty) {
                Timber.tag(TAG).d("======> requestPlayerInner-pollRequestInner, %s", videoView.hashCode());
                createPlayer(videoView);
            } else {
                Timber.tag(TAG).d("======> requestPlayerInner no play and do not poll player, %s", videoView.hashCode());
            }
        }
    }

    /**
     * The player is stored on the view synchronously on the player thread, so later queued
     * messages see it even before the main thread has bound the display.
     */
    private void createPlayer(HYVideoView videoView) {
        mainHandler.post(() -> addProgressListener(videoView));

        // if this url decode with hardware decoder error, then use soft decoder
        boolean isErrorUrl = HardwareDecodeErrorStrategy.getInstance().isErrorUrl(videoView.getUrl());

        // start new player
        Timber.tag(TAG).d("======> produce player for %s", videoView.hashCode());
        HYPlayer player = new HYPlayer.Builder()
                .setAudioMode(false)
                .setHardwareDecoder(isErrorUrl ? false : true)
                .setViewType(videoView.getInitViewType())
                .setListener(videoView.getVodPlayerListenerAdapter())
                .setDefaultCodeRate(videoView.getUsedBitrate())
                .setStartTime(System.currentTimeMillis())
                .build();

        Timber.tag(TAG).d("======> new player set scale mode:" + videoView.getInitScaleMode() );
        player.setScaleMode(videoView.getInitScaleMode());

        // The replay start time is used once and reset to 0; needFixInitPlaybackTime marks that
        // the player started at an offset.
        long startTime = videoView.getReplayStartTime();
        if (startTime == 0) {
            Timber.tag(TAG).d("======> before start player for %s", videoView.hashCode());
            player.startPlay(videoView.getUrl());
        } else {
            Timber.tag(TAG).d("======> before re player for %s %d", videoView.hashCode(), startTime);
            player.playUrl(videoView.getUrl(), startTime);
            videoView.setReplayStartTime(0);
            videoView.setNeedFixInitPlaybackTime(true);
        }

        Timber.tag(TAG).d("======> start player for %s, %s", videoView.hashCode(), videoView.getUrl());

        // waitStart stays true until the view reports its start through MS_WAIT_START_DONE;
        // pauseInner and isPlayingOrWaiting read it meanwhile.
        videoView.setWaitStart(true);
        videoView.setPlayer(player);

        // Binding touches the view, so it runs on the Android main thread.
        mainHandler.post(() -> attachPlayer(videoView, player));
    }

    private void addProgressListener(HYVideoView videoView) {
        videoView.addPlayProgressListener(progressListener);
    }

    private static void attachPlayer(HYVideoView videoView, HYPlayer player) {
        videoView.bindDisplay(player);
        videoView.syncGlobalMute();
    }

    /**
     * No-op for a null view or no player. An already stopped player is only cleaned up. Otherwise
     * stop first; release finishes in onStopInner when the stop callback arrives.
     */
    private void stopAndRelease(HYVideoView videoView) {
        if(videoView == null){
            return;
        }
        IMediaPlayer player = videoView.getPlayer();
        if (player == null) {
            return;
        }
        if(player.isStopped()){
            releasePlayer(videoView);
        }else {
            Timber.tag(TAG).d("======> release player, stop to release %s", videoView.hashCode());
            // onStopInner reads this flag when the stop callback arrives and only then releases.
            videoView.setWaitStopThenRelease(true);
            player.stop();
        }

    }

    private void pauseInner(HYVideoView videoView) {
        IMediaPlayer player = videoView.getPlayer();
        if (isPlaying(videoView)) {
            // isPlaying has already checked that player is non-null.
            player.pause();
            Timber.tag(TAG).d("======> pause player");
        } else if (videoView.getWaitStart() || videoView.getWaitReleaseThenRequest()) {
            videoView.setWaitStartThenPause(true);
            Timber.tag(TAG).d("======> delay pause");
        } else {
            Timber.tag(TAG).d("======> nothing pause");
        }
    }


    /**
     * Stops without setting waitStopThenRelease, so the player stays attached to the view and can
     * be resumed by a later request.
     */
    private void stopPlayer(HYVideoView videoView) {
        IMediaPlayer player = videoView.getPlayer();
        if (player != null) {
            player.stop();
            Timber.tag(TAG).d("======> stop player, %s", videoView.hashCode());
        } else {
            Timber.tag(TAG).d("======> nothing stop, %s", videoView.hashCode());
        }
    }


    private void seekInner(HYVideoView videoView, int currentTimeMs) {
        IMediaPlayer player = videoView.getPlayer();
        if (player != null) {
            Timber.tag(TAG).d("======> seekTo %d", currentTimeMs);

            // A real seek happens only on a playing or paused stream with a non-zero time;
            // otherwise the URL is reloaded at that time. For example, seekInner(view, 0) calls
            // playUrl(url, 0).
            if ((player.isPlaying() || player.isPaused()) && currentTimeMs != 0) {
                player.seekTo(currentTimeMs);
            } else {
                player.playUrl(videoView.getUrl(), currentTimeMs);
            }
        }
    }


    /**
     * Ignored when the view has no player.
     */
    private void changeSpeed(HYVideoView videoView, HYVideoConfigBean.Speed speed) {
        IMediaPlayer player = videoView.getPlayer();
        if (player != null) {
            Timber.tag(TAG).d("======> changePlaySpeed %s", speed);
            player.setPlaySpeed(speed);
        }
    }


    /**
     * Ignored when the view has no player.
     */
    private void changeBitrate(HYVideoView videoView, int bitrate) {
        IMediaPlayer player = videoView.getPlayer();
        if (player != null) {
            Timber.tag(TAG).d("======> changeBitrate %d", bitrate);
            player.setPlayCodeRate(bitrate);
        }
    }


    /**
     * The mode is saved on the view even without a player, so createPlayer applies it to the next
     * player; applyScaleType is posted to the application's main handler.
     */
    private void changeScaleMode(HYVideoView videoView, HYVideoConfigBean.ScaleMode scaleMode) {


        Timber.tag(TAG).d("======> change scale mode:" + scaleMode);
        videoView.setInitScaleMode(scaleMode);

        OXBaseApplication.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                videoView.applyScaleType();
            }
        });

        IMediaPlayer player = videoView.getPlayer();
        if (player != null) {
            player.setScaleMode(scaleMode);
        }
    }

    /**
     * Reloads the view's current URL on the same player at the player's replay time, unlike
     * requestPlayerInner, which rebuilds the player when the URL differs.
     */
    private void updateUrl(HYVideoView videoView) {
        Timber.tag(TAG).d("======> update Url");
        IMediaPlayer player = videoView.getPlayer();
        if (player != null) {
            long replayTime = player.getReplayTime();
            Timber.tag(TAG).d("======> replay time %d", replayTime);
            player.playUrl(videoView.getUrl(), replayTime);
        }
    }


    /**
     * These static queries return false when the view has no player and can be called from any
     * thread.
     */
    public static boolean isPlayerPrepared(HYVideoView videoView) {
        return videoView.getPlayer() != null && videoView.getPlayer().isPrepared();
    }

    public static boolean isPaused(HYVideoView videoView) {
        return videoView.getPlayer() != null && videoView.getPlayer().isPaused();
    }

    public static boolean isPlaying(HYVideoView videoView) {
        return videoView.getPlayer() != null && videoView.getPlayer().isPlaying();
    }

    public static boolean isPlayingOrWaiting(HYVideoView videoView) {
        return isPlaying(videoView) || videoView.getWaitStart() || videoView.getWaitReleaseThenRequest();
    }

    public static boolean isPausedOrEnded(HYVideoView videoView) {
        IMediaPlayer player = videoView.getPlayer();
        // && binds tighter than ||, so this is paused, or ended with loop play on; an ended
        // non-looping player gives false.
        return player != null && (player.isPaused() || player.isEnded() && videoView.isLoopPlay());
    }

    public static boolean usesHardwareDecoder(HYVideoView videoView) {
        return videoView.getPlayer() != null && videoView.getPlayer().usesHardwareDecoder();
    }


    /**
     * Called directly on the caller's thread and not queued on the player thread; a view without a
     * player is ignored.
     */
    public static void setMute(HYVideoView videoView, boolean mute) {
        IMediaPlayer player = videoView.getPlayer();
        if (player == null) {
            return;
        }
        player.setMute(mute);
    }


    /**
     * Message codes for the player handler's switch; each value must stay unique.
     */
    private static final int MS_INIT_SDK = 0;
    private static final int MS_REQUEST_PLAYER_INNER = 2;
    private static final int MS_STOP_AND_RELEASE = 3;
    private static final int MS_READY = 1;
    private static final int MS_WAIT_START_DONE = 4;
    private static final int MS_STOP = 5;
    private static final int MS_END = 6;
    private static final int MS_SEEK = 7;
    private static final int MS_PAUSE = 8;
    private static final int MS_REQUEST_PLAYER = 9;
    private static final int MS_STOP_PLAY = 10;
    private static final int MS_CHANGE_SPEED = 11;
    private static final int MS_UPDATE_URL = 12;
    private static final int MS_CHANGE_BITRATE = 13;
    private static final int MS_CHANGE_SCALEMODE = 14;
}
