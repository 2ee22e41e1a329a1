/*
 * Handles a choice in the language dialog. Picking the current language just closes it. Any other
 * pick is saved under the preference key locale, and the dialog activity restarts for the same
 * word so that onCreate applies the new choice.
 */
package com.brirotra.dictionarylib;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

class LanguageSelectListener
implements DialogInterface.OnClickListener
{
	final DictionaryDialogActivity activity;
	LanguageSelectListener(DictionaryDialogActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// which is the list position, on the same scale as languageIndex.
		if (activity.languageIndex == which)
			dialog.dismiss();
		else
		{
			activity.languageIndex = which;

			SharedPreferences sa = PreferenceManager
					.getDefaultSharedPreferences(activity.getApplicationContext());
			Editor editor = sa.edit();
			editor.putInt("locale", activity.languageIndex);
			// commit writes synchronously, so the new activity's onCreate reads the index just
			// saved.
			editor.commit();

			dialog.cancel();

			/* restart activity */
			activity.finish();
			Intent intent = new Intent(activity, DictionaryDialogActivity.class);
			intent.putExtra("WORD", activity.word);
			intent.putExtra("ADMOB_ID", activity.adMobId);
			intent.putExtra("ADIMOBILE_MEDIA_ID", 0);
			intent.putExtra("ADIMOBILE_SPOT_ID", 0);
			activity.startActivity(intent);

		}
	}

}
