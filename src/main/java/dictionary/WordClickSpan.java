/*
 * Defines the span attached to each word: a tap either shows a centred offline toast or opens the
 * dictionary dialog activity for that word, using the connectivity check in WordLinkUtils.
 */
package dictionary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brirotra.dictionarylib.DictionaryDialogActivity;

class WordClickSpan extends ClickableSpan {
    final String word;
    private final Context context;

    WordClickSpan(String word, Context context) {
        super();
        this.context = context;
        this.word = word;
    }

    // Opens the tapped word in the dictionary dialog, or asks for a connection when offline.
    @Override
    public void onClick(View widget) {
        DebugLog.debug("tapped on:", word);

        // The stored context is used for the check and the launch, but the toast uses the tapped
        // view's context.
        if (!WordLinkUtils.isNetworkAvailable(context)) {
            Toast offline = Toast.makeText(widget.getContext(), "PLEASE CONNECT INTERNET!",
                    Toast.LENGTH_SHORT);
            offline.setGravity(Gravity.CENTER, 0, 0);
            offline.show();
        } else {
            // Passes the word and fixed ad settings to the activity as extras under these keys.
            Intent intent = new Intent(context, DictionaryDialogActivity.class);
            intent.putExtra("WORD", word);
            intent.putExtra("ADMOB_ID", "YOUR_ADMOB_AD_UNIT_ID");
            intent.putExtra("ADIMOBILE_MEDIA_ID", 54129);
            intent.putExtra("ADIMOBILE_SPOT_ID", 102550);
            context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the default link styling, then overrides the colour and underline so words look
        // like plain black text.
        super.updateDrawState(ds);
        ds.setColor(Color.BLACK);
        ds.setUnderlineText(false);
    }

}
