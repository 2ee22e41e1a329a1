/*
 * Game-over ad button handler: it keeps the drawn ad number and opens a store details page through
 * Challenge_Mode.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The game-over ad button: opens the store page of the advertised app, the babybird app when the
 * drawn number is even (its banner is shown then).
 */
class ChallengeAdClickListener implements View.OnClickListener {
    final Challenge_Mode mode;
    private final int adNumber;

    ChallengeAdClickListener(Challenge_Mode mode, int adNumber) {
        this.mode = mode;
        this.adNumber = adNumber;
    }

    public void onClick(View v) {
        // Parity picks the app: 4 gives the first id and 3 the second; a negative odd number
        // leaves remainder -1 and also gives the second.
        String app = (adNumber % 2 == 0) ? "com.example.babybird" : "com.example.toeic_lc";
        this.mode.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + app)));
    }
}
