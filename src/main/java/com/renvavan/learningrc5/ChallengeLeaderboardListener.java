/*
 * When the player is signed in, opens the Play Games challenge high-score leaderboard. Otherwise
 * it sets pendingScoreSubmit on Challenge_Mode and starts a user-initiated sign-in.
 */
package com.renvavan.learningrc5;

import android.view.View;

import com.google.android.gms.games.Games;
import com.viet_talent.study.toeic_rc5.R;

class ChallengeLeaderboardListener implements View.OnClickListener {
    final Challenge_Mode mode;

    ChallengeLeaderboardListener(Challenge_Mode mode) {
        this.mode = mode;
    }

    public void onClick(View v) {
        if (this.mode.isSignedIn()) {
            // 5001 is the request code passed back to the activity's onActivityResult.
            this.mode.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(this.mode.getApiClient(), this.mode.getString(R.string.leaderboard_challenge_high_score)), 5001);
            return;
        }
        this.mode.pendingScoreSubmit = true;
        this.mode.beginUserInitiatedSignIn();
    }
}
