/*
 * Stand-in for Google Play Games Services, not the service itself: one in-memory game service for
 * the app's process, with the local player and the leaderboards and achievements of games.txt.
 * Every answer is an event posted to the main looper, named with the prefix that
 * SignInManager.Initialize gave.
 */
package com.biswajit.gpgservicenew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class GamesService {
    /** The status code of an answer about a leaderboard or achievement that the service lacks. */
    static final int STATUS_UNKNOWN_ID = 26503;
    /** The actions of the intents that would show the service's screens. */
    public static final String SHOW_LEADERBOARDS = "com.biswajit.gpgservicenew.SHOW_LEADERBOARDS";
    public static final String SHOW_ACHIEVEMENTS = "com.biswajit.gpgservicenew.SHOW_ACHIEVEMENTS";
    public static final String LEADERBOARD_ID = "leaderboardId";
    private static GamesService current;

    private final Context process = BA.applicationContext;
    String prefix = "";
    int signInError;
    boolean errorHasResolution;
    String appId;
    String playerName;
    final PlayerWrapper player = new PlayerWrapper();
    final LinkedHashMap<String, LeaderboardWrapper> leaderboards = new LinkedHashMap<>();
    final HashMap<String, Long> bestScores = new HashMap<>();
    final ArrayList<AchievementWrapper> achievements = new ArrayList<>();

    private GamesService() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                GamesService.class.getResourceAsStream("games.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\\|");
                if (f[0].equals("app")) {
                    appId = f[1];
                } else if (f[0].equals("player")) {
                    playerName = f[1];
                } else if (f[0].equals("leaderboard")) {
                    leaderboards.put(f[1], new LeaderboardWrapper(f[1], f[2]));
                } else if (f[0].equals("achievement")) {
                    achievements.add(new AchievementWrapper(f[1], f[2], f[3], Integer.parseInt(f[4]), player));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The service of this process: a new process (a new application) starts a new one. */
    static GamesService get() {
        if (current == null || current.process != BA.applicationContext) {
            current = new GamesService();
        }
        return current;
    }

    /**
     * Makes the next sign-ins fail with this status code, as a test asks, until a resolution
     * resolves a failure that has one.
     */
    public static void FailSignIn(int statusCode, boolean hasResolution) {
        get().signInError = statusCode;
        get().errorHasResolution = hasResolution;
    }

    AchievementWrapper achievement(String id) {
        for (AchievementWrapper a : achievements) {
            if (a.GetAchievementId().equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** Raises prefix_event on the BA once the main looper runs, after the call has returned. */
    void post(BA ba, String event, Object... params) {
        String name = prefix + "_" + event;
        new Handler(Looper.getMainLooper()).post(() -> ba.raiseEvent(this, name, params));
    }
}
