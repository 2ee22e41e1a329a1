/*
 * Shared helpers for the screen tests: they set the device's network state, launch screens and
 * follow the intents one screen starts into the next. Every test launches screens through launch
 * or follow, and checks what a screen started through started. Because started consumes the
 * recorded intent, each check sees the next start in order. cell, idle and await let tests read
 * grid cells and wait on posted or background work without real timing.
 */
package com.renvavan.learningrc5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.GridView;

import com.viet_talent.study.toeic_rc5.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The host's part for the tests: the device's networks and following the screens' intents. */
public final class Host {
    /** The four answer radios of the quiz screens, option 1 to 4. */
    public static final int[] RADIOS = { R.id.answers01, R.id.answers02, R.id.answers03, R.id.answers04 };

    /**
     * The default preferences of the test application, the same store every screen writes its
     * flags and pages to.
     */
    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The button of one grid cell, as the grid shows it. */
    public static Button cell(GridView grid, int position) {
        // Asks the adapter for a new view with no recycled one, so text and colour reflect the
        // adapter's current data rather than whatever the grid laid out earlier.
        return (Button) grid.getAdapter().getView(position, null, grid).findViewById(R.id.inter_question);
    }

    /** Gives the device's networks their type names, the mobile one connected or not. */
    public static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Only the mobile entry is replaced; every network, including those already present, then
        // gets its type name set by reflection: WIFI for wifi, MOBILE for all others.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName",
                    info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup drives the screen through create, start and resume, so it is visible with its
        // views built when returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the screen started last, checked to be for the given screen. */
    public static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks a
        // newer start; with nothing started it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the last started intent names, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return launch(screen, started(from, screen));
    }

    public static void idle() {
        // Runs every task already posted to the main looper, such as page changes and dialog
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work on other threads. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 200 × 25 ms, about five seconds, and returns quietly if the condition
        // never holds, so the caller must still assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }
}
