/*
 * Keeps one looping MediaPlayer for the background track, created on the first play request and
 * reused after that. A stop request only pauses it, so the next play resumes from the same point,
 * and destroying the service releases it.
 */
package com.quavidor.starconnect;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the background music in a loop. Each start carries "isPlay": true plays, false stops.
 */
public class BackgroundSoundService extends Service {
    MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra reads as false, so an intent without "isPlay" is handled as a stop.
        if (intent.getBooleanExtra("isPlay", false)) {
            if (player == null) {
                player = MediaPlayer.create(this, R.raw.background_music);
                player.setLooping(true);
            }
            player.start();
        } else if (player != null) {
            player.pause();
        }
        // Not sticky: if the process is killed, the system does not restart the service by itself.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
