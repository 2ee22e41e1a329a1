/*
 * Shares the current Practice_Mode question as plain text. A short fade marks the tap. The
 * question and its four answers are joined with a separator line and a store link into EXTRA_TEXT,
 * and a chooser lets the user pick the receiving app.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.viet_talent.study.toeic_rc5.R;

class PracticeShareListener implements View.OnClickListener {
    final Practice_Mode practiceMode;
    private final com.quiz.data.Question content;

    PracticeShareListener(Practice_Mode practiceMode, com.quiz.data.Question content) {
        this.practiceMode = practiceMode;
        this.content = content;
    }

    @Override
    public void onClick(View arg0) {
        // Fades the tapped view from full opacity to 0.8 as press feedback.
        final AlphaAnimation buttonClick = new AlphaAnimation(1.F, 0.8F);
        arg0.startAnimation(buttonClick);
        String shareBody = content.getQuestion() + "\n\n" + content.getAnswer1() + "\n" + content.getAnswer2() + "\n" + content.getAnswer3() + "\n" + content.getAnswer4() + "\n\n"
                + "------------------------------------------------------------------------------ \n"
                + "https://play.google.com/store/apps/details?id=com.example.toeic_rc5";

        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // The subject uses the one-based number, so position 4 gives Question 5 after the app
        // name.
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, practiceMode.getString(R.string.app_name) + ", Question " + (practiceMode.position + 1));
        practiceMode.startActivity(Intent.createChooser(i, "Share..."));
    }
}
