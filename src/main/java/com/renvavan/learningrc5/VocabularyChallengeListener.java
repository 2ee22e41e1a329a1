/*
 * Starts Challenge_Mode for the current vocabulary type. It first shows a long toast saying the
 * next screen has no dictionary function. The calling activity is not finished, so Back returns to
 * it.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class VocabularyChallengeListener implements View.OnClickListener {
    final Vocabulary_Activity vocabulary;

    VocabularyChallengeListener(Vocabulary_Activity vocabularyActivity) {
        this.vocabulary = vocabularyActivity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(vocabulary, "NO DICTIONARY FUNCTION IN THIS SCREEN", Toast.LENGTH_LONG).show();
        Intent i = new Intent(vocabulary, Challenge_Mode.class);
        i.putExtra("type", vocabulary.type);
        vocabulary.startActivity(i);
    }
}
