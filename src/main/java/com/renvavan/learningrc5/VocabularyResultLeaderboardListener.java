/*
 * When the player is signed in, submits toeicScore to the TOEIC score leaderboard and then opens
 * that leaderboard with request code 5001. Otherwise it sets pendingSubmit and starts a
 * user-initiated sign-in.
 */
package com.renvavan.learningrc5;

import android.view.View;

import com.google.android.gms.games.Games;
import com.viet_talent.study.toeic_rc5.R;

class VocabularyResultLeaderboardListener implements View.OnClickListener {
    final Vocabulary_Test_Result result;

    VocabularyResultLeaderboardListener(Vocabulary_Test_Result result) {
        this.result = result;
    }

    public void onClick(View v) {
        if (result.isSignedIn()) {
            // The score is submitted on every tap while signed in, before the leaderboard screen
            // is opened.
            Games.Leaderboards.submitScore(result.getApiClient(), result.getString(R.string.leaderboard_toeic_score), result.toeicScore);
            result.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(result.getApiClient(), result.getString(R.string.leaderboard_toeic_score)), 5001);
            return;
        }
        result.pendingSubmit = true;
        result.beginUserInitiatedSignIn();
    }
}
