/*
 * Starts BottleTasksActivity when the rules screen's options button is tapped; on return,
 * BottleRulesActivity's onResume re-reads the chosen task type and relabels the button.
 */
package com.ralvalio.gamesfortwo.ui.activities.bottle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenTasksClickListener implements OnClickListener {
	final BottleRulesActivity activity;
	
	OpenTasksClickListener(BottleRulesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),BottleTasksActivity.class);
		activity.startActivityForResult(intent,0);
	}
}
