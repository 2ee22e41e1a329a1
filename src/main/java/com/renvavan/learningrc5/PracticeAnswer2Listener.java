/*
 * Click handler for the second answer radio of a Practice_Mode screen; it works on the screen's
 * radio fields directly and hands option 2 to its checkAnswer.
 */
package com.renvavan.learningrc5;

import android.view.View;

/**
 * Keeps answer 2 as the only checked option, then checks it.
 */
final class PracticeAnswer2Listener implements View.OnClickListener {
    final Practice_Mode practiceMode;

    PracticeAnswer2Listener(Practice_Mode practiceMode) {
        this.practiceMode = practiceMode;
    }

    @Override
    public void onClick(View v) {
        practiceMode.answer1Radio.setChecked(false);
        practiceMode.answer3Radio.setChecked(false);
        practiceMode.answer4Radio.setChecked(false);
        practiceMode.checkAnswer(2);
    }
}
