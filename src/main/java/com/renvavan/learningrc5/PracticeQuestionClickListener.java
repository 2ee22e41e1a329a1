/*
 * Opens Practice_Mode for one question when a grid button is tapped, passing the zero-based
 * question index and the practice type as extras.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.viet_talent.study.toeic_rc5.R;

final class PracticeQuestionClickListener implements View.OnClickListener {
    final PracticeGridAdapter adapter;
    private final int position;

    PracticeQuestionClickListener(PracticeGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Indices past questionCount - 1 get a long toast ending in questionCount instead; e.g.
        // with 50 questions, index 50 or above is refused.
        if (this.position > adapter.practice.questionCount - 1) {
            Toast.makeText(adapter.practice.getApplicationContext(), adapter.practice.getString(R.string.toast_max_question) + adapter.practice.questionCount, Toast.LENGTH_LONG).show();
        } else {
            Intent i = new Intent(adapter.practice, Practice_Mode.class);
            i.putExtra("position", this.position);
            i.putExtra("type", adapter.practice.type);

            adapter.practice.startActivity(i);
        }
    }
}
