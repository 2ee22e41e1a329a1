/*
 * Moves Practice_Mode to the next question. It bumps position, then finishes and restarts
 * Practice_Mode with the new position and type as extras under a rotate transition. Back is shown
 * first because any forward step leaves an earlier question behind.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;

import com.viet_talent.study.toeic_rc5.R;

final class PracticeModeNextListener implements View.OnClickListener {
    final Practice_Mode practiceMode;

    PracticeModeNextListener(Practice_Mode practiceMode) {
        this.practiceMode = practiceMode;
    }

    @Override
    public void onClick(View v) {
        practiceMode.backButton.setVisibility(View.VISIBLE);
        if (practiceMode.toast != null)
            practiceMode.toast.cancel();
        // Steps forward only while position is below total - 1; e.g. with total 30, position 29
        // only hides Next.
        if (practiceMode.position < practiceMode.total - 1) {
            practiceMode.position++;
            practiceMode.showQuestion(practiceMode.position);
            practiceMode.finish();
            Intent i = new Intent(practiceMode, Practice_Mode.class);
            i.putExtra("position", practiceMode.position);
            i.putExtra("type", practiceMode.type);
            practiceMode.startActivity(i);
            practiceMode.overridePendingTransition(R.anim.rotate_out, R.anim.rotate_in);
        } else
            practiceMode.nextButton.setVisibility(View.INVISIBLE);

        // Hides Next once the step has landed on the last question.
        if (practiceMode.position == practiceMode.total - 1)
            practiceMode.nextButton.setVisibility(View.INVISIBLE);

    }
}
