/*
 * Runs the bottle-spinning game screen. A tap on the bottle image goes through SpinClickListener,
 * which sets spinning and calls spin(). spin() builds a three-second decelerating rotation, and
 * its SpinAnimationListener hides the task text when the rotation starts; when it ends, the
 * listener clears spinning and calls showTask(). The task pool comes from the "Bottle Task Type"
 * preference, read once in onCreate, and showTask() fetches a random text of that type from the
 * "Bottle" table.
 */
package com.ralvalio.gamesfortwo.ui.activities.bottle;

import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.SoundManager;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.GamesDatabase;
import com.ralvalio.gamesfortwo.model.TaskType;
import com.ralvalio.gamesfortwo.ui.activities.AdBaseActivity;

import java.util.Random;

public class BottleGameActivity extends AdBaseActivity
{
	/**
	 * Upper bound on consecutive spins in one direction; with 2, a third draw of the same
	 * direction is flipped.
	 */
	final private int streakLimit = 2;
	private SoundManager soundManager; 
	private Random random = new Random();
	/**
	 * End angle of the last spin in degrees: 1440 or 1620 after any spin, and 0 before the first,
	 * so the first spin starts from 0.
	 */
	private int angle = 0;
	/**
	 * Random offset of the last spin, added to angle for the end point and reused as part of the
	 * next start point.
	 */
	private int shift = 0;
	  /**
	   * Package-visible so SpinClickListener can ignore taps while an animation runs and
	   * SpinAnimationListener can clear it when the animation ends.
	   */
	  boolean spinning = false;
	private TaskType taskType = TaskType.STANDARD;
	private boolean clockwise = true;
	private int streak = 0;
	 private RotateAnimation spinAnimation;
	 TextView taskText;

	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_bottle_game);
		taskText = (TextView) findViewById(ViewIds.task_text);
		taskText.setTypeface(lightTypeface);
		bottleImage = (ImageView) findViewById(ViewIds.bottle_image);
		bottleImage.setOnClickListener(new SpinClickListener(this));
				
		// Read only here, so a change on the tasks screen takes effect the next time this activity
		// is created; the value defaults to ALL when unset.
		taskType  = TaskType.fromInt ( getSharedPreferences("Games42", 0).getInt("Bottle Task Type", TaskType.ALL.getValue()));
		soundManager = SoundManager.getInstance(this);
	}
	
	 final void spin ()
	 {			
	   	   int prevAngle = angle;
	    	int prevShift = shift;
		 
		   // nextInt(10) gives 0..9, so shift lies in -5..4 degrees.
		   shift = random.nextInt(10)-5;
		 	   
		   // never spin the same direction more than streakLimit times in a row
		   boolean newDirection = random.nextBoolean();
		   // streak counts the spins in the current direction, this one included.
		   if( newDirection == clockwise && streak >= streakLimit)
		   {
		     // Example: clockwise is true, streak is 2 and the draw is true, so the direction
		     // flips to false and streak restarts at 1.
		     clockwise = !newDirection;
		     streak = 1;
		   }
		   else
		   {
			   // The same direction extends the run by one; a change of direction starts a new run
			   // of 1.
			   streak = newDirection == clockwise ? streak + 1 : 1;
			   clockwise = newDirection;
		   }
	    	   
	    	   // true gives (0+8)*180 = 1440 degrees, four full turns, and false gives (1+8)*180 =
	    	   // 1620, four and a half turns, so the two cases end pointing opposite ways before
	    	   // shift is added.
	    	   angle =  ((clockwise?0:1)+8)*180;
	    	   
	    	   // The start is the previous end reduced mod 360, so the new animation picks up
	    	   // where the bottle was left; for example, 1620 + 3 = 1623 becomes 183, and the
	    	   // bottle then turns to angle + shift.
	    	   spinAnimation = new RotateAnimation( (prevAngle + prevShift) % 360 , angle + shift, 
	                 Animation.RELATIVE_TO_SELF, 0.5f, 
	                 Animation.RELATIVE_TO_SELF, 0.52f);
	    		
	    	   Log.d("Games42", "angle:" + angle + ", shift:" + shift);
	         // Keeps the bottle drawn at its end angle after the animation; without it the view
	         // would snap back to its unrotated pose.
	         spinAnimation.setFillAfter( true );
	         spinAnimation.setInterpolator( new DecelerateInterpolator() );
	         spinAnimation.setDuration(3000);
	         // A new listener for each spin; its callbacks hide and later show the task text and
	         // clear spinning.
	         spinAnimation.setAnimationListener(new SpinAnimationListener(this));
	         
	         bottleImage.startAnimation(spinAnimation);
	         
	      
	 }
	 
	private ImageView bottleImage;
	  
	protected void showTask() 
	{
		// The table name "Bottle" matches the one BottleCustomTasksActivity edits.
		String text = GamesDatabase.getInstance(this).fetchRandomText("Bottle", taskType);
		
		taskText.setText(text);   	 
		taskText.setVisibility(TextView.VISIBLE);
	}
	
}
