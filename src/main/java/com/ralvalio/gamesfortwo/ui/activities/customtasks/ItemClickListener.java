/*
 * Tapping a task row records the row id, which a CursorAdapter takes from the _id column, and
 * opens the edit dialog for that row through editSelected.
 */
package com.ralvalio.gamesfortwo.ui.activities.customtasks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {
	final BottleCustomTasksActivity activity;

	ItemClickListener(BottleCustomTasksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedId = id;
		activity.editSelected();
	}
}
