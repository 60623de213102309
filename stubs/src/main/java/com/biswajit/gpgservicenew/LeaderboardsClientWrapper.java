/*
 * Stand-in for the leaderboards client of the B4A Play Games library, not the service: loads the
 * in-memory GamesService's leaderboards, keeps each one's best score and makes the intents of its
 * screens.
 */
package com.biswajit.gpgservicenew;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.util.ArrayList;

public class LeaderboardsClientWrapper {
    private final ArrayList<LeaderboardWrapper> buffer = new ArrayList<>();

    /**
     * forceReload is ignored in this stub, which always rereads the in-memory list, unlike Play
     * Games, where true drops the locally cached data and fetches from the server.
     */
    public void LoadLeaderboardMetadata(BA ba, boolean forceReload) {
        buffer.clear();
        buffer.addAll(GamesService.get().leaderboards.values());
        GamesService.get().post(ba, "AllLeaderboardMetadataLoaded", buffer.size(), 0);
    }

    public LeaderboardWrapper GetLeaderboardFromBuffer(int index) {
        return buffer.get(index);
    }

    public BufferWrapper GetLeaderboardsBuffer() {
        return new BufferWrapper(buffer);
    }

    /**
     * Keeps the leaderboard's best and answers ScoreSubmitted with what this score did to it; a
     * failed submission answers with no submission data and its status code.
     */
    public void SubmitScoreImmediate(BA ba, String leaderboardId, long score) {
        GamesService service = GamesService.get();
        if (!service.leaderboards.containsKey(leaderboardId)) {
            service.post(ba, "ScoreSubmitted", null, GamesService.STATUS_UNKNOWN_ID);
            return;
        }
        Long best = service.bestScores.get(leaderboardId);
        boolean newBest = best == null || score > best;
        if (newBest) {
            service.bestScores.put(leaderboardId, score);
        }
        service.post(ba, "ScoreSubmitted", new ScoreSubmissionDataWrapper(leaderboardId, score, newBest), 0);
    }

    public void GetAllLeaderboardsIntent(BA ba) {
        GamesService.get().post(ba, "ReceivedAllLeaderboardsIntent", wrap(new Intent(GamesService.SHOW_LEADERBOARDS)), 0);
    }

    public void GetLeaderboardIntent(BA ba, String leaderboardId) {
        GamesService.get().post(ba, "ReceivedLeaderboardsIntent",
                wrap(new Intent(GamesService.SHOW_LEADERBOARDS).putExtra(GamesService.LEADERBOARD_ID, leaderboardId)), 0);
    }

    static IntentWrapper wrap(Intent intent) {
        return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent);
    }
}
