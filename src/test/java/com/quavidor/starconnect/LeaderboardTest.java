/*
 * Drives the leaderboard activity under Robolectric. On setup it should start a leaderboard screen
 * carrying the Star Connect board id and a score, then finish. A second case feeds it a resolvable
 * connection failure and checks that a successful resolution leads to the leaderboard being shown
 * again.
 */
package com.quavidor.starconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @Test
    public void submitsTheScoreShowsTheLeaderboardAndFinishes() {
        // A saved level_line of 7 is expected to be submitted as a score of 700.
        LoginPreferenceManager.SaveIntegerData(RuntimeEnvironment.getApplication(), "level_line", 7);
        Activity_Leaderboard leaderboard = Robolectric.buildActivity(Activity_Leaderboard.class).setup().get();
        // Runs the tasks posted to the main looper, so work the activity queues after setup is
        // done before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(leaderboard).getNextStartedActivity();
        assertEquals(leaderboard.getString(R.string.leaderboard_star_connect_score), shown.getStringExtra("leaderboard_id"));
        assertEquals(700L, shown.getLongExtra("score", 0));
        assertTrue(leaderboard.isFinishing());
    }

    @Test
    public void aResolvedSignInErrorReconnectsAndShowsTheLeaderboard() {
        Activity_Leaderboard leaderboard = Robolectric.buildActivity(Activity_Leaderboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the intent from the first showing, so the later read sees only what the reconnect
        // starts.
        shadowOf(leaderboard).getNextStartedActivity();
        // Replaces the shared static client with one that reports back to this activity, so a
        // reconnect reaches its connection callbacks.
        Activity_Leaderboard.mGoogleApiClient = new GoogleApiClient.Builder(leaderboard).addConnectionCallbacks(leaderboard).build();
        // The failure claims a resolution, and its resolution step starts a sign-in intent for a
        // result with the activity's own request code.
        leaderboard.onConnectionFailed(new ConnectionResult() {
            @Override
            public int getErrorCode() {
                return 4;
            }

            @Override
            public boolean hasResolution() {
                return true;
            }

            @Override
            public void startResolutionForResult(Activity activity, int requestCode) {
                activity.startActivityForResult(new Intent("sign-in"), requestCode);
            }
        });
        // Hands RESULT_OK back for that intent, as if sign-in had succeeded; the activity is then
        // expected to connect again and start the leaderboard.
        shadowOf(leaderboard).receiveResult(shadowOf(leaderboard).getNextStartedActivity(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(leaderboard).getNextStartedActivity();
        assertEquals(leaderboard.getString(R.string.leaderboard_star_connect_score), shown.getStringExtra("leaderboard_id"));
    }
}
