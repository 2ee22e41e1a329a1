/*
 * Resumes a paused challenge by posting the timer task to run after one second and setting
 * timerRunning back to true.
 */
package com.renvavan.learningrc5;

import android.content.DialogInterface;

class ChallengeResumeDialogListener implements DialogInterface.OnClickListener {
    final Challenge_Mode mode;

    ChallengeResumeDialogListener(Challenge_Mode mode) {
        this.mode = mode;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.mode.handler.postDelayed(this.mode.timerTask, 1000);
        this.mode.timerRunning = true;
    }
}
