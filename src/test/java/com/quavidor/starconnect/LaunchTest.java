/*
 * Checks first and later launches: the application class, the splash screen's font, the level map
 * it seeds and its hand-off to the home screen. levels and seedLevels read and write the same JSON
 * map under "level" that holds the game's stars, and other tests reuse them to set up progress.
 */
package com.quavidor.starconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.starconnect.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    public static HashMap<String, Integer> levels() {
        return new Gson().fromJson(LoginPreferenceManager.GetStringData(RuntimeEnvironment.getApplication(), "level"),
                new TypeToken<HashMap<String, Integer>>() {}.getType());
    }

    /** Stores the "level" map as the first launch seeds it, with the given stars for the first levels. */
    public static void seedLevels(int... stars) {
        HashMap<String, Integer> levels = new HashMap<>();
        // Keys run from level0 to level208, 209 entries in all, and any level past the given stars
        // gets 0. For seedLevels(3, 2), level0 is 3, level1 is 2 and the rest are 0.
        for (int i = 0; i <= 208; i++) {
            levels.put("level" + i, i < stars.length ? stars[i] : 0);
        }
        LoginPreferenceManager.SaveStringData(RuntimeEnvironment.getApplication(), "level", new Gson().toJson(levels));
    }

    @Test
    public void launchSeedsLevelsShowsSplashThenOpensHome() {
        // The application object itself is the PreferenceManager, and a fresh install starts at
        // level 1.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PreferenceManager);
        assertEquals(1, PreferenceManager.GetLevel());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView loading = splash.get().findViewById(R.id.text_loading);
        assertEquals("Brandon_med.otf", ((ShadowLegacyTypeface) Shadow.extract(loading.getTypeface())).getFontDescription().getFamilyName());
        HashMap<String, Integer> levels = levels();
        assertEquals(209, levels.size());
        assertEquals(Integer.valueOf(0), levels.get("level208"));

        // Half a second of main-looper time is enough for the splash screen's delayed hand-off to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void laterLaunchKeepsStoredStars() {
        // A map that is already stored must come back unchanged, not reseeded to 209 entries.
        HashMap<String, Integer> stored = new HashMap<>();
        stored.put("level0", 3);
        LoginPreferenceManager.SaveStringData(RuntimeEnvironment.getApplication(), "level", new Gson().toJson(stored));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(stored, levels());
    }
}
