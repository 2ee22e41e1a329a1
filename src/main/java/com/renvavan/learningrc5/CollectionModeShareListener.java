/*
 * Shares the question given at construction as plain text through the system chooser. The text
 * holds its four answers, a divider line and a store link, and the subject carries the question
 * number.
 */
package com.renvavan.learningrc5;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.viet_talent.study.toeic_rc5.R;
import com.quiz.data.Question;

class CollectionModeShareListener implements View.OnClickListener {
    final Collection_Mode mode;
    /**
     * Captured once at construction; onClick shares this question even if Collection_Mode shows
     * another one later.
     */
    private final Question question;

    CollectionModeShareListener(Collection_Mode mode, Question question) {
        this.mode = mode;
        this.question = question;
    }

    public void onClick(View v) {
        v.startAnimation(new AlphaAnimation(1.0f, 0.8f));
        String questionText = this.question.getQuestion() + "\n\n" + this.question.getAnswer1() + "\n" + this.question.getAnswer2() + "\n" + this.question.getAnswer3() + "\n" + this.question.getAnswer4() + "\n\n"
                + "------------------------------------------------------------------------------ \n"
                + "https://play.google.com/store/apps/details?id=com.example.toeic_rc5";
        Intent questionIntent = new Intent(Intent.ACTION_SEND);
        questionIntent.setType("text/plain");
        questionIntent.putExtra(Intent.EXTRA_TEXT, questionText);
        // The subject number is currentIndex plus one, so index 0 is shared as Question 1.
        questionIntent.putExtra(Intent.EXTRA_SUBJECT, this.mode.getString(R.string.app_name) + ", Question " + (this.mode.currentIndex + 1));
        this.mode.startActivity(Intent.createChooser(questionIntent, "Share..."));
    }
}
