/*
 * Toggles whether the current Practice_Mode question is in the user's collection. It flips
 * collected, swaps the button between checked and unchecked drawables, and shows a top-aligned
 * toast. It then stores the new flag in preferences through the activity's editor, keyed by type
 * and position so each question of each type has its own flag.
 */
package com.renvavan.learningrc5;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.viet_talent.study.toeic_rc5.R;

final class PracticeCollectToggleListener implements View.OnClickListener {
    final Practice_Mode practiceMode;

    PracticeCollectToggleListener(Practice_Mode practiceMode) {
        this.practiceMode = practiceMode;
    }

    @Override
    public void onClick(View v) {
        // Cancels any earlier toast first, so rapid taps replace the message instead of queuing
        // several.
        if (practiceMode.toast != null)
            practiceMode.toast.cancel();
        if (practiceMode.collected) {
            practiceMode.collected = false;
            practiceMode.collectionButton.setBackgroundResource(R.drawable.unchecked_button);
            practiceMode.toast = Toast.makeText(practiceMode.getApplicationContext(), practiceMode.getString(R.string.toast_remove_collection), Toast.LENGTH_SHORT);
            practiceMode.toast.setGravity(Gravity.TOP, 0, 0);
            practiceMode.toast.show();
        } else {
            practiceMode.collected = true;
            practiceMode.collectionButton.setBackgroundResource(R.drawable.checked_button);
            practiceMode.toast = Toast.makeText(practiceMode.getApplicationContext(), practiceMode.getString(R.string.toast_add_collection), Toast.LENGTH_SHORT);
            practiceMode.toast.setGravity(Gravity.TOP, 0, 0);
            practiceMode.toast.show();
        }

        // Any type other than 1 or 2 uses the type3 key; e.g. type 2 at position 7 writes
        // collect_type2_pos7.
        if (practiceMode.type == 1)
            practiceMode.editor.putBoolean("collect_type1_pos" + practiceMode.position, practiceMode.collected);
        else if (practiceMode.type == 2)
            practiceMode.editor.putBoolean("collect_type2_pos" + practiceMode.position, practiceMode.collected);
        else
            practiceMode.editor.putBoolean("collect_type3_pos" + practiceMode.position, practiceMode.collected);
        // commit writes synchronously, so the flag is stored before the click returns.
        practiceMode.editor.commit();
    }
}
