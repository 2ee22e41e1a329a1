/*
 * Click handler for the fourth answer radio of a Practice_Mode screen; it works on the screen's
 * radio fields directly and hands option 4 to its checkAnswer.
 */
package com.renvavan.learningrc5;

import android.view.View;

/**
 * Keeps answer 4 as the only checked option, then checks it.
 */
final class PracticeAnswer4Listener implements View.OnClickListener {
    final Practice_Mode practiceMode;

    PracticeAnswer4Listener(Practice_Mode practiceMode) {
        this.practiceMode = practiceMode;
    }

    @Override
    public void onClick(View v) {
        practiceMode.answer1Radio.setChecked(false);
        practiceMode.answer2Radio.setChecked(false);
        practiceMode.answer3Radio.setChecked(false);
        practiceMode.checkAnswer(4);
    }
}
