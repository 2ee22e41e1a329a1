/*
 * Closes the dialog when the back button is tapped, after a brief fade on the tapped view.
 */
package com.brirotra.dictionarylib;

import android.view.View;
import android.view.animation.AlphaAnimation;

class BackClickListener implements View.OnClickListener
{
    final DictionaryDialogActivity activity;
    BackClickListener(DictionaryDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        AlphaAnimation alp = new AlphaAnimation(1F, 0.8F);
        arg0.startAnimation(alp);
        // Finishing leads to onDestroy, which frees the banner and the shared player.
        activity.finish();
    }

}
