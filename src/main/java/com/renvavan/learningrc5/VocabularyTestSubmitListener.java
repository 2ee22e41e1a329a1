/*
 * Submits the vocabulary test once. timerReady acts as a latch, so repeated taps do nothing. The
 * last selection is saved and the timer callbacks are removed. The answers are then scored, and
 * Vocabulary_Test_Result opens with the test type and scoredCount before this activity finishes.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.viet_talent.study.toeic_rc5.R;

final class VocabularyTestSubmitListener implements View.OnClickListener {
    final Vocabulary_Test_Mode test;

    VocabularyTestSubmitListener(Vocabulary_Test_Mode test) {
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        if (!test.timerReady) {
            test.timerReady = true;
            test.answers.setAnswer(test.currentIndex - 1, test.getSelectedOption());
            RadioGroup optionsGroup = (RadioGroup) test.findViewById(R.id.vocabulary_radio_group);
            int selectedOption = optionsGroup.getCheckedRadioButtonId();
            if (selectedOption != -1) {
                test.userAnswers.set((test.currentIndex - 1), (float) selectedOption);
            }
            test.handler.removeCallbacks(test.timerTask);
            test.timerRunning = true;
            // scoreAnswers must run before the intent is built, because scoredCount is read into
            // the scored extra.
            test.scoreAnswers();
            Intent i = new Intent(test, Vocabulary_Test_Result.class);
            i.putExtra("type", test.testType);
            i.putExtra("scored", test.scoredCount);
            test.startActivity(i);
            test.finish();
        }
    }
}
