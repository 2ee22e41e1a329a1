/*
 * Shares the current Check_Mode question as plain text through the system chooser. The text holds
 * the question, its four answers, a divider and a store link, and the subject names the app and
 * the question number.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.viet_talent.study.toeic_rc5.R;
import com.quiz.data.Question;

class CheckShareListener implements View.OnClickListener {
    final Check_Mode mode;

    CheckShareListener(Check_Mode mode) {
        this.mode = mode;
    }

    public void onClick(View v) {
        v.startAnimation(new AlphaAnimation(1.0f, 0.8f));
        // The question is taken by the on-screen position, so the list must be in the same order
        // as shuffledOrder.
        Question question = (Question) this.mode.questions.get(this.mode.position);
        String questionText = question.getQuestion() + "\n\n"
                + question.getAnswer1() + "\n"
                + question.getAnswer2() + "\n"
                + question.getAnswer3() + "\n"
                + question.getAnswer4() + "\n\n"
                + "------------------------------------------------------------------------------ \n"
                + "https://play.google.com/store/apps/details?id=com.example.toeic_rc5";
        Intent shareQuest = new Intent(Intent.ACTION_SEND);
        shareQuest.setType("text/plain");
        shareQuest.putExtra(Intent.EXTRA_TEXT, questionText);
        // The subject number is the bank index from shuffledOrder plus one. A shuffledOrder entry
        // of 0 is therefore shared as Question 1, wherever it appeared in the test.
        shareQuest.putExtra(Intent.EXTRA_SUBJECT, this.mode.getString(R.string.app_name) + ", Question " + (((Integer) Vocabulary_Test_Mode.shuffledOrder.get(this.mode.position)).intValue() + 1));
        this.mode.startActivity(Intent.createChooser(shareQuest, "Share..."));
    }
}
