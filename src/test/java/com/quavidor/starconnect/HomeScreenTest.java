/*
 * Drives the home screen under Robolectric: each test builds MainActivity, clicks its views and
 * checks what it started (activities, the music service, dialogs) and what it stored. The shadow
 * application queues started intents and services, and tests read them one at a time. A test that
 * expects a particular start must first consume or drain the ones queued before it. Preferences
 * written earlier in a test carry over into activities built later in the same test.
 */
package com.quavidor.starconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.ImageView;

import com.quavidor.starconnect.utils.Effects;
import com.quavidor.starconnect.utils.PrefClass;
import com.quavidor.starconnect.utils.PrefUtils;
import com.quavidor.starconnect.utils.PreferenceManager;
import com.quavidor.starconnect.utils.Screen_Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks the view, then reports where the next started activity goes: its class name when the
     * intent names a component, otherwise its data URI, as for store links. Throws if nothing was
     * started, because the intent is then null.
     */
    static String started(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /**
     * Returns null once no service start is left in the queue.
     */
    static Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void buttonsAndPromotionsOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Screen_Level.class.getName(), started(home, R.id.button_play));
        assertEquals(Activity_Leaderboard.class.getName(), started(home, R.id.button_leaderboard));
        // Each promotion view must open the store page of its own package under this prefix.
        String store = "https://play.google.com/store/apps/details?id=com.quavidor.";
        assertEquals(store + "steptoforward.blockpuzzle", started(home, R.id.ad_block_puzzel));
        assertEquals(store + "candy.jam.blast", started(home, R.id.ad_candy_jam_blast));
        assertEquals(store + "tictactoe.emoji", started(home, R.id.ad_tic_tac_toi_emoji));
        assertEquals(store + "hexa.block.puzzle", started(home, R.id.ad_classic_block_puzzel));
    }

    @Test
    public void backAsksToQuit() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press opens the quit dialog. No must dismiss it and leave the activity
        // running.
        home.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.button_no).performClick();
        assertFalse(quit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_yes).performClick();
        // Yes must send the user to the launcher through a HOME-category intent and finish the
        // activity.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingPromptShowsAfterTwoSecondsUntilRated() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // No dialog may appear before the two-second delay has elapsed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal posted by the click run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(later.isShowing());
        // Later stores nothing, so the prompt must come back on the next launch.
        assertEquals(0, PreferenceManager.get_rate());

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        // A different dialog that is showing proves the prompt was shown again.
        assertTrue(rate != later && rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.quavidor.starconnect",
                shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(1, PreferenceManager.get_rate());

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After rating, the third launch shows no new dialog; the latest is still the one that was
        // rated.
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void settingsSwitchesShowStoreAndDriveMusicAndClicks() {
        // Sound effects start off, so opening settings must not play the click sound.
        PrefUtils.markSoundOn(app, false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the Effects sound pool by reflection so its shadow can report which sound
        // resources were played.
        SoundPool pool = ReflectionHelpers.getField(Effects.getInstance(), "mSoundPool");
        home.findViewById(R.id.button_setting).performClick();
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.click));
        Dialog settings = ShadowDialog.getLatestDialog();
        ImageView music = settings.findViewById(R.id.btn_music);
        ImageView sound = settings.findViewById(R.id.btn_sound);
        assertEquals(R.drawable.switchon, shadowOf(music.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.switchoff, shadowOf(sound.getDrawable()).getCreatedFromResId());

        while (nextService() != null) ;
        // With the service queue drained just above, the next start is the one this toggle sends.
        // Switching off writes false to both music settings and sends isPlay false; switching on
        // reverses both.
        music.performClick();
        assertEquals(R.drawable.switchoff, shadowOf(music.getDrawable()).getCreatedFromResId());
        assertFalse(PrefUtils.isMusicOn(app) || PrefClass.getSound());
        assertFalse(nextService().getBooleanExtra("isPlay", true));
        music.performClick();
        assertTrue(PrefUtils.isMusicOn(app) && PrefClass.getSound());
        assertTrue(nextService().getBooleanExtra("isPlay", false));

        // Turning effects on must make the next settings click play the click sound, and the
        // reopened dialog must show the stored state.
        sound.performClick();
        assertEquals(R.drawable.switchon, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertTrue(PrefUtils.isSoundOn(app));
        home.findViewById(R.id.button_setting).performClick();
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.click));
        ImageView reopened = ShadowDialog.getLatestDialog().findViewById(R.id.btn_sound);
        assertEquals(R.drawable.switchon, shadowOf(reopened.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homeAndLevelScreensPlayMusicBySetting() {
        // Stores the level map before either screen is built, as a launch would.
        LaunchTest.seedLevels();
        for (Class<? extends Activity> screen : new Class[] {MainActivity.class, Screen_Level.class}) {
            ActivityController<? extends Activity> on = Robolectric.buildActivity(screen).create();
            // With music on, create, resume and pause each send one service start: play, play,
            // then stop.
            assertTrue(nextService().getBooleanExtra("isPlay", false));
            on.start().resume();
            assertTrue(nextService().getBooleanExtra("isPlay", false));
            on.pause();
            assertFalse(nextService().getBooleanExtra("isPlay", true));

            PrefClass.setSound(false);
            ActivityController<? extends Activity> off = Robolectric.buildActivity(screen).create();
            // With music off, create sends a stop, and resume and pause send nothing at all.
            assertFalse(nextService().getBooleanExtra("isPlay", true));
            off.start().resume().pause();
            assertNull(nextService());
            PrefClass.setSound(true);
        }
    }
}
