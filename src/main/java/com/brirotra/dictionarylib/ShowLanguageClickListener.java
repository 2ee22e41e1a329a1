/*
 * Opens the language picker when the flag button is tapped, after briefly fading the button.
 */
package com.brirotra.dictionarylib;

import android.view.View;
import android.view.animation.AlphaAnimation;

class ShowLanguageClickListener
implements View.OnClickListener
{
	final DictionaryDialogActivity activity;
	ShowLanguageClickListener(DictionaryDialogActivity activity)
	{
		this.activity=activity;
	}

	@Override
    public void onClick(View arg0)
    {
        AlphaAnimation alp = new AlphaAnimation(1F, 0.5F);
        arg0.startAnimation(alp);
        // The picker marks activity.languageIndex as checked.
        activity.showLanguageDialog();
    }

}
