/*
 * Robolectric test that boots the app as a device would. It starts the local test server, turns
 * the network state on, asks the package manager for this package's launcher activity, and drives
 * that activity to the resumed state. It then prints the activity's class name and title, followed
 * by every visible non-empty text on its screen. The launch intent also carries the resolved class
 * name, so it reaches exactly that activity.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the host's part and no more. Starts the stand-in web server, gives the device's
 * networks their type names (Host.network), launches the manifest's launcher activity from its
 * MAIN/LAUNCHER intent as a launcher does, and prints the visible texts of its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        stubs.StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        com.renvavan.learningrc5.Host.network(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first match; with no launcher activity get(0) throws and the test fails.
        String name = context.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                launcher.setClassName(context, name)).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " - " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first in child order; an invisible or gone view ends the walk for its whole subtree,
     * and buttons and edit fields print too because they are TextView subclasses.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
