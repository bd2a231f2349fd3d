/*
 * On click, launches KissesGameActivity from the rules screen with an intent built on the
 * application context and request code 0.
 */
package com.ralvalio.gamesfortwo.ui.activities.kisses;

import android.content.Intent;
import android.view.View;

class PlayButtonListener implements View.OnClickListener {
	final KissesRulesActivity activity;
	
	PlayButtonListener(KissesRulesActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		Intent gameScreenIntent = new Intent(this.activity.getApplicationContext(), KissesGameActivity.class);
		this.activity.startActivityForResult(gameScreenIntent, 0);			
    }
}
