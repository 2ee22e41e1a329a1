/*
 * Moves a vocabulary test forward one question. Before leaving, it saves the chosen option into
 * answers and, when a radio button is checked, its view id into userAnswers. Both go in the
 * zero-based slot currentIndex - 1, while currentIndex itself counts from 1.
 */
package com.renvavan.learningrc5;

import android.view.View;
import android.widget.RadioGroup;

import com.viet_talent.study.toeic_rc5.R;

final class VocabularyTestNextListener implements View.OnClickListener {
    final Vocabulary_Test_Mode test;

    VocabularyTestNextListener(Vocabulary_Test_Mode test) {
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        test.backButton.setVisibility(View.VISIBLE);

        // E.g. with questionCount 20, index 19 saves slot 18 and moves to 20, which then hides
        // Next.
        if (test.currentIndex < Vocabulary_Test_Mode.questionCount) {
            test.answers.setAnswer(test.currentIndex - 1, test.getSelectedOption());
            RadioGroup optionsGroup = (RadioGroup) test.findViewById(R.id.vocabulary_radio_group);
            int selectedOption = optionsGroup.getCheckedRadioButtonId();
            // -1 means no radio button is checked, so userAnswers keeps its earlier value for that
            // slot.
            if (selectedOption != -1) {
                test.userAnswers.set((test.currentIndex - 1), (float) selectedOption);
            }
            test.currentIndex++;
            test.showQuestion(test.currentIndex);
        } else
            test.nextButton.setVisibility(View.INVISIBLE);

        if (test.currentIndex == Vocabulary_Test_Mode.questionCount)
            test.nextButton.setVisibility(View.INVISIBLE);

    }
}
