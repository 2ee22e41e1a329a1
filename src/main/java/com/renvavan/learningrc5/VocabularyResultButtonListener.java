/*
 * Button handler that passes each tap straight to Vocabulary_Test_Result.reportScore.
 */
package com.renvavan.learningrc5;

import android.view.View;

class VocabularyResultButtonListener implements View.OnClickListener {
    final Vocabulary_Test_Result result;

    VocabularyResultButtonListener(Vocabulary_Test_Result result) {
        this.result = result;
    }

    public void onClick(View v) {
        this.result.reportScore();
    }
}
