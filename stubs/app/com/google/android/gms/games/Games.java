// Stand-in for Google Play services (no registry serves it here): the games leaderboards. They keep each leaderboard's
// best submitted score in memory, and the leaderboard screen is an intent naming the leaderboard.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static final class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

        private final Map<String, Long> best = new ConcurrentHashMap<String, Long>();

        /**
         * This stub only keeps the best score in memory, while Play Games sends the score to its
         * servers.
         */
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            best.merge(leaderboardId, score, Math::max);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }

        /** The best score submitted to the leaderboard, or null when none was. */
        public Long getBestScore(String leaderboardId) {
            return best.get(leaderboardId);
        }
    }
}
