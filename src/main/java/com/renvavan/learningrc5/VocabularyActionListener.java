/*
 * On click, asks the owning Vocabulary_Activity to show its select dialog; showSelectDialog does
 * all further handling.
 */
package com.renvavan.learningrc5;

import android.view.View;

final class VocabularyActionListener implements View.OnClickListener {
    final Vocabulary_Activity vocabulary;

    VocabularyActionListener(Vocabulary_Activity vocabularyActivity) {
        this.vocabulary = vocabularyActivity;
    }

    @Override
    public void onClick(View v) {
        vocabulary.showSelectDialog();
    }
}
