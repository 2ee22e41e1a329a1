/*
 * Toggles whether the question shown in Check_Mode belongs to the collection. It flips the mode's
 * collected flag and swaps the button between checked and unchecked drawables. It also shows a
 * toast at the top of the screen and saves the new flag through the mode's shared prefsEditor.
 */
package com.renvavan.learningrc5;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.viet_talent.study.toeic_rc5.R;

class CheckCollectListener implements View.OnClickListener {
    final Check_Mode mode;

    CheckCollectListener(Check_Mode mode) {
        this.mode = mode;
    }

    public void onClick(View v) {
        // The previous toast is cancelled first so rapid taps don't queue messages.
        if (this.mode.toast != null) {
            this.mode.toast.cancel();
        }
        if (this.mode.collected) {
            this.mode.collected = false;
            this.mode.collectionButton.setBackgroundResource(R.drawable.unchecked_button);
            this.mode.toast = Toast.makeText(this.mode.getApplicationContext(), this.mode.getString(R.string.toast_remove_collection), Toast.LENGTH_SHORT);
            this.mode.toast.setGravity(Gravity.TOP, 0, 0);
            this.mode.toast.show();
        } else {
            this.mode.collected = true;
            this.mode.collectionButton.setBackgroundResource(R.drawable.checked_button);
            this.mode.toast = Toast.makeText(this.mode.getApplicationContext(), this.mode.getString(R.string.toast_add_collection), Toast.LENGTH_SHORT);
            this.mode.toast.setGravity(Gravity.TOP, 0, 0);
            this.mode.toast.show();
        }
        // The key uses the question's bank index from Vocabulary_Test_Mode.shuffledOrder, not the
        // on-screen position. Types 1 and 2 have their own prefixes, and any other type uses
        // type3. For example, type 2 at position 4 with a shuffledOrder entry of 31 writes
        // collect_type2_pos31.
        if (this.mode.type == 1) {
            this.mode.prefsEditor.putBoolean("collect_type1_pos" + Vocabulary_Test_Mode.shuffledOrder.get(this.mode.position), this.mode.collected);
        } else if (this.mode.type == 2) {
            this.mode.prefsEditor.putBoolean("collect_type2_pos" + Vocabulary_Test_Mode.shuffledOrder.get(this.mode.position), this.mode.collected);
        } else {
            this.mode.prefsEditor.putBoolean("collect_type3_pos" + Vocabulary_Test_Mode.shuffledOrder.get(this.mode.position), this.mode.collected);
        }
        // commit writes synchronously before onClick returns, so the flag is stored even if the
        // screen is left right away.
        this.mode.prefsEditor.commit();
    }
}
