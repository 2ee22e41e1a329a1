package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.viet_talent.study.toeic_rc5.R;
import com.quiz.data.Question;

/**
 * Shares the current question as plain text through the system chooser.
 */
class CheckShareListener implements View.OnClickListener {
    final Check_Mode mode;

    CheckShareListener(Check_Mode mode) {
        this.mode = mode;
    }

    public void onClick(View v) {
        v.startAnimation(new AlphaAnimation(1.0f, 0.8f));
        // The text is the question, a blank line, the four answers one per line, another blank
        // line, a separator and the store link.
        String questionText = new StringBuilder(String.valueOf(((Question) this.mode.questions.get(this.mode.position)).getQuestion())).append("\n\n").append(((Question) this.mode.questions.get(this.mode.position)).getAnswer1()).append("\n").append(((Question) this.mode.questions.get(this.mode.position)).getAnswer2()).append("\n").append(((Question) this.mode.questions.get(this.mode.position)).getAnswer3()).append("\n").append(((Question) this.mode.questions.get(this.mode.position)).getAnswer4()).append("\n\n").append("------------------------------------------------------------------------------ \n").append("https://play.google.com/store/apps/details?id=com.example.toeic_rc5").toString();
        Intent shareQuest = new Intent(Intent.ACTION_SEND);
        shareQuest.setType("text/plain");
        shareQuest.putExtra(Intent.EXTRA_TEXT, questionText);
        // shuffledOrder holds 0-based original indices, so +1 gives the original question number.
        // If shuffledOrder[position] is 7, the subject reads "Question 8".
        shareQuest.putExtra(Intent.EXTRA_SUBJECT, new StringBuilder(String.valueOf(this.mode.getString(R.string.app_name))).append(", Question ").append(((Integer) Vocabulary_Test_Mode.shuffledOrder.get(this.mode.position)).intValue() + 1).toString());
        this.mode.startActivity(Intent.createChooser(shareQuest, "Share..."));
    }
}
