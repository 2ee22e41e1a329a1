/*
 * Dismisses the exit dialog and then finishes the Challenge_Mode activity, so confirming the exit
 * closes the challenge screen.
 */
package com.renvavan.learningrc5;

import android.app.Dialog;
import android.view.View;

class ChallengeExitDialogListener implements View.OnClickListener {
    final Challenge_Mode mode;
    private final Dialog dialog;

    ChallengeExitDialogListener(Challenge_Mode mode, Dialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.mode.finish();
    }
}
