/*
 * Stand-in for the Play Games entry point of the B4A library, not the service: hands out the
 * clients of the in-memory GamesService and starts its screens for a result.
 */
package com.biswajit.gpgservicenew;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class GamesWrapper {
    public GamesClientWrapper GetGamesClient(BA ba) {
        return new GamesClientWrapper();
    }

    public LeaderboardsClientWrapper GetLeaderboardsClient(BA ba) {
        return new LeaderboardsClientWrapper();
    }

    public PlayersClientWrapper GetPlayersClient(BA ba) {
        return new PlayersClientWrapper();
    }

    public AchievementsClientWrapper GetAchievementsClient(BA ba) {
        return new AchievementsClientWrapper();
    }

    /** Starts the screen for a result, which comes back as OnGPGSActivityResult(name, code, intent). */
    public void StartActivityForResult(BA ba, IntentWrapper intent, String name) {
        ba.startActivityForResult((resultCode, data) -> GamesService.get().post(ba, "OnGPGSActivityResult", name, resultCode,
                AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), data)), intent.getObject());
    }
}
