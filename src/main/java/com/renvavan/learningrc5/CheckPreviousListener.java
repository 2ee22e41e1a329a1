package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;

import com.viet_talent.study.toeic_rc5.R;

/**
 * Moves one question back by relaunching Check_Mode with the decremented position.
 */
class CheckPreviousListener implements View.OnClickListener {
    final Check_Mode mode;

    CheckPreviousListener(Check_Mode mode) {
        this.mode = mode;
    }

    public void onClick(View v) {
        // After going back there is always a later question, so next is made visible.
        this.mode.nextButton.setVisibility(View.VISIBLE);
        if (this.mode.position > 0) {
            this.mode.position--;
            this.mode.showQuestion(this.mode.position);
            // This instance is replaced; the new activity reads position and type from the intent.
            this.mode.finish();
            Intent previousIntent = new Intent(this.mode, Check_Mode.class);
            previousIntent.putExtra("position", this.mode.position);
            previousIntent.putExtra("type", this.mode.type);
            this.mode.startActivity(previousIntent);
            this.mode.overridePendingTransition(R.anim.rotate_out, R.anim.rotate_in);
        } else {
            this.mode.backButton.setVisibility(View.INVISIBLE);
        }
        // INVISIBLE hides the back button but keeps its layout space.
        if (this.mode.position == 0) {
            this.mode.backButton.setVisibility(View.INVISIBLE);
        }
    }
}
