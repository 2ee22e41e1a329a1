/*
 * Advances Check_Mode by finishing the current activity and starting a new Check_Mode at position
 * plus one with the same type, using a rotate transition. The back button is shown first because
 * any later question has an earlier one.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;

import com.viet_talent.study.toeic_rc5.R;

class CheckNextListener implements View.OnClickListener {
    final Check_Mode mode;

    CheckNextListener(Check_Mode mode) {
        this.mode = mode;
    }

    public void onClick(View v) {
        this.mode.backButton.setVisibility(View.VISIBLE);
        // The bound is Vocabulary_Test_Mode.questionCount. With 20 questions the last position is
        // 19; a tap there hides next instead of advancing.
        if (this.mode.position < Vocabulary_Test_Mode.questionCount - 1) {
            this.mode.position++;
            this.mode.showQuestion(this.mode.position);
            this.mode.finish();
            Intent nextIntent = new Intent(this.mode, Check_Mode.class);
            nextIntent.putExtra("position", this.mode.position);
            nextIntent.putExtra("type", this.mode.type);
            this.mode.startActivity(nextIntent);
            this.mode.overridePendingTransition(R.anim.rotate_out, R.anim.rotate_in);
        } else {
            this.mode.nextButton.setVisibility(View.INVISIBLE);
        }
        // Landing on the last question hides next. INVISIBLE keeps its space.
        if (this.mode.position == Vocabulary_Test_Mode.questionCount - 1) {
            this.mode.nextButton.setVisibility(View.INVISIBLE);
        }
    }
}
