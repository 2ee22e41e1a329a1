/*
 * Shows the soft keyboard when the word field gains focus and hides it when focus leaves, using
 * the field's window token.
 */
package com.brirotra.dictionarylib;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SoftKeyboardFocusListener
        implements View.OnFocusChangeListener
{
	final DictionaryDialogActivity activity;

	SoftKeyboardFocusListener(DictionaryDialogActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus)
        {
            // Flag 0 asks for the keyboard without adding any show flags.
            imm.showSoftInput(v, 0);
        } else
        {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
