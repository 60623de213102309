/*
 * Stand-in for the achievements client of the B4A Play Games library, not the service: loads,
 * reveals, unlocks and steps the achievements of the in-memory GamesService.
 */
package com.biswajit.gpgservicenew;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class AchievementsClientWrapper {
    private final ArrayList<AchievementWrapper> buffer = new ArrayList<>();

    public void Load(BA ba, boolean forceReload) {
        // forceReload is ignored here and the in-memory list is always copied, while Play Games
        // chooses between cache and server by it.
        buffer.clear();
        buffer.addAll(GamesService.get().achievements);
        GamesService.get().post(ba, "AchievementsLoaded", buffer.size(), 0);
    }

    public AchievementWrapper GetAchievementFromBuffer(int index) {
        return buffer.get(index);
    }

    public BufferWrapper GetAchievementsBuffer() {
        return new BufferWrapper(buffer);
    }

    public void UnlockImmediate(BA ba, String achievementId) {
        AchievementWrapper a = GamesService.get().achievement(achievementId);
        if (a != null) {
            a.state = AchievementWrapper.STATE_UNLOCKED;
            a.lastUpdated = System.currentTimeMillis();
        }
        GamesService.get().post(ba, "AchievementUnlocked", achievementId, status(a));
    }

    public void RevealImmediate(BA ba, String achievementId) {
        AchievementWrapper a = GamesService.get().achievement(achievementId);
        if (a != null && a.state == AchievementWrapper.STATE_HIDDEN) {
            a.state = AchievementWrapper.STATE_REVEALED;
            a.lastUpdated = System.currentTimeMillis();
        }
        GamesService.get().post(ba, "AchievementRevealed", achievementId, status(a));
    }

    /** Adds the steps; reaching the total unlocks it. */
    public void IncrementImmediate(BA ba, String achievementId, int numSteps) {
        AchievementWrapper a = GamesService.get().achievement(achievementId);
        if (a != null) {
            // A standard achievement has a total of 0, so any increment of zero or more unlocks it
            // here, while Play Games rejects increments to an achievement that is not incremental.
            a.setSteps(a.currentSteps + numSteps);
        }
        GamesService.get().post(ba, "AchievementIncrementCompleted", achievementId,
                a != null && a.state == AchievementWrapper.STATE_UNLOCKED, status(a));
    }

    /** Raises the steps to the given number; fewer steps than it has leave them as they are. */
    public void SetStepsImmediate(BA ba, String achievementId, int steps) {
        AchievementWrapper a = GamesService.get().achievement(achievementId);
        boolean changed = a != null && steps > a.currentSteps && a.setSteps(steps);
        GamesService.get().post(ba, "AchievementStepsChanged", achievementId, changed, status(a));
    }

    public void GetAchievementsIntent(BA ba) {
        GamesService.get().post(ba, "ReceivedAchievementsIntent", LeaderboardsClientWrapper.wrap(new Intent(GamesService.SHOW_ACHIEVEMENTS)), 0);
    }

    private static int status(AchievementWrapper a) {
        return a == null ? GamesService.STATUS_UNKNOWN_ID : 0;
    }
}
