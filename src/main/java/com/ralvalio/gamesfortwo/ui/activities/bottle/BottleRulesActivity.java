/*
 * Shows the bottle game's rules screen, with a Play button that opens BottleGameActivity and an
 * options button that opens BottleTasksActivity. The options button is labelled with the task type
 * stored under "Bottle Task Type" in the "Games42" preferences. The label is refreshed on every
 * resume, so a choice made on the tasks screen shows on return.
 */
package com.ralvalio.gamesfortwo.ui.activities.bottle;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.model.TaskType;
import com.ralvalio.gamesfortwo.ui.activities.AdBaseActivity;

public class BottleRulesActivity extends AdBaseActivity
{
	private Button optionsButton;
	/**
	 * Overwritten from preferences in refreshOptionsLabel before it is used.
	 */
	private TaskType taskType = TaskType.ALL;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_bottle_rules);
		
	     TextView headerText = (TextView)findViewById(ViewIds.header_text);
	     headerText.setTypeface(introTypeface);
		
		TextView titleText = (TextView)findViewById(ViewIds.title_text);
		titleText.setTypeface(lightTypeface);
		
		TextView rulesText = (TextView)findViewById(ViewIds.rules_text);
		rulesText.setTypeface(lightTypeface);
		
		optionsButton = (Button)findViewById(ViewIds.options_btn);
		optionsButton.setTypeface(regularTypeface);
		optionsButton.setOnClickListener(new OpenTasksClickListener(this));
		
		
		Button playButton = (Button)findViewById(ViewIds.play_btn);
		playButton.setTypeface(lightTypeface);
		playButton.setOnClickListener(new OpenGameClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and on every return from the tasks screen, so the label matches the
		// stored value.
		refreshOptionsLabel ();
	}
	
	
	
	private void refreshOptionsLabel ()
	{
		// Falls back to ALL when nothing is stored, the same default the game and tasks screens
		// use.
		taskType  = TaskType.fromInt ( getSharedPreferences("Games42", 0).getInt("Bottle Task Type", TaskType.ALL.getValue()));
		optionsButton.setText(taskType.getLabel(this));
	}
}
