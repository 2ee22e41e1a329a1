/*
 * Tests the timed test from start to finish. Vocabulary_Test_Mode picks distinct questions from
 * the bank and keeps choices while moving back and forth. On Finish or time-out it scores, writes
 * per-question results and starts Vocabulary_Test_Result. The result screen turns the count into
 * an estimate, lists each question for Check_Mode and can post the estimate to a leaderboard or
 * the stub score server. Preferences tie the screens together: testN.i holds right or wrong,
 * testN.idi the correct answer and useranswer_typeNi the user's choice.
 */
package com.renvavan.learningrc5;

import static com.renvavan.learningrc5.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brirotra.dictionarylib.DictionaryDialogActivity;
import com.google.android.gms.games.Games;
import com.melvolix.MelvoLixActivity;
import com.quiz.data.Question;
import com.viet_talent.study.toeic_rc5.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TimedTestTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        network(true);
        // The score-board test reads posted scores from the stub server, which is started before
        // every test.
        StubServer.start();
        prefs = prefs();
    }

    /** A 10-question test of the type, as the test type dialog starts it. */
    private Vocabulary_Test_Mode startTest(int type) {
        // question_type 1 is the 10-question length, timed at 7 minutes 30 seconds.
        return launch(Vocabulary_Test_Mode.class,
                new Intent().putExtra("type", type).putExtra("question_type", 1));
    }

    private int correct(Vocabulary_Test_Mode test, int index) {
        // testItems holds the picked questions in test order, so index 0 is the first question
        // shown.
        return ((Question) test.testItems.get(index)).getCorrectAnswer();
    }

    private void choose(Vocabulary_Test_Mode test, int option) {
        // Options run 1 to 4, so option n is RADIOS[n - 1].
        test.findViewById(RADIOS[option - 1]).performClick();
    }

    /** Answers every question right, moving on with Next, then finishes. */
    private Vocabulary_Test_Result passTest(int type) {
        Vocabulary_Test_Mode test = startTest(type);
        for (int i = 0; i < 10; i++) {
            choose(test, correct(test, i));
            // The last question has no Next step, so the loop answers it and goes straight to
            // Finish.
            if (i < 9) {
                test.nextButton.performClick();
            }
        }
        test.finishButton.performClick();
        return follow(test, Vocabulary_Test_Result.class);
    }

    @Test
    public void testLoadsDistinctQuestionsKeepsChoicesAndScores() {
        Vocabulary_Test_Mode test = startTest(1);
        assertEquals("07 : 30", test.timeText.getText().toString());
        // Ten distinct question objects means no question was picked twice.
        assertEquals(10, new java.util.HashSet<Object>(test.testItems).size());
        // For example, correct answer 3 gives 4 and correct 4 gives 1: always a wrong but valid
        // option.
        int wrong = correct(test, 0) % 4 + 1;
        choose(test, wrong);
        test.nextButton.performClick();
        assertEquals("2/10", test.positionText.getText().toString());
        choose(test, correct(test, 1));
        test.backButton.performClick();
        // Going back restores the earlier wrong choice, so choices are kept per question.
        assertTrue(((RadioButton) test.findViewById(RADIOS[wrong - 1])).isChecked());
        test.finishButton.performClick();

        Intent result = started(test, Vocabulary_Test_Result.class);
        // One right (question 2), one wrong and eight blank gives a score of 1.
        assertEquals(1, result.getIntExtra("scored", -1));
        assertEquals(0, prefs.getInt("test1.0", -1));
        assertEquals(1, prefs.getInt("test1.1", -1));
        // testN.idi stores the question's correct answer, not the user's.
        assertEquals(correct(test, 0), prefs.getInt("test1.id0", 0));
        assertEquals(wrong, prefs.getInt("useranswer_type10", 0));
        // Unanswered questions write no useranswer key at all, rather than a zero.
        assertFalse(prefs.contains("useranswer_type12"));
    }

    @Test
    public void fortyQuestionTestLoadsFortyDistinctQuestions() {
        Vocabulary_Test_Mode test = launch(Vocabulary_Test_Mode.class,
                new Intent().putExtra("type", 2).putExtra("question_type", 3));
        assertEquals("30 : 00", test.timeText.getText().toString());
        assertEquals(40, new java.util.HashSet<Object>(test.testItems).size());
    }

    @Test
    public void bankNoLargerThanTheTestGivesEachOfItsQuestions() throws Exception {
        // The bank file must exist before it is opened directly; otherwise openOrCreateDatabase
        // would create an empty one.
        new com.quiz.data.QuestionDatabase(RuntimeEnvironment.getApplication()).createDatabase();
        android.database.sqlite.SQLiteDatabase db = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("Questions", 0, null);
        // Keeps only the 10 lowest _id rows of type 1, leaving a bank exactly the size of the
        // short test.
        db.delete("question", "type = ? AND _id NOT IN (SELECT _id FROM question WHERE type = ? ORDER BY _id LIMIT ?)",
                new String[] { "1", "1", "10" });
        db.close();
        assertEquals(10, new java.util.HashSet<Object>(startTest(1).testItems).size());
        Vocabulary_Test_Mode forty = launch(Vocabulary_Test_Mode.class,
                new Intent().putExtra("type", 1).putExtra("question_type", 3));
        // A 40-question test on a 10-question bank shrinks to 10, and the position text counts
        // from the smaller total.
        assertEquals(10, new java.util.HashSet<Object>(forty.testItems).size());
        assertEquals("1/10", forty.positionText.getText().toString());
    }

    @Test
    public void timeOutScoresAndOpensResults() {
        Vocabulary_Test_Mode test = startTest(2);
        choose(test, correct(test, 0));
        // With one second left, a single tick reaches zero: it returns false to stop the timer,
        // scores the one right answer and finishes the screen.
        test.remainingSeconds = 1;
        assertFalse(test.onTimerTick());
        assertEquals(1, started(test, Vocabulary_Test_Result.class).getIntExtra("scored", -1));
        assertEquals(1, prefs.getInt("test2.0", -1));
        assertTrue(test.isFinishing());
    }

    @Test
    public void backKeyPausesAndAsksNoResumesExitCloses() {
        Vocabulary_Test_Mode test = startTest(1);
        test.onBackPressed();
        // Back pauses the timer before the exit dialog shows.
        assertFalse(test.timerRunning);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(test.timerRunning);
        // Advancing the main looper clock by one second lets the resumed timer tick, changing the
        // shown time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNotEquals("07 : 30", test.timeText.getText().toString());
        test.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(test.isFinishing());
        // Exit finishes the test without starting the result screen.
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    @Test
    public void resultsShowEstimateGridAndOpenReview() {
        Vocabulary_Test_Result result = passTest(1);
        // Ten right out of ten gives the top estimate of 990.
        assertEquals("CORRECT ANSWER       : 10\nTOEIC SCORE ESTIMATE : 990",
                result.scoreText.getText().toString());
        GridView grid = result.gridView;
        assertEquals(10, grid.getAdapter().getCount());
        Button cell = cell(grid, 3);
        assertEquals("4", cell.getText().toString());
        // A right answer's cell label is white.
        assertEquals(0xFFFFFFFF, cell.getCurrentTextColor());
        cell.performClick();
        // Check_Mode opens at the cell's index within the test.
        assertEquals(3, started(result, Check_Mode.class).getIntExtra("position", -1));
    }

    @Test
    public void estimateGoesThroughTheThresholdTable() {
        Vocabulary_Test_Mode test = startTest(1);
        test.finishButton.performClick();
        Vocabulary_Test_Result none = follow(test, Vocabulary_Test_Result.class);
        // A test with no answers gives an estimate of 0.
        assertTrue(none.scoreText.getText().toString().endsWith("ESTIMATE : 0"));
        Vocabulary_Test_Result half = launch(Vocabulary_Test_Result.class,
                new Intent().putExtra("type", 1).putExtra("scored", 5));
        // The estimate is read from LevelData.scoreThresholds rather than computed; for 5 of 10 it
        // is twice the entry at index 49.
        assertEquals(2 * dictionary.LevelData.scoreThresholds[49], half.toeicScore);
    }

    @Test
    public void leaderboardButtonSignsInSubmitsAndShowsTheBoard() {
        Vocabulary_Test_Result result = passTest(2);
        // The button signs in first, then submits the estimate and opens the board.
        assertFalse(result.isSignedIn());
        result.scoreUpButton.performClick();
        assertTrue(result.isSignedIn());
        assertEquals(Long.valueOf(990), Games.Leaderboards.getBestScore("leaderboard_toeic_score"));
        // The board is started for a result, so it is found in the for-result queue, not among
        // plain starts.
        Intent board = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals("leaderboard_toeic_score", board.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void scoreBoardButtonPostsTheEstimateAndOpensTheBoard() throws Exception {
        Vocabulary_Test_Result result = passTest(1);
        // The server may already hold scores from earlier tests, so only entries past this count
        // are checked.
        int before = StubServer.scores.size();
        result.oldScoreButton.performClick();
        Intent board = started(result, MelvoLixActivity.class);
        assertEquals("com.viet_talent.study.toeic_rc5", board.getStringExtra("packageName"));
        // The score is posted off the main thread; await idles the looper until it arrives or
        // about five seconds pass.
        await(() -> StubServer.scores.size() > before);
        assertEquals("990", StubServer.scores.get(before).get("score"));
        assertEquals("com.viet_talent.study.toeic_rc5", StubServer.scores.get(before).get("packageName"));
    }

    @Test
    public void reviewMarksTheCorrectAnswerAndTheUsersOwn() {
        Vocabulary_Test_Mode test = startTest(1);
        int wrong = correct(test, 0) % 4 + 1;
        choose(test, wrong);
        test.finishButton.performClick();
        Vocabulary_Test_Result result = follow(test, Vocabulary_Test_Result.class);
        cell(result.gridView, 0).performClick();
        Check_Mode review = follow(result, Check_Mode.class);

        TextView right = (TextView) review.findViewById(new int[] { R.id.text_answers01, R.id.text_answers02,
                R.id.text_answers03, R.id.text_answers04 }[correct(test, 0) - 1]);
        // In Check_Mode the correct option's text is blue and bold.
        assertEquals(0xFF0000FF, right.getCurrentTextColor());
        assertEquals(Typeface.BOLD, right.getTypeface().getStyle());
        RadioButton mine = (RadioButton) review.findViewById(RADIOS[wrong - 1]);
        assertTrue(mine.isChecked());
        // The user's own choice is checked but disabled, so Check_Mode cannot change an answer.
        assertFalse(mine.isEnabled());

        // shuffledOrder maps a test index to a bank position, and the comment page uses that
        // position plus one.
        assertEquals("http://comments.example/q" + ((Integer) Vocabulary_Test_Mode.shuffledOrder.get(0) + 1) + "comment",
                shadowOf((android.webkit.WebView) review.findViewById(R.id.webview_comment)).getLastLoadedUrl());
        review.collectionButton.performClick();
        // Collecting from Check_Mode stores the bank position, the same key the practice screen
        // uses.
        assertTrue(prefs.getBoolean("collect_type1_pos" + Vocabulary_Test_Mode.shuffledOrder.get(0), false));
        review.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(review).getNextStartedActivity().getAction());

        Spannable words = (Spannable) review.questionText.getText();
        // Words in the question are clickable spans; tapping the first opens the dictionary screen
        // with that word.
        words.getSpans(0, words.length(), ClickableSpan.class)[0].onClick(review.questionText);
        assertNotNull(started(review, DictionaryDialogActivity.class).getStringExtra("WORD"));
        review.nextButton.performClick();
        assertEquals(1, started(review, Check_Mode.class).getIntExtra("position", -1));
    }

    @Test
    public void blankAnswerInALaterTestIsReviewedBlank() {
        Vocabulary_Test_Mode first = startTest(1);
        choose(first, 1);
        first.finishButton.performClick();
        // Building and destroying the first result screen runs its whole lifecycle before the
        // second test starts.
        org.robolectric.Robolectric.buildActivity(Vocabulary_Test_Result.class, started(first,
                Vocabulary_Test_Result.class)).setup().destroy();

        Vocabulary_Test_Mode second = startTest(1);
        second.finishButton.performClick();
        follow(second, Vocabulary_Test_Result.class);
        Check_Mode review = launch(Check_Mode.class, new Intent().putExtra("type", 1).putExtra("position", 0));
        for (int id : RADIOS) {
            // The first test's answer to question 0 must not show here: a blank answer in the
            // later test appears with no option checked.
            assertFalse(((RadioButton) review.findViewById(id)).isChecked());
        }
    }
}
