/*
 * Opens the Practice grid with the vocabulary's type as the type extra. The vocabulary activity is
 * left running beneath it.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;

final class VocabularyPracticeListener implements View.OnClickListener {
    final Vocabulary_Activity vocabulary;

    VocabularyPracticeListener(Vocabulary_Activity vocabularyActivity) {
        this.vocabulary = vocabularyActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(vocabulary, Practice.class);
        i.putExtra("type", vocabulary.type);
        vocabulary.startActivity(i);
    }
}
