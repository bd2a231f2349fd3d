/*
 * Saves the edit dialog's result when it closes without being cancelled. A new task is inserted;
 * otherwise the row at selectedId gets the new text. The list is then reloaded.
 */
package com.ralvalio.gamesfortwo.ui.activities.customtasks;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class DismissListener implements OnDismissListener {
	final BottleCustomTasksActivity activity;

	DismissListener(BottleCustomTasksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!activity.editDialog.isCancelled()) {
			try {
				if (activity.editingNew)
					activity.addTask(activity.editDialog.getText());
				else
					activity.updateTask(activity.selectedId, activity.editDialog.getText());
				activity.reloadTasks();
			} finally {
				// Cleared even if the save throws, so the next edit is not treated as new.
				activity.editingNew = false;
			}
		}
	}
}
