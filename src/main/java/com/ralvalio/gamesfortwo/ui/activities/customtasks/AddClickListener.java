/*
 * Opens the shared edit dialog with the newTask string as its starting text.
 */
package com.ralvalio.gamesfortwo.ui.activities.customtasks;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalio.gamesfortwo.StringIds;

class AddClickListener implements OnClickListener {
	final BottleCustomTasksActivity activity;

	AddClickListener(BottleCustomTasksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editDialog.showWithText(activity.getResources().getString(StringIds.newTask));
		// Marks the edit as new, so DismissListener inserts a row instead of updating selectedId.
		activity.editingNew = true;
	}
}
