/*
 * Ties one spin animation to the game screen's state. When the spin starts, it hides the previous
 * task text. When the spin ends, it clears the spinning flag so the next tap is accepted, then
 * shows a new random task.
 */
package com.ralvalio.gamesfortwo.ui.activities.bottle;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.TextView;

class SpinAnimationListener implements AnimationListener {
	final BottleGameActivity activity;
	
	SpinAnimationListener(BottleGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Take any action after completing the animation
		activity.spinning = false;
		activity.showTask();
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.taskText.setVisibility(TextView.INVISIBLE);
	}
}
