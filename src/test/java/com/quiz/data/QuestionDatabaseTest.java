/*
 * Robolectric tests that the question bank loads from the asset on first open, answers by type,
 * and rebuilds after its file is deleted.
 */
package com.quiz.data;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallLoadsBothBanksInOrderAndNothingForAnUnknownType() throws Exception {
        QuestionDatabase db = new QuestionDatabase(context);
        db.open();
        // Calling createDatabase after open returns early, so the bank is not loaded twice and
        // each type still counts 45.
        db.createDatabase();
        assertEquals(45, db.getQuestionCount(1));
        assertEquals(45, db.getQuestionCount(2));
        assertEquals(0, db.getQuestionCount(3));
        assertTrue(db.getQuestions(3).isEmpty());
        Question first = db.getQuestions(1).get(0);
        assertEquals("The manager asked everyone to ------- the report before Friday.", first.getQuestion());
        assertEquals("review", first.getAnswer1());
        assertEquals(1, first.getCorrectAnswer());
        assertEquals(4, db.getQuestions(2).get(2).getCorrectAnswer());
    }

    @Test
    public void deletedDatabaseComesBackFromTheAsset() throws Exception {
        new QuestionDatabase(context).createDatabase();
        // deleteDatabase returns true because the first instance created the file; the second
        // instance then finds version 0 again and reloads.
        assertTrue(context.deleteDatabase("Questions"));
        QuestionDatabase again = new QuestionDatabase(context);
        again.open();
        assertEquals(45, again.getQuestions(2).size());
    }
}
