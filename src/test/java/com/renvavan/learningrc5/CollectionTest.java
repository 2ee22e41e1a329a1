/*
 * Drives the collection screens the way a user would. Questions are collected from the practice
 * screen, or by writing collect_typeN_posM flags straight into the default preferences. The tests
 * then check the collection grid, its pages and the per-question screen. The grid lists only
 * collected bank positions, with one-based labels. The position passed on to Collection_Mode is
 * the index within the collection, not the bank position. Each test reads results from the
 * preferences fetched in setUp, since stored flags and saved pages are what the screens share
 * between launches.
 */
package com.renvavan.learningrc5;

import static com.renvavan.learningrc5.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.quiz.data.Question;
import com.viet_talent.study.toeic_rc5.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        network(true);
        prefs = prefs();
    }

    /** Collects bank questions from the practice screen, as a user does. */
    private void collect(int type, int... positions) {
        // Each position gets its own newly launched practice screen, because one click collects
        // only the question that screen shows.
        for (int position : positions) {
            launch(Practice_Mode.class, new Intent().putExtra("type", type).putExtra("position", position))
                    .collectionButton.performClick();
        }
    }

    @Test
    public void collectionListsCollectedQuestionsAndOpensOne() {
        collect(1, 4, 30);
        Collection collection = launch(Collection.class, new Intent().putExtra("type", 1));
        assertEquals(2, collection.collectedCount);
        // Bank positions 4 and 30 appear as "5" and "31": labels are one-based and follow
        // collected order.
        assertEquals("5", cell(collection.gridView, 0).getText().toString());
        assertEquals("31", cell(collection.gridView, 1).getText().toString());
        cell(collection.gridView, 1).performClick();
        // Cell 1 holds bank position 30, yet the intent carries 1, the cell's index within the
        // collection.
        assertEquals(1, started(collection, Collection_Mode.class).getIntExtra("position", -1));
        // Cell 2 lies past the two collected questions, so it only toasts the count and starts
        // nothing.
        cell(collection.gridView, 2).performClick();
        assertEquals("The number of questions is 2", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(collection).getNextStartedActivity());
    }

    @Test
    public void collectionPagesAndThePageIsRemembered() {
        // 26 flags overflow a 24-cell page, so the collection has two pages and page 2 starts with
        // label "25".
        for (int i = 0; i < 26; i++) {
            prefs.edit().putBoolean("collect_type2_pos" + i, true).commit();
        }
        org.robolectric.android.controller.ActivityController<Collection> controller = Robolectric
                .buildActivity(Collection.class, new Intent().putExtra("type", 2)).setup();
        Collection collection = controller.get();
        // Back on the first page and a third Next on the last page must both leave the page
        // unchanged, ending on page 2.
        collection.backButton.performClick();
        collection.nextButton.performClick();
        collection.nextButton.performClick();
        // Page changes are posted to the main looper, so it is idled before the page is read.
        idle();
        assertEquals(2, collection.currentPage);
        assertEquals("25", cell(collection.gridView, 0).getText().toString());
        // Tearing the screen down is what saves the page; the stored value is pinned exactly and a
        // new launch reopens page 2.
        controller.pause().stop().destroy();
        assertEquals(47, prefs.getInt("type2_collection_position", -1));
        assertEquals(2, launch(Collection.class, new Intent().putExtra("type", 2)).currentPage);

        // Two removed leaves 24, one page: the saved page 2 opens as page 1.
        prefs.edit().remove("collect_type2_pos24").remove("collect_type2_pos25").commit();
        collection = launch(Collection.class, new Intent().putExtra("type", 2));
        assertEquals(1, collection.currentPage);
        assertEquals(1, collection.pageSpinner.getCount());
        assertEquals("1", cell(collection.gridView, 0).getText().toString());
    }

    @Test
    public void collectedQuestionAnswersAndUncollects() {
        collect(2, 7, 9);
        Collection collection = launch(Collection.class, new Intent().putExtra("type", 2));
        cell(collection.gridView, 1).performClick();
        Collection_Mode mode = follow(collection, Collection_Mode.class);
        // questions is indexed by bank position, so get(9) is the question behind collection cell
        // 1.
        Question q = (Question) mode.questions.get(9);
        assertEquals(q.getQuestion(), mode.questionText.getText().toString());
        assertEquals("2/2", mode.positionText.getText().toString());
        mode.findViewById(new int[] { R.id.answers01, R.id.answers02, R.id.answers03, R.id.answers04 }
                [q.getCorrectAnswer() - 1]).performClick();
        assertEquals("Correct!", ShadowToast.getTextOfLatestToast());
        // The done flag is keyed by bank position 9, not by the collection index 1.
        assertTrue(prefs.getBoolean("type2_pra.9", false));
        mode.collectionButton.performClick();
        assertFalse(prefs.getBoolean("collect_type2_pos9", true));
        mode.backButton.performClick();
        // Back from collection index 1 goes to index 0, the other collected question.
        assertEquals(0, started(mode, Collection_Mode.class).getIntExtra("position", -1));
        assertEquals(1, launch(Collection.class, new Intent().putExtra("type", 2)).collectedCount);
    }
}
