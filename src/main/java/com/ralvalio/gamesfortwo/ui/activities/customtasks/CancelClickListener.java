/*
 * Closes the edit dialog from its Cancel button and sets cancelled, so DismissListener saves
 * nothing; cancel() sets the same flag again.
 */
package com.ralvalio.gamesfortwo.ui.activities.customtasks;

import android.view.View;
import android.view.View.OnClickListener;

class CancelClickListener implements OnClickListener {
	final EditTaskDialog dialog;

	CancelClickListener(EditTaskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancelled = true;
		dialog.cancel();

	}
}
