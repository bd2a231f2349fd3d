/*
 * Advances the kisses game by one state on every start-button click.
 */
package com.ralvalio.gamesfortwo.ui.activities.kisses;

import android.view.View;

class StartButtonListener implements View.OnClickListener {
	final KissesGameActivity activity;
	
	StartButtonListener(KissesGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateGameState();
	}
}
