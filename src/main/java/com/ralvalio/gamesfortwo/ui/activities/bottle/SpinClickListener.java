/*
 * Starts a spin on tap only when none is running, setting spinning before spin() so repeated taps
 * are ignored until SpinAnimationListener clears it.
 */
package com.ralvalio.gamesfortwo.ui.activities.bottle;

import android.view.View;
import android.view.View.OnClickListener;

class SpinClickListener implements OnClickListener {
	final BottleGameActivity activity;
	
	SpinClickListener(BottleGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(!activity.spinning) 
		{
			activity.spinning = true;
			activity.spin();
		}		
			
	}
}
