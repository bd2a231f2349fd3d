/*
 * Starts BottleGameActivity with request code 0 when the rules screen's Play button is tapped,
 * building the intent from the held BottleRulesActivity's application context.
 */
package com.ralvalio.gamesfortwo.ui.activities.bottle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenGameClickListener implements OnClickListener {
	final BottleRulesActivity activity;
	
	OpenGameClickListener(BottleRulesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), BottleGameActivity.class);
		activity.startActivityForResult(intent,0);
	}
}
