/*
 * Click handler for the first answer radio of a Collection_Mode screen; it works on the screen's
 * radio fields directly and leaves scoring to its checkAnswer.
 */
package com.renvavan.learningrc5;

import android.view.View;

/**
 * The other three radios are cleared by hand so only answer 1 stays checked. Then 1 is passed to
 * checkAnswer.
 */
class CollectionModeAnswer1Listener implements View.OnClickListener {
    final Collection_Mode mode;

    CollectionModeAnswer1Listener(Collection_Mode mode) {
        this.mode = mode;
    }

    public void onClick(View v) {
        this.mode.answer2Radio.setChecked(false);
        this.mode.answer3Radio.setChecked(false);
        this.mode.answer4Radio.setChecked(false);
        this.mode.checkAnswer(1);
    }
}
