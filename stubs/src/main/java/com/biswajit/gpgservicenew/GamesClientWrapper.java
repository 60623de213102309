/*
 * Stand-in for the games client of the B4A Play Games library, not the service: answers with the
 * app id and the local player's name from the in-memory GamesService.
 */
package com.biswajit.gpgservicenew;

import anywheresoftware.b4a.BA;

public class GamesClientWrapper {
    public void GetAppId(BA ba) {
        GamesService.get().post(ba, "AppIdReceived", GamesService.get().appId, 0);
    }

    public void GetCurrentAccountName(BA ba) {
        GamesService.get().post(ba, "AccountNameReceived", GamesService.get().playerName, 0);
    }
}
