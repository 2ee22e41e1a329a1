/*
 * Checks the start screen and the section menu that Vocabulary_Activity shows. The start screen
 * creates the question bank and passes a section type, 1 or 2, to the menu. The menu forwards that
 * type to practice, collection, challenge and test screens. It also stores the app version and
 * deletes the bank when the stored version is lower. The test-length dialog's choice travels to
 * Vocabulary_Test_Mode as question_type. Section tests open the menu through the start screen, so
 * its setup always runs first.
 */
package com.renvavan.learningrc5;

import static com.renvavan.learningrc5.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.RadioButton;

import com.viet_talent.study.toeic_rc5.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() {
        network(true);
    }

    /**
     * Opening a section goes through the start screen, as a user does, so section tests also run
     * the start screen's setup.
     */
    private Vocabulary_Activity openSection(int button) {
        Japan_Learning start = launch(Japan_Learning.class, new Intent(Intent.ACTION_MAIN));
        start.findViewById(button).performClick();
        return follow(start, Vocabulary_Activity.class);
    }

    @Test
    public void startOpensTheBankAndEachButtonItsSection() {
        Japan_Learning start = launch(Japan_Learning.class, new Intent(Intent.ACTION_MAIN));
        // Launching the start screen alone is enough to create the Questions database file.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("Questions").exists());
        assertEquals("Vocabulary", ((Button) start.findViewById(R.id.vocabulary)).getText());
        start.findViewById(R.id.gramma).performClick();
        // The grammar button passes type 2 and the vocabulary button type 1; each started intent
        // is consumed, so the second check sees the second click.
        assertEquals(2, started(start, Vocabulary_Activity.class).getIntExtra("type", 0));
        start.findViewById(R.id.vocabulary).performClick();
        assertEquals(1, started(start, Vocabulary_Activity.class).getIntExtra("type", 0));
    }

    @Test
    public void grammarSectionHasGrammarTitleAndPassesItsType() {
        Vocabulary_Activity menu = openSection(R.id.gramma);
        assertEquals("Grammar", menu.getTitle());
        android.view.ViewGroup main = (android.view.ViewGroup) menu.findViewById(R.id.learning_main);
        // The ad view is added as the last child of the main layout.
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof com.google.android.gms.ads.AdView);
        menu.findViewById(R.id.vocabulary_pactice_button).performClick();
        // Every section button forwards the section's type 2 unchanged.
        assertEquals(2, started(menu, Practice.class).getIntExtra("type", 0));
        menu.findViewById(R.id.vocabulary_collection_button).performClick();
        assertEquals(2, started(menu, Collection.class).getIntExtra("type", 0));
        menu.findViewById(R.id.challenge_button).performClick();
        assertEquals(2, started(menu, Challenge_Mode.class).getIntExtra("type", 0));
    }

    @Test
    public void appButtonOpensTheMakersAppsInTheStore() {
        Vocabulary_Activity menu = openSection(R.id.vocabulary);
        menu.findViewById(R.id.brirotra_app_button).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is an ACTION_VIEW intent; only its address prefix is pinned.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/"));
    }

    @Test
    public void firstRunStoresTheVersionAndALaterVersionDeletesTheBank() {
        openSection(R.id.vocabulary);
        android.content.SharedPreferences prefs = prefs();
        assertEquals("1.0", prefs.getString("version_code", ""));
        // Lowering the stored version below the app's own makes the next menu launch delete the
        // question bank and store the current version again.
        prefs.edit().putString("version_code", "0.9").commit();
        launch(Vocabulary_Activity.class, new Intent().putExtra("type", 1));
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("Questions").exists());
        assertEquals("1.0", prefs.getString("version_code", ""));
    }

    @Test
    public void testDialogStartsTheChosenLengthAndCancelCloses() {
        Vocabulary_Activity menu = openSection(R.id.gramma);
        menu.findViewById(R.id.vocabulary_test_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.select_radio_3)).performClick();
        Intent test = started(menu, Vocabulary_Test_Mode.class);
        assertEquals(3, test.getIntExtra("question_type", 0));
        assertEquals(2, test.getIntExtra("type", 0));
        assertFalse(dialog.isShowing());

        menu.findViewById(R.id.vocabulary_test_button).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_choose_status).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without starting any screen.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
