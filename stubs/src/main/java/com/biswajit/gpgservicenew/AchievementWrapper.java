/*
 * Stand-in for a Play Games achievement of the B4A library: one achievement of the in-memory
 * GamesService, with its steps and state.
 */
package com.biswajit.gpgservicenew;

public class AchievementWrapper {
    static final int STATE_UNLOCKED = 0;
    static final int STATE_REVEALED = 1;
    static final int STATE_HIDDEN = 2;
    private String id = "";
    private String name = "";
    private String description = "";
    private int totalSteps;
    private PlayerWrapper player;
    int currentSteps;
    int state = STATE_HIDDEN;
    long lastUpdated;

    public AchievementWrapper() {
    }

    AchievementWrapper(String id, String name, String description, int totalSteps, PlayerWrapper player) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.totalSteps = totalSteps;
        this.player = player;
    }

    public String GetAchievementId() {
        return id;
    }

    public String GetName() {
        return name;
    }

    public String GetDescription() {
        return description;
    }

    /** 0 for a standard achievement, 1 for an incremental one. */
    public int GetType() {
        return totalSteps == 0 ? 0 : 1;
    }

    public int GetState() {
        return state;
    }

    public int GetCurrentSteps() {
        return currentSteps;
    }

    public int GetTotalSteps() {
        return totalSteps;
    }

    public String GetFormattedCurrentSteps() {
        // This gives plain digits, while Play Games formats the steps for the locale.
        return Integer.toString(currentSteps);
    }

    public String GetFormattedTotalSteps() {
        return Integer.toString(totalSteps);
    }

    public long GetLastUpdatedTimestamp() {
        return lastUpdated;
    }

    public PlayerWrapper GetPlayer() {
        return player;
    }

    /** The stand-in has no images. */
    public String GetRevealedImageUri() {
        return "";
    }

    public String GetUnlockedImageUri() {
        return "";
    }

    /** The stand-in's achievements give no experience points. */
    public long GetXpValue() {
        return 0;
    }

    /** Sets the steps, up to the total, which unlocks it; answers whether they changed. */
    boolean setSteps(int steps) {
        int before = currentSteps;
        currentSteps = Math.min(steps, totalSteps);
        if (currentSteps == totalSteps) {
            state = STATE_UNLOCKED;
        }
        lastUpdated = System.currentTimeMillis();
        return currentSteps != before;
    }
}
