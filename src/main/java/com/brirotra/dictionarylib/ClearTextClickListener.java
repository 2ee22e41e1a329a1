/*
 * Empties the word field when the clear button is tapped and puts the cursor back in it, so a new
 * word can be typed and searched.
 */
package com.brirotra.dictionarylib;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {

    final DictionaryDialogActivity activity ;
    
    private final EditText inputField;

    ClearTextClickListener(DictionaryDialogActivity dialog, EditText inputField) {
        this.activity = dialog;
        this.inputField = inputField;
    }

    @Override
    public void onClick(View v) {


    AlphaAnimation alp = new AlphaAnimation(1F, 0.5F);
    v.startAnimation(alp);

    inputField.setText("");
    // Focus is made available both ways so that touch can take it too. If focus moves here,
    // SoftKeyboardFocusListener shows the keyboard.
    inputField.setFocusable(true);
    inputField.setFocusableInTouchMode(true);
    inputField.requestFocus();
    inputField.requestFocusFromTouch();
}

}
