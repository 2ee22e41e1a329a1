/*
 * Toggles whether the question shown in Collection_Mode stays in the collection. It flips
 * isCollected, swaps the button between checked and unchecked drawables, shows a toast at the top,
 * and saves the flag through the mode's shared prefsEditor.
 */
package com.renvavan.learningrc5;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.viet_talent.study.toeic_rc5.R;

class CollectionModeCollectListener implements View.OnClickListener {
    final Collection_Mode mode;

    CollectionModeCollectListener(Collection_Mode mode) {
        this.mode = mode;
    }

    public void onClick(View v) {
        // The previous toast is cancelled so rapid taps don't queue messages.
        if (this.mode.toast != null) {
            this.mode.toast.cancel();
        }
        if (this.mode.isCollected) {
            this.mode.isCollected = false;
            this.mode.collectionButton.setBackgroundResource(R.drawable.unchecked_button);
            this.mode.toast = Toast.makeText(this.mode.getApplicationContext(), this.mode.getString(R.string.toast_remove_collection), Toast.LENGTH_SHORT);
            this.mode.toast.setGravity(Gravity.TOP, 0, 0);
            this.mode.toast.show();
        } else {
            this.mode.isCollected = true;
            this.mode.collectionButton.setBackgroundResource(R.drawable.checked_button);
            this.mode.toast = Toast.makeText(this.mode.getApplicationContext(), this.mode.getString(R.string.toast_add_collection), Toast.LENGTH_SHORT);
            this.mode.toast.setGravity(Gravity.TOP, 0, 0);
            this.mode.toast.show();
        }
        // The key number is the collectedPositions entry for currentPosition minus one, so an
        // entry of 12 on type 1 writes collect_type1_pos11. Types 1 and 2 have their own prefixes,
        // and any other type uses type3. Unlike CheckCollectListener, this path subtracts one from
        // the stored value.
        if (this.mode.type == 1) {
            this.mode.prefsEditor.putBoolean("collect_type1_pos" + (((Integer) Collection.collectedPositions.get(this.mode.currentPosition)).intValue() - 1), this.mode.isCollected);
        } else if (this.mode.type == 2) {
            this.mode.prefsEditor.putBoolean("collect_type2_pos" + (((Integer) Collection.collectedPositions.get(this.mode.currentPosition)).intValue() - 1), this.mode.isCollected);
        } else {
            this.mode.prefsEditor.putBoolean("collect_type3_pos" + (((Integer) Collection.collectedPositions.get(this.mode.currentPosition)).intValue() - 1), this.mode.isCollected);
        }
        // commit writes synchronously before onClick returns.
        this.mode.prefsEditor.commit();
    }
}
