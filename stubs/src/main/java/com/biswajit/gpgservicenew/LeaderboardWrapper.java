/*
 * Stand-in for a Play Games leaderboard of the B4A library: its id and display name.
 */
package com.biswajit.gpgservicenew;

public class LeaderboardWrapper {
    private String id;
    private String displayName;

    public LeaderboardWrapper() {
    }

    LeaderboardWrapper(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String GetLeaderboardId() {
        return id;
    }

    public String GetDisplayName() {
        return displayName;
    }
}
