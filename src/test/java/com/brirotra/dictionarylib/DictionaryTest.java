/*
 * Robolectric tests of the dictionary dialog that opens when a word in a practice question is
 * tapped. setUp turns the network on, starts the local test server and registers two pronunciation
 * files with the shadow media player. tap clicks the word's span and returns the intent it
 * started. open saves the language, launches the dialog and waits for its lookups. translation
 * reads the HTML last loaded into the dialog's web view.
 */
package com.brirotra.dictionarylib;

import static com.renvavan.learningrc5.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renvavan.learningrc5.Practice_Mode;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    @Before
    public void setUp() throws Exception {
        network(true);
        StubServer.start();
        // The device's media player knows the stand-in dictionary's pronunciation files.
        for (String word : new String[] { "report", "price" }) {
            // 800 and 0 are the duration in milliseconds and the preparation delay that the shadow
            // player reports for each file.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://dictionary.cambridge.org/media/" + word
                    + ".mp3"), new ShadowMediaPlayer.MediaInfo(800, 0));
        }
    }

    /** Taps the word in the first practice question, as a user does. */
    private Intent tap(String word) {
        Practice_Mode practice = launch(Practice_Mode.class, new Intent().putExtra("type", 1).putExtra("position", 0));
        TextView question = (TextView) practice.findViewById(com.viet_talent.study.toeic_rc5.R.id.TextQuestion);
        Spannable text = (Spannable) question.getText();
        // Every span whose covered text equals the word exactly is clicked; the match is
        // case-sensitive, and with no match nothing starts.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(word)) {
                span.onClick(question);
            }
        }
        // Null when the tap started nothing, which the offline test relies on.
        Intent next = shadowOf(practice).getNextStartedActivity();
        return next;
    }

    private DictionaryDialogActivity open(Intent intent, int language) throws InterruptedException {
        // The int saved under locale selects the translation language the dialog uses; these tests
        // use 0, 4 and 5.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("locale", language).commit();
        DictionaryDialogActivity dictionary = launch(DictionaryDialogActivity.class, intent);
        // Both lookups have finished once a task queued after them has run.
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        await(done::get);
        // Idling the main looper lets any result handling posted there run before the views are
        // read.
        idle();
        return dictionary;
    }

    private static String translation(DictionaryDialogActivity dictionary) {
        WebView view = (WebView) dictionary.findViewById(IdRes.webview);
        // Null when the dialog never called loadData, as for a word with no translation.
        return shadowOf(view).getLastLoadData() == null ? null : shadowOf(view).getLastLoadData().data;
    }

    @Test
    public void tappedWordShowsItsTranslationAndPlaysItsSound() throws Exception {
        Intent intent = tap("report");
        assertEquals(DictionaryDialogActivity.class.getName(), intent.getComponent().getClassName());
        DictionaryDialogActivity dictionary = open(intent, 4);
        assertTrue(translation(dictionary).contains("<h1>rapport</h1>"));
        View sound = dictionary.findViewById(IdRes.icon_sound);
        // The sound icon becomes visible asynchronously, so the test waits for it; clicking it
        // must start the shared static player, and the second web view must show the word's search
        // page.
        await(() -> sound.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sound.getVisibility());
        sound.performClick();
        assertTrue(DictionaryDialogActivity.player.isPlaying());
        assertEquals("http://dictionary.cambridge.org/search/british/direct/?q=report",
                shadowOf((WebView) dictionary.findViewById(IdRes.webview2)).getLastLoadedUrl());
    }

    @Test
    public void otherLanguageGivesItsOwnTranslationAndAnUnknownWordNone() throws Exception {
        // Language 5 gives Preis for Price, a two-word phrase is looked up whole, and an unknown
        // word loads no page and leaves the sound icon invisible.
        DictionaryDialogActivity german = open(new Intent().putExtra("WORD", "Price"), 5);
        assertTrue(translation(german).contains("Preis"));
        DictionaryDialogActivity phrase = open(new Intent().putExtra("WORD", "Look up"), 4);
        assertTrue(translation(phrase).contains("chercher"));
        DictionaryDialogActivity unknown = open(new Intent().putExtra("WORD", "zebra"), 4);
        assertNull(translation(unknown));
        assertEquals(View.INVISIBLE, unknown.findViewById(IdRes.icon_sound).getVisibility());
    }

    @Test
    public void languageChooserSavesTheChoiceAndReopens() throws Exception {
        DictionaryDialogActivity dictionary = open(new Intent().putExtra("WORD", "report"), 4);
        // The flag icon opens a list dialog; picking item 5 must save 5 under locale, restart the
        // dialog for the same word and finish this one.
        dictionary.findViewById(IdRes.icon_flag).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("locale", -1));
        assertEquals("report", started(dictionary, DictionaryDialogActivity.class).getStringExtra("WORD"));
        assertTrue(dictionary.isFinishing());
    }

    @Test
    public void searchClearAndBack() throws Exception {
        DictionaryDialogActivity dictionary = open(new Intent().putExtra("WORD", "report"), 0);
        EditText input = (EditText) dictionary.findViewById(IdRes.textView1);
        assertEquals("report", input.getText().toString());
        // The search action on the edit field restarts the dialog with the field's current text.
        input.setText("price");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("price", started(dictionary, DictionaryDialogActivity.class).getStringExtra("WORD"));

        DictionaryDialogActivity again = open(new Intent().putExtra("WORD", "office"), 0);
        // The delete icon empties the field, and the back button finishes the dialog.
        again.findViewById(IdRes.icon_delete).performClick();
        assertEquals("", ((EditText) again.findViewById(IdRes.textView1)).getText().toString());
        again.findViewById(IdRes.back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void offlineTapShowsAToastInstead() {
        // With the network off, the tap starts no activity and only a toast is shown.
        network(false);
        assertNull(tap("report"));
        assertEquals("PLEASE CONNECT INTERNET!", ShadowToast.getTextOfLatestToast());
    }
}
