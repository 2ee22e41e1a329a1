/*
 * Robolectric tests of the score board. Launching it from the main activity opens a web page in a
 * new activity, and the page's web view client drives a loading dialog and then an error dialog.
 * Submitting a score posts it to the local test server.
 */
package com.melvolix;

import static com.renvavan.learningrc5.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renvavan.learningrc5.Japan_Learning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {

    @Test
    public void launchOpensTheBoardPageWithLoadingAndErrorDialogs() {
        Japan_Learning app = Robolectric.buildActivity(Japan_Learning.class).setup().get();
        MelvoLixLauncher.launchMelvoLix(app);
        MelvoLixActivity board = follow(app, MelvoLixActivity.class);
        ViewGroup content = (ViewGroup) board.findViewById(android.R.id.content);
        // The web view is the first child of the first child under the content frame; its address
        // must carry this app's package name and an androidID parameter.
        WebView page = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith("http://rank-park.com/web/index.php?packageName=com.viet_talent.study.toeic_rc5&androidID="));

        // The web view's events, as a device's would report them.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The error's description becomes the alert's message; the alert's positive button
        // finishes the board once the main looper is idled.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(error).getMessage());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(board.isFinishing());
    }

    @Test
    public void submitScorePostsToTheBoard() throws Exception {
        StubServer.start();
        // New scores are appended, so the one posted here is read at index before once the list
        // has grown.
        int before = StubServer.scores.size();
        MelvoLixLauncher.submitScoreAsync(RuntimeEnvironment.getApplication(), 123);
        await(() -> StubServer.scores.size() > before);
        assertEquals("123", StubServer.scores.get(before).get("score"));
        assertEquals(MelvoLixLauncher.getAndroidId(RuntimeEnvironment.getApplication()),
                StubServer.scores.get(before).get("androidID"));
    }
}
