/*
 * Opens BottleCustomTasksActivity when the tasks screen's edit button is tapped. The intent is
 * built from the application context of the held BottleTasksActivity, and the activity is started
 * with request code 0.
 */
package com.ralvalio.gamesfortwo.ui.activities.bottle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalio.gamesfortwo.ui.activities.customtasks.BottleCustomTasksActivity;

class OpenCustomTasksClickListener implements OnClickListener {
	final BottleTasksActivity activity;
	
	OpenCustomTasksClickListener(BottleTasksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), BottleCustomTasksActivity.class);
		activity.startActivityForResult(intent,0);
	}
	

}
