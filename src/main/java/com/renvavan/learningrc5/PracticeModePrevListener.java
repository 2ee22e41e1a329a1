/*
 * Moves Practice_Mode to the previous question. It decrements position, then finishes and restarts
 * Practice_Mode with the new position and type as extras, using the same rotate transition as the
 * Next listener.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;

import com.viet_talent.study.toeic_rc5.R;

final class PracticeModePrevListener implements View.OnClickListener {
    final Practice_Mode practiceMode;

    PracticeModePrevListener(Practice_Mode practiceMode) {
        this.practiceMode = practiceMode;
    }

    @Override
    public void onClick(View v) {
        practiceMode.nextButton.setVisibility(View.VISIBLE);
        if (practiceMode.toast != null)
            practiceMode.toast.cancel();
        // Steps back only from position 1 or higher; at 0 the tap just hides Back.
        if (practiceMode.position > 0) {
            practiceMode.position--;
            practiceMode.showQuestion(practiceMode.position);
            practiceMode.finish();
            Intent i = new Intent(practiceMode, Practice_Mode.class);
            i.putExtra("position", practiceMode.position);
            i.putExtra("type", practiceMode.type);
            practiceMode.startActivity(i);
            practiceMode.overridePendingTransition(R.anim.rotate_out, R.anim.rotate_in);
        } else
            practiceMode.backButton.setVisibility(View.INVISIBLE);

        // Landing on the first question hides Back at once.
        if (practiceMode.position == 0)
            practiceMode.backButton.setVisibility(View.INVISIBLE);

    }
}
