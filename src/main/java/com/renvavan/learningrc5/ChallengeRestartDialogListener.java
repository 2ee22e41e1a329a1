/*
 * Restarts the challenge. It dismisses the dialog, finishes the current Challenge_Mode, and
 * launches a new one with the same mode in the type extra and question_type fixed at 1.
 */
package com.renvavan.learningrc5;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ChallengeRestartDialogListener implements View.OnClickListener {
    final Challenge_Mode mode;
    private final Dialog dialog;

    ChallengeRestartDialogListener(Challenge_Mode mode, Dialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.mode.finish();
        Intent intent = new Intent(this.mode, Challenge_Mode.class);
        intent.putExtra("type", this.mode.mode);
        intent.putExtra("question_type", 1);
        this.mode.startActivity(intent);
    }
}
