/*
 * Plays short sound effects through one shared SoundPool. The single instance must get init with a
 * Context before playSound is called. playSound checks the user's sound setting and scales
 * playback to the music stream's current volume.
 */
package com.quavidor.starconnect.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.quavidor.starconnect.R;

import java.util.HashMap;

public class Effects {
    private static final Effects INSTANCE = new Effects();
    private static final String TAG = Effects.class.toString();
    private Context context;
    private SoundPool mSoundPool;
    private AudioManager mAudioManager;
    private HashMap<Integer, Integer> mSoundPoolMap;

    private Effects() {
    }

    public static Effects getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;

        //initializing sound pool
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

        //loading click sound
        mSoundPoolMap = new HashMap<Integer, Integer>();
        // Key 1 maps to the pool's sample id for the click sound, and playSound looks its argument
        // up here, so 1 is the only id it can play.
        mSoundPoolMap.put(1, mSoundPool.load(context, R.raw.click, 1));

//initialize audio manager
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    }

    public void playSound(int soundId) {
        boolean soundOn = PrefUtils.isSoundOn(context);
        if (soundOn) {
            //getting audio volume
            float streamVolumeCurrent = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Fraction of full volume: level 7 of 15 gives about 0.47, used for both channels with
            // priority 1, no loop and normal rate.
            float volume = streamVolumeCurrent / streamVolumeMax;

            //play
            soundId = mSoundPoolMap.get(soundId);
            mSoundPool.play(soundId, volume, volume, 1, 0, 1.0f);
        }
    }
}
