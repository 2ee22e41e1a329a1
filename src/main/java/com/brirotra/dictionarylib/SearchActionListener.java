/*
 * Looks up the typed text when the keyboard's search action fires. It finishes this dialog and
 * opens a new one with the text as WORD and the same ad unit id.
 */
package com.brirotra.dictionarylib;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brirotra.log.DebugLog;

class SearchActionListener
implements TextView.OnEditorActionListener
{
	final DictionaryDialogActivity activity;

	SearchActionListener(DictionaryDialogActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean handled = false;
		// Any other action returns false, so the system handles it as usual.
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			DebugLog.log("DictionaryDialogActivity", "Edit Text Search"+ v.getText().toString());

			activity.finish();

			Intent intent = new Intent(activity, DictionaryDialogActivity.class);
			intent.putExtra("WORD", v.getText().toString());

			intent.putExtra("ADMOB_ID", activity.adMobId);

			intent.putExtra("ADIMOBILE_MEDIA_ID", 0);
			intent.putExtra("ADIMOBILE_SPOT_ID", 0);

			

			
			activity.startActivity(intent);
			handled = true;
		}
		return handled;
	}

}
