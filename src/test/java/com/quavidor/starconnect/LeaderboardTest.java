package com.quavidor.starconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @Test
    public void submitsTheScoreShowsTheLeaderboardAndFinishes() {
        LoginPreferenceManager.SaveIntgerData(RuntimeEnvironment.getApplication(), "level_line", 7);
        Activity_Leaderboard leaderboard = Robolectric.buildActivity(Activity_Leaderboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(leaderboard).getNextStartedActivity();
        assertEquals(leaderboard.getString(R.string.leaderboard_star_connect_score), shown.getStringExtra("leaderboard_id"));
        assertEquals(700L, shown.getLongExtra("score", 0));
        assertTrue(leaderboard.isFinishing());
    }
}
