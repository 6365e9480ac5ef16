/*
 * Runs the network-backed screens against a local server process that is started once for the
 * class. It covers the splash storing the fetched leaderboard, the name entry that registers the
 * player and fills the shared rank map, and the more-games list built from a games feed. Replies
 * arrive asynchronously, so each test polls with await. Await keeps the main looper running until
 * a stored value or an adapter shows up. Stored preferences, GameActivity's static rank map and
 * the installed packages are the state the screens share with these checks.
 */
package com.quavidor.starconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.starconnect.model.Data;
import com.quavidor.starconnect.model.ItemData;
import com.quavidor.starconnect.pack.GameActivity;
import com.quavidor.starconnect.pack.MoreGameActivity;
import com.quavidor.starconnect.utils.PrefUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Jobs that talk to the leaderboard service and the games feed, here the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    static Process server;
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs the server's single source file with the JDK that runs the tests, merging error
        // output into standard output so only one stream has to be read.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StandInServer.java")
                .redirectErrorStream(true).start();
        // Blocks until the server prints its first line, so no test starts before that line
        // appears.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /**
     * Polls up to 200 times with 50 ms pauses, about ten seconds in all. Each round idles the main
     * looper so callbacks posted to it get delivered, and the final assert fails the test if the
     * condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Reads the stored static_board JSON back as the map from row index to player; Gson turns the
     * JSON keys back into Integers.
     */
    HashMap<Integer, ItemData> board() {
        return new Gson().fromJson(LoginPreferenceManager.GetStringData(app, "static_board"), new TypeToken<HashMap<Integer, ItemData>>() {}.getType());
    }

    @Test
    public void splashStoresThePlayersAnsweredOnlyWhenThereAreAny() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> LoginPreferenceManager.GetStringData(app, "static_board") != null);
        HashMap<Integer, ItemData> players = board();
        assertEquals("1", players.get(0).lb_rank);
        assertEquals("Leo", players.get(0).lb_username);
        // No key equals the player count, so the stored keys do not run past the last player.
        assertFalse(players.containsKey(players.size()));

        // Successful replies with an empty leaderboard list must leave the stored board unchanged,
        // whichever status code they carry.
        String stored = LoginPreferenceManager.GetStringData(app, "static_board");
        splash.new Data1().onSuccess(200, null, "{\"status_code\":0,\"leaderboar_info\":[]}".getBytes());
        splash.new Data1().onSuccess(200, null, "{\"status_code\":1,\"leaderboar_info\":[]}".getBytes());
        assertEquals(stored, LoginPreferenceManager.GetStringData(app, "static_board"));
    }

    @Test
    public void enteredNameIsStoredPostedWithTheLevelAndRanked() throws Exception {
        GameActivity.mHashmap.clear();
        LoginPreferenceManager.SaveIntegerData(app, "current_level", 12);
        // A current_level of 12 is expected to come back as the stored level string "12".
        Activity_Enter_UserName enter = Robolectric.buildActivity(Activity_Enter_UserName.class).setup().get();
        // With the name field empty, the button only shows a toast and the activity stays open.
        enter.findViewById(R.id.button_rate).performClick();
        assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
        assertFalse(enter.isFinishing());

        ((EditText) enter.findViewById(R.id.et_userName)).setText("Ann");
        enter.findViewById(R.id.button_rate).performClick();
        assertEquals("Ann", LoginPreferenceManager.GetStringData(app, "lb_user_Name"));
        // The leaderboard screen is started from the application context, so its intent is read
        // from the application's shadow.
        assertEquals(Activity_Leaderboard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        await(() -> LoginPreferenceManager.GetStringData(app, "uniq_user_rank") != null);
        assertNotNull(LoginPreferenceManager.GetStringData(app, "token"));
        assertEquals("Ann", LoginPreferenceManager.GetStringData(app, "uniq_user_username"));
        assertEquals("12", LoginPreferenceManager.GetStringData(app, "uniq_user_level"));
        // The shared map keys each player as rank + "/" + id. The new player's key is built from
        // the stored rank and id, and Leo's 1/103 entry comes from the same reply.
        String me = LoginPreferenceManager.GetStringData(app, "uniq_user_rank") + "/" + LoginPreferenceManager.GetStringData(app, "uniq_user_id");
        assertEquals("Ann", GameActivity.mHashmap.get(me));
        assertEquals("Leo", GameActivity.mHashmap.get("1/103"));
        GameActivity.mHashmap.clear();
    }

    @Test
    public void moreGamesMergesTheFeedAndListsGamesNotInstalled() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.quavidor.candy.jam.blast";
        // Registers one of the feed's games as installed, so the list has to leave it out.
        shadowOf(app.getPackageManager()).installPackage(installed);
        // The screen is opened twice to check that a second fetch merges into the stored list
        // without duplicating it. Each time 7 games are shown, and the stored list ends with 8.
        for (int open = 0; open < 2; open++) {
            MoreGameActivity more = Robolectric.buildActivity(MoreGameActivity.class).setup().get();
            RecyclerView list = more.findViewById(R.id.recyclerview_more_games);
            await(() -> list.getAdapter() != null);
            assertEquals(7, list.getAdapter().getItemCount());
        }
        ArrayList<Data> stored = new Gson().fromJson(PrefUtils.getPackages(app), new TypeToken<ArrayList<Data>>() {}.getType());
        assertEquals(8, stored.size());
        // These are the expected hint points for each stored game, by its position in the stored
        // list.
        int[] hints = {5, 5, 5, 3, 3, 3, 3, 2};
        for (int i = 0; i < hints.length; i++) {
            // The hint field is read by reflection, because the test cannot reach it directly.
            assertEquals(hints[i], (int) org.robolectric.util.ReflectionHelpers.getField(stored.get(i), "hint"));
        }

        MoreGameActivity more = Robolectric.buildActivity(MoreGameActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerview_more_games);
        await(() -> list.getAdapter() != null);
        // Measures and lays out the list at 480 by 800 so it creates row views; without a layout
        // pass there is no view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        // Row 0 opens the Play Store page for its package.
        assertEquals("https://play.google.com/store/apps/details?id=com.quavidor.hexa.block.puzzle", store.getDataString());
        more.findViewById(R.id.button_back).performClick();
        assertTrue(more.isFinishing());

        // With no active network, the screen shows a connection error dialog instead of the list.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MoreGameActivity.class).setup();
        assertEquals("Connection Error!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
