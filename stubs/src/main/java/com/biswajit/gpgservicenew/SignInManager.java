/*
 * Stand-in for the Play Games sign-in of the B4A library, not the service: signs the local player
 * in to the in-memory GamesService.
 */
package com.biswajit.gpgservicenew;

import anywheresoftware.b4a.BA;

public class SignInManager {
    private BA ba;

    public void Initialize(BA ba, String eventPrefix) {
        this.ba = ba;
        GamesService.get().prefix = eventPrefix;
    }

    public void SilentSignIn(String serverClientId, boolean snapshots) {
        GamesService service = GamesService.get();
        if (service.signInError != 0) {
            service.post(ba, "SignInFailed", service.signInError, "Sign-in failed with status " + service.signInError);
            return;
        }
        service.post(ba, "Connected");
    }

    public void ManualSignIn(String serverClientId, boolean snapshots) {
        // This stub goes the same way as a silent sign-in and shows no sign-in screen, unlike Play
        // Games, whose manual sign-in starts one for the player.
        SilentSignIn(serverClientId, snapshots);
    }

    public void SignOut() {
        GamesService.get().post(ba, "SignOutComplete");
    }

    public boolean HasResolution() {
        return GamesService.get().errorHasResolution;
    }

    /** The player resolves the failure, and the sign-in goes through. */
    public void StartResolutionForResult() {
        GamesService service = GamesService.get();
        service.signInError = 0;
        service.errorHasResolution = false;
        service.post(ba, "ResolutionResult", "RESULT_OK");
        SilentSignIn("", false);
    }
}
