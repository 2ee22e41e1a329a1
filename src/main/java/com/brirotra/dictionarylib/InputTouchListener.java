/*
 * Each touch makes the touched view focusable, also in touch mode; returning false leaves the
 * event unconsumed, so the view's own touch handling still runs.
 */
package com.brirotra.dictionarylib;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch makes the input field take focus for typing; the touch then goes on to the field.
 */
class InputTouchListener implements View.OnTouchListener
{
    final DictionaryDialogActivity activity;

    InputTouchListener(DictionaryDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }
}
