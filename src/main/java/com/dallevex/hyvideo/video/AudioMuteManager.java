/*
 * Process-wide holder of a muted flag that starts true; the nested holder class creates the single
 * instance lazily, on the first getInstance call.
 */
package com.dallevex.hyvideo.video;

public class AudioMuteManager {
    private boolean audioMuted = true;//默认静音状态

    public boolean isAudioMuted() {
        return this.audioMuted;
    }

    private static class SingletonHolder2 {
        private static final AudioMuteManager instance = new AudioMuteManager();
    }

    public static AudioMuteManager getInstance() {
        return SingletonHolder2.instance;
    }

}
