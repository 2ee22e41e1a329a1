/*
 * Covers practice mode. Practice pages the question bank in grids of 24 and marks answered
 * questions. It remembers its page across launches and opens Practice_Mode for a tapped cell.
 * Practice_Mode answers, collects, shares and steps through single questions. The two screens
 * share state only through preferences: typeN_pra.M marks question M done and collect_typeN_posM
 * marks it collected. The tests read those flags directly to confirm what each click stored.
 */
package com.renvavan.learningrc5;

import static com.renvavan.learningrc5.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.quiz.data.Question;
import com.viet_talent.study.toeic_rc5.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * Answer text views in option order 1 to 4, matching RADIOS.
     */
    private static final int[] TEXTS = { R.id.text_answers01, R.id.text_answers02, R.id.text_answers03,
            R.id.text_answers04 };

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        network(true);
        prefs = prefs();
    }

    private Practice_Mode open(int type, int position) {
        return launch(Practice_Mode.class, new Intent().putExtra("type", type).putExtra("position", position));
    }

    @Test
    public void gridMarksDoneQuestionsAndOpensOne() {
        prefs.edit().putBoolean("type2_pra.3", true).commit();
        Practice practice = launch(Practice.class, new Intent().putExtra("type", 2));
        // 45 questions of type 2 at 24 per page: page 1 holds 24 cells.
        assertEquals(45, practice.questionCount);
        assertEquals(24, practice.gridView.getAdapter().getCount());
        assertEquals("4", cell(practice.gridView, 3).getText().toString());
        // Position 3 was marked done, so its label is white while unanswered position 2 stays
        // black.
        assertEquals(0xFFFFFFFF, cell(practice.gridView, 3).getCurrentTextColor());
        assertEquals(0xFF000000, cell(practice.gridView, 2).getCurrentTextColor());
        cell(practice.gridView, 3).performClick();
        Intent question = started(practice, Practice_Mode.class);
        assertEquals(3, question.getIntExtra("position", -1));
        assertEquals(2, question.getIntExtra("type", 0));
    }

    @Test
    public void pagesStopAtTheEndsAndACellPastTheBankShowsAToast() {
        Practice practice = launch(Practice.class, new Intent().putExtra("type", 1));
        // Previous on page 1 is ignored, and three Next clicks stop at page 2, the last of ceil(45
        // / 24) = 2.
        practice.prevButton.performClick();
        assertEquals(1, practice.currentPage);
        practice.nextButton.performClick();
        practice.nextButton.performClick();
        practice.nextButton.performClick();
        idle();
        assertEquals(2, practice.currentPage);
        assertEquals("25", cell(practice.gridView, 0).getText().toString());
        // Page 2 covers positions 24 to 47; cell 23 is position 47, past the 45-question bank, so
        // its label is empty and a click only toasts the count.
        Button past = cell(practice.gridView, 23);
        assertEquals("", past.getText().toString());
        past.performClick();
        assertEquals("The number of questions is 45", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(practice).getNextStartedActivity());
    }

    @Test
    public void pageIsRememberedAndTheSpinnerJumps() {
        ActivityController<Practice> controller = Robolectric.buildActivity(Practice.class,
                new Intent().putExtra("type", 1)).setup();
        controller.get().nextButton.performClick();
        // Destroying the screen stores its page, which the next launch of the same type reopens.
        controller.pause().stop().destroy();
        Practice again = launch(Practice.class, new Intent().putExtra("type", 1));
        assertEquals(2, again.currentPage);
        // The spinner's change takes effect through the main looper, hence the idle before
        // checking page 1.
        again.pageSpinner.setSelection(0);
        idle();
        assertEquals(1, again.currentPage);
        assertEquals("1", cell(again.gridView, 0).getText().toString());
    }

    @Test
    public void tappingAnAnswerSaysCorrectOrIncorrectAndMarksIt() {
        Practice_Mode mode = open(1, 5);
        Question q = (Question) mode.questions.get(5);
        // Maps answer 1 to 2, 2 to 3, 3 to 4 and 4 to 1: always a valid option other than the
        // correct one.
        int wrong = q.getCorrectAnswer() % 4 + 1;
        mode.findViewById(RADIOS[wrong - 1]).performClick();
        assertEquals("Incorrect, try again", ShadowToast.getTextOfLatestToast());
        // A wrong answer leaves the done flag unset; only the correct answer writes type1_pra.5.
        assertFalse(prefs.getBoolean("type1_pra.5", false));
        mode.findViewById(RADIOS[q.getCorrectAnswer() - 1]).performClick();
        assertEquals("Correct!", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("type1_pra.5", false));
        TextView right = (TextView) mode.findViewById(TEXTS[q.getCorrectAnswer() - 1]);
        // The correct option's text turns blue once it is answered.
        assertEquals(0xFF0000FF, right.getCurrentTextColor());
    }

    @Test
    public void collectShareAndStepThroughQuestions() {
        Practice_Mode mode = open(2, 0);
        assertEquals("1/45", mode.positionText.getText().toString());
        assertEquals(((Question) mode.questions.get(0)).getQuestion(), mode.questionText.getText().toString());
        // The collect button toggles: the first click sets the flag and toasts, the second clears
        // it.
        mode.collectionButton.performClick();
        assertTrue(prefs.getBoolean("collect_type2_pos0", false));
        assertEquals("Added to collection", ShadowToast.getTextOfLatestToast());
        mode.collectionButton.performClick();
        assertFalse(prefs.getBoolean("collect_type2_pos0", true));
        mode.shareButton.performClick();
        // Share starts a chooser; the shared text sits in its wrapped EXTRA_INTENT and begins with
        // the question.
        Intent share = shadowOf(mode).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(((Question) mode.questions.get(0)).getQuestion()));
        android.webkit.WebView comments = (android.webkit.WebView) mode.findViewById(R.id.webview_comment);
        assertEquals("http://quiz-notes.example/q1comment", shadowOf(comments).getLastLoadedUrl());
        // The comment view's client claims link clicks and loads them in the same view, so the
        // last loaded page changes.
        assertTrue(shadowOf(comments).getWebViewClient().shouldOverrideUrlLoading(comments, "http://quiz-notes.example/p2"));
        assertEquals("http://quiz-notes.example/p2", shadowOf(comments).getLastLoadedUrl());
        mode.nextButton.performClick();
        assertEquals(1, started(mode, Practice_Mode.class).getIntExtra("position", -1));

        // Position 44 is the last of 45: Next is hidden and Back steps to 43.
        Practice_Mode last = open(2, 44);
        assertEquals(android.view.View.INVISIBLE, last.nextButton.getVisibility());
        last.backButton.performClick();
        assertEquals(43, started(last, Practice_Mode.class).getIntExtra("position", -1));
    }
}
