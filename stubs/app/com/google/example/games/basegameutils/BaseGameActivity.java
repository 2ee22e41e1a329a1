// Stand-in for the Google Play games sign-in helper activity (sign-in is not rebuilt here). It starts
// signed out; a user-initiated sign-in signs in with no account and reports success.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
    private final GoogleApiClient apiClient = new GoogleApiClient();
    private boolean signedIn;

    public boolean isSignedIn() {
        return signedIn;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Succeeds at once here; the real helper connects and may fail.
     */
    public void beginUserInitiatedSignIn() {
        signedIn = true;
        onSignInSucceeded();
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();
}
