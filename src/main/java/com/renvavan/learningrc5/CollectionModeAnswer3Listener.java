/*
 * Answer 3 handler for Collection_Mode: it unchecks radios 1, 2 and 4 so only the clicked one
 * stays checked, then calls checkAnswer(3).
 */
package com.renvavan.learningrc5;

import android.view.View;

class CollectionModeAnswer3Listener
implements View.OnClickListener
{
	
	final Collection_Mode mode;
	 CollectionModeAnswer3Listener(Collection_Mode mode)
	{
		this.mode=mode;
	}

	@Override
	public void onClick(View arg0) {
		mode.answer1Radio.setChecked(false);
        mode.answer2Radio.setChecked(false);
       
        mode.answer4Radio.setChecked(false);
        mode.checkAnswer(3);
		
	}

}
