/*
 * Grades a challenge question the first time an answer is picked in Challenge_Mode's radio group,
 * then shares the outcome through fields on the mode. It sets questionOver and disables the four
 * answer buttons. It reschedules the mode's timerTask to run three seconds later and stores
 * answeredCorrectly. It shows a right or wrong toast with an icon, draws the correct answer in
 * bold blue, and records the question as practised in the default shared preferences.
 */
package com.renvavan.learningrc5;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.viet_talent.study.toeic_rc5.R;
import com.quiz.data.Question;

class ChallengeAnswerListener implements RadioGroup.OnCheckedChangeListener {
    final Challenge_Mode mode;

    ChallengeAnswerListener(Challenge_Mode mode) {
        this.mode = mode;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // questionOver is set just below, so later check changes on the same question, including
        // the selection being cleared, are ignored.
        if (this.mode.getSelectedAnswer() != -1 && !this.mode.questionOver) {
            // questionNumber is one-based, so question 1 reads questions.get(0). The result is
            // compared directly with getSelectedAnswer(), so both must use the same answer
            // numbering, which the highlight block below treats as 1 to 4.
            int correctAnswer = ((Question) this.mode.questions.get(this.mode.questionNumber - 1)).getCorrectAnswer();
            this.mode.questionOver = true;
            // Disabling all four buttons keeps the choice fixed while the result is on screen.
            this.mode.answerButton1.setEnabled(false);
            this.mode.answerButton2.setEnabled(false);
            this.mode.answerButton3.setEnabled(false);
            this.mode.answerButton4.setEnabled(false);
            // Removing pending callbacks first leaves only one scheduled run of timerTask. Without
            // it, the 3000 ms post would add a second run beside any already queued.
            this.mode.handler.removeCallbacks(this.mode.timerTask);
            this.mode.handler.postDelayed(this.mode.timerTask, 3000);
            if (this.mode.getSelectedAnswer() == correctAnswer) {
                this.mode.answeredCorrectly = true;
                this.mode.toast = Toast.makeText(this.mode.getApplicationContext(), this.mode.getString(R.string.toast_correct_answer), Toast.LENGTH_SHORT);
                // The icon is inserted at index 0 of the toast's own layout so it sits before the
                // message text.
                this.mode.toast.setGravity(Gravity.RIGHT, 0, 0);
                LinearLayout toastLayout = (LinearLayout) this.mode.toast.getView();
                ImageView toastImage = new ImageView(this.mode.getApplicationContext());
                toastImage.setImageResource(R.drawable.correct_icon);
                toastLayout.addView(toastImage, 0);
                this.mode.toast.show();
            } else {
                this.mode.answeredCorrectly = false;
                this.mode.toast = Toast.makeText(this.mode.getApplicationContext(), this.mode.getString(R.string.toast_challenge_incorrect_answer), Toast.LENGTH_SHORT);
                this.mode.toast.setGravity(Gravity.RIGHT, 0, 0);
                LinearLayout toastLayout = (LinearLayout) this.mode.toast.getView();
                ImageView toastImage = new ImageView(this.mode.getApplicationContext());
                toastImage.setImageResource(R.drawable.incorrect_icon);
                toastLayout.addView(toastImage, 0);
                this.mode.toast.show();
            }
            // Values outside 1 to 4 highlight no button.
            if (correctAnswer == 1) {
                this.mode.answerButton1.setTextColor(this.mode.getResources().getColor(R.color.blue));
                this.mode.answerButton1.setTypeface(null, Typeface.BOLD);
            } else if (correctAnswer == 2) {
                this.mode.answerButton2.setTextColor(this.mode.getResources().getColor(R.color.blue));
                this.mode.answerButton2.setTypeface(null, Typeface.BOLD);
            } else if (correctAnswer == 3) {
                this.mode.answerButton3.setTextColor(this.mode.getResources().getColor(R.color.blue));
                this.mode.answerButton3.setTypeface(null, Typeface.BOLD);
            } else if (correctAnswer == 4) {
                this.mode.answerButton4.setTextColor(this.mode.getResources().getColor(R.color.blue));
                this.mode.answerButton4.setTypeface(null, Typeface.BOLD);
            }
            // The prefix follows the mode, and any mode other than 2 or 3 falls back to type1. For
            // example, mode 3 with a questionOrder entry of 17 writes the key type3_pra.17.
            String answer = "type1_pra.";
            if (this.mode.mode == 2) {
                answer = "type2_pra.";
            } else if (this.mode.mode == 3) {
                answer = "type3_pra.";
            }
            SharedPreferences.Editor prefsEditorPrac = PreferenceManager.getDefaultSharedPreferences(this.mode.getApplicationContext()).edit();
            // The key uses the question's bank index from questionOrder, as the practice grid does.
            // It is written whether the answer was right or wrong.
            prefsEditorPrac.putBoolean(answer + Challenge_Mode.questionOrder.get(this.mode.questionNumber - 1), true);
            // commit writes synchronously before onCheckedChanged returns, and its boolean result
            // is not checked.
            prefsEditorPrac.commit();
        }
    }
}
