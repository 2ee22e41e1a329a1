/*
 * Pause button handler that reaches into Challenge_Mode's handler, timer task and timerRunning
 * flag, then asks the activity to show its exit dialog.
 */
package com.renvavan.learningrc5;

import android.view.View;

/**
 * Stops the countdown before showing the exit dialog so time cannot run out while the dialog is
 * open.
 */
final class ChallengePauseListener implements View.OnClickListener {
    final Challenge_Mode challenge;

    ChallengePauseListener(Challenge_Mode challenge) {
        this.challenge = challenge;
    }

    @Override
    public void onClick(View v) {
        challenge.handler.removeCallbacks(challenge.timerTask);
        challenge.timerRunning=false;
        challenge.showExitDialog();
    }
}
