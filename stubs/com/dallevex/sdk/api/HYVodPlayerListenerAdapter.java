// Stand-in for the HY VOD player SDK (native, not served): the player listener, every callback a no-op.
package com.dallevex.sdk.api;

import java.util.HashMap;
import java.util.List;

/**
 * Listener base for VOD player callbacks; every method body is empty, so subclasses override only
 * the events they handle.
 */
public class HYVodPlayerListenerAdapter {
    public void onRenderStart(HYVODPlayer player) {
    }

    public void onCacheRomTime(int time) {
    }

    public void onVideoRotateAngle(int angle) {
    }

    public void onStatistic(HYConstant.VodStatisticsKey key, HashMap<String, Long> values) {
    }

    public void onStateChanged(HYVODPlayer player, HYConstant.VodPlayState state) {
    }

    public void onPlaybackTotalTime(HYVODPlayer player, long totalMs) {
    }

    public void onPlaybackTimeChanged(HYVODPlayer player, long timeMs) {
    }

    public void onBufferingChanged(HYVODPlayer player, int percent) {
    }

    public void onCacheTimeChanged(HYVODPlayer player, long timeMs) {
    }

    public void onError(HYVODPlayer player, HYConstant.VodErrorCode code, int extra) {
    }

    public void onVideoSizeChanged(HYVODPlayer player, int width, int height) {
    }

    public void onSwitchingState(HYVODPlayer player, HYConstant.SwitchingState state) {
    }

    public void onCanSwitchingTypes(HYVODPlayer player, List<Long> codeRates) {
    }

    public void onNowPlayCodeRateType(HYVODPlayer player, long codeRate, String name) {
    }

    public void onDecodedVideoData(HYVODPlayer player, int width, int height, int lumaOffset, int[] luma,
                                   int[] chroma, int size, byte[] data) {
    }

    public void onDecodedAudioData(int sampleRate, int channelCount, int sampleBits, byte[] data) {
    }
}
