/*
 * Checks the package-added receiver, which credits hint points when a game from the stored list is
 * installed. Also checks that a received push notification is logged with both its title and its
 * body.
 */
package com.quavidor.starconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.quavidor.starconnect.model.Data;
import com.quavidor.starconnect.utils.PrefClass;
import com.quavidor.starconnect.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installingAStoredGameAddsItsHintPoints() {
        ArrayList<Data> games = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Data game = new Data();
            game.setId("com.quavidor.game" + i);
            games.add(game);
        }
        PrefUtils.setPackages(app, new Gson().toJson(games));
        // The games at stored positions 0, 4 and 7 are worth 5, 3 and 2 points, so the total hint
        // grows 5, 8, 10.
        int[] points = {5, 3, 2};
        int[] installed = {0, 4, 7};
        int hint = 0;
        for (int i = 0; i < installed.length; i++) {
            Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.quavidor.game" + installed[i]));
            // Delivered as the system would, to the receiver that the manifest declares for it.
            shadowOf(app).getReceiversForIntent(added).get(0).onReceive(app, added);
            hint += points[i];
            assertEquals(hint, PrefClass.getHint());
        }
    }

    @Test
    public void receivedPushIsLogged() {
        OneSignal.notificationReceived(new OSNotification("New levels", "Ten more boards to play"));
        String logged = ShadowLog.getLogsForTag("NotificationReceiver").get(0).msg;
        assertTrue(logged.contains("New levels") && logged.contains("Ten more boards to play"));
    }
}
