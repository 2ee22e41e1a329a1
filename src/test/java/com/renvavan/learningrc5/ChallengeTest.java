/*
 * Robolectric tests of the one-minute challenge. A right answer advances, while a wrong one or the
 * clock running out shows the game-over dialog with the score and the best. That dialog's buttons
 * open the store, restart, exit or show the leaderboard. setUp turns the network on and keeps the
 * preferences the game writes to. answer clicks a radio, then advances main-looper time by three
 * seconds so that work posted after the answer has run.
 */
package com.renvavan.learningrc5;

import static com.renvavan.learningrc5.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.quiz.data.Question;
import com.viet_talent.study.toeic_rc5.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        network(true);
        prefs = prefs();
    }

    private Challenge_Mode start() {
        return launch(Challenge_Mode.class, new Intent().putExtra("type", 1));
    }

    private void answer(Challenge_Mode challenge, boolean right) {
        int correct = ((Question) challenge.questions.get(challenge.questionNumber - 1)).getCorrectAnswer();
        // RADIOS is indexed by option minus one; a wrong pick takes the next option round, so
        // correct 2 clicks 3 and correct 4 wraps to 1.
        challenge.findViewById(RADIOS[(right ? correct : correct % 4 + 1) - 1]).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAnswerMovesOnWrongAnswerEndsWithScoreAndBest() {
        Challenge_Mode challenge = start();
        assertEquals("01 : 00", challenge.timeText.getText().toString());
        answer(challenge, true);
        assertEquals("Q.2", challenge.positionText.getText().toString());
        // The first right answer marks the first entry of questionOrder as done under type1_pra.
        // plus its number.
        assertTrue(prefs.getBoolean("type1_pra." + Challenge_Mode.questionOrder.get(0), false));
        answer(challenge, false);
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("SCORE : 1", text(over, R.id.dialog_challenge_over_score));
        // One right answer beats the default best of 0, so the dialog says NEW BEST and 1 is
        // saved.
        assertEquals("NEW BEST : 1", text(over, R.id.dialog_challenge_over_best));
        assertEquals(1, prefs.getInt("best_score", 0));

        over.findViewById(R.id.imageButtonAd).performClick();
        Intent store = shadowOf(challenge).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        over.findViewById(R.id.challenge_over_button_retart).performClick();
        assertEquals(1, started(challenge, Challenge_Mode.class).getIntExtra("type", 0));
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void timeOutEndsTheGameAndAWorseScoreKeepsTheBest() {
        prefs.edit().putInt("best_score", 5).commit();
        Challenge_Mode challenge = start();
        // Sixty-one seconds of looper time outlasts the 01 : 00 clock with no answers, so the
        // score is 0 and the saved 5 stays, shown as BEST without NEW.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("SCORE : 0", text(over, R.id.dialog_challenge_over_score));
        assertEquals("BEST : 5", text(over, R.id.dialog_challenge_over_best));
        assertEquals(5, prefs.getInt("best_score", 0));
        over.findViewById(R.id.challenge_over_button_exit).performClick();
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void leaderboardSignsInSubmitsTheBestAndShowsTheBoard() {
        prefs.edit().putInt("best_score", 7).commit();
        Challenge_Mode challenge = start();
        answer(challenge, false);
        // The ranking button must sign in, submit the saved best of 7 rather than this game's 0,
        // and start the leaderboard activity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_challenge_over_button_ranking).performClick();
        assertTrue(challenge.isSignedIn());
        assertEquals(Long.valueOf(7), Games.Leaderboards.getBestScore("leaderboard_challenge_high_score"));
        assertEquals("leaderboard_challenge_high_score", shadowOf(challenge).getNextStartedActivityForResult()
                .intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void pauseButtonAndBackKeyAskToExit() {
        Challenge_Mode challenge = start();
        // The pause button stops the timer and the negative button restarts it; the back key's
        // dialog finishes the activity through its positive button.
        challenge.finishButton.performClick();
        assertFalse(challenge.timerRunning);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(challenge.timerRunning);
        challenge.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(challenge.isFinishing());
    }
}
