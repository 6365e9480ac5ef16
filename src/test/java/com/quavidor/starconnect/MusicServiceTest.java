/*
 * Starts the background sound service with an isPlay extra. A value of true plays the player in a
 * loop, false stops playback, and true again resumes it.
 */
package com.quavidor.starconnect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    @Test
    public void playsInALoopAndStops() {
        // Gives every data source empty media info, so Robolectric's media player accepts the
        // service's source instead of failing to prepare it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Intent play = new Intent(RuntimeEnvironment.getApplication(), BackgroundSoundService.class).putExtra("isPlay", true);
        ServiceController<BackgroundSoundService> service = Robolectric.buildService(BackgroundSoundService.class, play).create().startCommand(0, 1);
        assertTrue(service.get().player.isPlaying());
        assertTrue(service.get().player.isLooping());

        // Each later command goes to the same service instance with a new start id, so the same
        // player is checked each time.
        service.withIntent(new Intent(play).putExtra("isPlay", false)).startCommand(0, 2);
        assertFalse(service.get().player.isPlaying());
        service.withIntent(play).startCommand(0, 3);
        assertTrue(service.get().player.isPlaying());
    }
}
