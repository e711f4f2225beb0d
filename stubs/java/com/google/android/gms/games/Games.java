/* Stand-in for Google Play Games (not the real SDK): scores and achievements are kept in memory. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Play Games for a connected client: leaderboards keep each board's best score, achievements the
 * unlocked ids (both readable by tests); the list screens are intents for the Games app.
 */
public final class Games {
    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();

    private Games() {
    }

    static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static final class Leaderboards {
        /** Best submitted score by leaderboard id. */
        public static final Map<String, Long> scores = new ConcurrentHashMap<String, Long>();

        private Leaderboards() {
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            Long best = scores.get(leaderboardId);
            // A higher score always counts as better here; a real leaderboard may rank lower
            // scores first.
            if (best == null || score > best.longValue()) {
                scores.put(leaderboardId, Long.valueOf(score));
            }
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS").setPackage("com.google.android.play.games");
        }
    }

    public static final class Achievements {
        /** Unlocked achievement ids. */
        public static final Set<String> unlocked = ConcurrentHashMap.newKeySet();

        private Achievements() {
        }

        public static void unlock(GoogleApiClient client, String id) {
            checkConnected(client);
            unlocked.add(id);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS").setPackage("com.google.android.play.games");
        }
    }
}
