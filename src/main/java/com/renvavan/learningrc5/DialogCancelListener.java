/*
 * Closes the dialog passed to its constructor by cancelling it on click; cancel, unlike dismiss,
 * also fires the dialog's cancel listener if one is set.
 */
package com.renvavan.learningrc5;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final Vocabulary_Activity vocabulary;
    private final Dialog dialog;

    DialogCancelListener(Vocabulary_Activity vocabularyActivity, Dialog dialog) {
        this.vocabulary = vocabularyActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
