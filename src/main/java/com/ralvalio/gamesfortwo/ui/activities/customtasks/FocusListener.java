/*
 * When the dialog's text field gains focus, asks the dialog window to keep the soft keyboard
 * visible; losing focus changes nothing.
 */
package com.ralvalio.gamesfortwo.ui.activities.customtasks;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;

class FocusListener implements OnFocusChangeListener
{
	final EditTaskDialog dialog;
	
	FocusListener(EditTaskDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);		
	}
}
