/*
 * Turns a TextView's text into one clickable span per word, and checks whether a Wi-Fi or mobile
 * connection is up, which each span consults when tapped.
 */
package dictionary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.text.BreakIterator;
import java.util.Locale;

public class WordLinkUtils {

    private static ClickableSpan createWordSpan(Context context, String text) {
        return new WordClickSpan(text, context);
    }

    // Makes every word of the view's text tappable.
    public static void linkifyWords(Context context, TextView view) {
        // The current text must be a String; setting it again as SPANNABLE lets spans be added to
        // the view's own buffer.
        String text = (String) view.getText();
        // Without LinkMovementMethod, the spans would draw but would not receive taps.
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        view.setText(text, TextView.BufferType.SPANNABLE);
        Spannable s = (Spannable) view.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(text);
        // Boundaries arrive in order, and each start-to-end pair is one segment; "Hi, you" gives
        // "Hi", ",", " " and "you", and only segments starting with a letter or digit get a span.
        int start = iterator.first();
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {
            String word = text.substring(start, end);
            if (Character.isLetterOrDigit(word.charAt(0))) {
                ClickableSpan theSpan = createWordSpan(context, word);
                s.setSpan(theSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static boolean isNetworkAvailable(Context cntx) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) cntx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
        boolean hasWifi = false;
        boolean hasMobile = false;
        // A network counts only if its type name is WIFI or MOBILE, ignoring case, and it is
        // connected.
        for (NetworkInfo info : infos) {
            if (info.getTypeName().equalsIgnoreCase("WIFI")) {
                if (info.isConnected()) {
                    hasWifi = true;
                }
            }
            if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (info.isConnected()) {
                    hasMobile = true;
                }
            }
        }
        return hasWifi || hasMobile;
    }

}
