package com.synolix.scaffold.ugc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ImageView;

import com.synolix.scaffold.R;

/**
 * On each android.media.VOLUME_CHANGED_ACTION, shows the sound icon while the music stream has
 * volume and the mute icon at 0, the same rule the screens use for the starting state.
 */
public class VolumeBroadcastReceiver extends BroadcastReceiver {
    private final ImageView muteIv;

    public VolumeBroadcastReceiver(ImageView muteIv) {
        this.muteIv = muteIv;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
            muteIv.setImageResource(R.drawable.ic_sound_72x72);
        } else {
            muteIv.setImageResource(R.drawable.ic_mute_72x72);
        }
    }
}
