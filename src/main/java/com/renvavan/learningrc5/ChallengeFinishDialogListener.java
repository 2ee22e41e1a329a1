/*
 * Dialog button handler that finishes Challenge_Mode; it ignores the dialog and the which
 * argument, so every button it is attached to ends the challenge.
 */
package com.renvavan.learningrc5;

import android.content.DialogInterface;

class ChallengeFinishDialogListener implements DialogInterface.OnClickListener {
    final Challenge_Mode mode;

    ChallengeFinishDialogListener(Challenge_Mode mode) {
        this.mode = mode;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.mode.finish();
    }
}
