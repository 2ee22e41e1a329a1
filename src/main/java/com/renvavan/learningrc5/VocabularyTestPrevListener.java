/*
 * Moves a vocabulary test back one question. It saves the current selection into answers and
 * userAnswers at slot currentIndex - 1, as the Next listener does, and stops at question 1.
 */
package com.renvavan.learningrc5;

import android.view.View;
import android.widget.RadioGroup;

import com.viet_talent.study.toeic_rc5.R;

final class VocabularyTestPrevListener implements View.OnClickListener {
    final Vocabulary_Test_Mode test;

    VocabularyTestPrevListener(Vocabulary_Test_Mode test) {
        this.test = test;
    }

    @Override
    public void onClick(View v) {

        test.nextButton.setVisibility(View.VISIBLE);

        // Index 1 is the first question; a tap there only hides Back.
        if (test.currentIndex > 1) {
            test.answers.setAnswer(test.currentIndex - 1, test.getSelectedOption());
            RadioGroup optionsGroup = (RadioGroup) test.findViewById(R.id.vocabulary_radio_group);
            int selectedOption = optionsGroup.getCheckedRadioButtonId();
            if (selectedOption != -1) {
                test.userAnswers.set((test.currentIndex - 1), (float) selectedOption);
            }
            test.currentIndex--;
            test.showQuestion(test.currentIndex);
        } else
            test.backButton.setVisibility(View.INVISIBLE);

        // Stepping back from 2 to 1 hides Back at once.
        if (test.currentIndex == 1)
            test.backButton.setVisibility(View.INVISIBLE);

    }
}
