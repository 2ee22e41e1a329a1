/*
 * Dialog button handler that restarts the test countdown by posting the timer task one second
 * ahead and marking the timer as running.
 */
package com.renvavan.learningrc5;

import android.content.DialogInterface;

final class VocabularyTestResumeListener implements DialogInterface.OnClickListener {
    final Vocabulary_Test_Mode test;

    VocabularyTestResumeListener(Vocabulary_Test_Mode test) {
        this.test = test;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        test.handler.postDelayed(test.timerTask, 1000);
        test.timerRunning = true;
    }
}
