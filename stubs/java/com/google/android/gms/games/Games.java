// Stand-in for Play Games: the leaderboards keep each submitted score per leaderboard id, and the
// leaderboard screen's intent names the leaderboard and carries its kept score.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.Map;

public final class Games {
    public static final Api<Void> API = new Api<>();
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final LeaderboardsClient Leaderboards = new LeaderboardsClient();

    public static final class LeaderboardsClient {
        public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
        private final Map<String, Long> scores = new HashMap<>();

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            scores.put(leaderboardId, score);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD)
                    .putExtra("leaderboard_id", leaderboardId)
                    .putExtra("score", scores.get(leaderboardId));
        }
    }
}
