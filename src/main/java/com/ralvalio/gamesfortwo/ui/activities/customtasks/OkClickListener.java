/*
 * Confirms the edit dialog: copies the field's text into dialog.text and dismisses without
 * cancelling, so DismissListener saves that text.
 */
package com.ralvalio.gamesfortwo.ui.activities.customtasks;

import android.view.View;
import android.view.View.OnClickListener;

class OkClickListener implements OnClickListener {
	final EditTaskDialog dialog;

	OkClickListener(EditTaskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.text = dialog.editText.getText().toString();
		dialog.dismiss();
	}
}
