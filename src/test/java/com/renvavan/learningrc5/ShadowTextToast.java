/*
 * Replaces Toast.makeText in tests so each text toast carries a LinearLayout holding a TextView
 * with its text, letting code that reads the toast's view find it.
 */
package com.renvavan.learningrc5;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part: a text toast has its text view inside a LinearLayout, as the framework
 * builds it for apps targeting SDK 29 or lower; Robolectric's toast has no view.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // The parent shadow still records the text, so getTextOfLatestToast keeps working.
        Toast toast = ShadowToast.makeText(context, text, duration);
        LinearLayout layout = new LinearLayout(context);
        TextView message = new TextView(context);
        message.setText(text);
        layout.addView(message);
        toast.setView(layout);
        return toast;
    }
}
