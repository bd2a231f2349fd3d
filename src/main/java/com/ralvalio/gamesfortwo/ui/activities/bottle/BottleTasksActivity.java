/*
 * Lets the player pick which task pool the bottle game draws from: all, standard or custom.
 * onResume checks the radio button that matches the stored "Bottle Task Type" value, and onPause
 * writes the checked choice back. The preference is therefore read and written only around the
 * time the screen is visible. A separate button opens BottleCustomTasksActivity for editing the
 * custom list.
 */
package com.ralvalio.gamesfortwo.ui.activities.bottle;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.model.TaskType;
import com.ralvalio.gamesfortwo.ui.activities.AdBaseActivity;

public class BottleTasksActivity extends AdBaseActivity
{
	private RadioButton allRadio;
	private RadioButton standardRadio;
	private RadioButton customRadio;
	private SharedPreferences prefs;
	private Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_bottle_tasks);
		
	     TextView headerText = (TextView)findViewById(ViewIds.header_text);
	     headerText.setTypeface(introTypeface);
		
		TextView titleText = (TextView) findViewById(ViewIds.title_text);
		titleText.setTypeface(lightTypeface);
		
		RadioGroup radioGroup = (RadioGroup)findViewById(ViewIds.radio_group);
		// Applies the typeface to every child; the cast requires the group to hold only
		// RadioButtons.
		for(int i=0;i< radioGroup.getChildCount();i++)
		{
			((RadioButton)radioGroup.getChildAt(i)).setTypeface(lightTypeface);
		}
		
		allRadio = (RadioButton)findViewById(ViewIds.all_radio_btn);
		standardRadio = (RadioButton)findViewById(ViewIds.standard_radio_btn);
		customRadio = (RadioButton)findViewById(ViewIds.custom_radio_btn);
		
		Button customTasksButton= (Button)findViewById(ViewIds.edit_own_tasks_btn);
		customTasksButton.setTypeface(lightTypeface);
		customTasksButton.setOnClickListener(new OpenCustomTasksClickListener(this));
		
		prefs = getSharedPreferences("Games42", 0);
		// One editor is kept for the activity's lifetime and reused on each save.
		editor = prefs.edit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Defaults to ALL when no value is stored yet.
		TaskType taskType  = TaskType.fromInt ( prefs.getInt("Bottle Task Type", TaskType.ALL.getValue()));
		
		switch(taskType)	
		{
		case STANDARD:					
			standardRadio.setChecked(true);			
			break;
		case CUSTOM:
			customRadio.setChecked(true);
			break;			
		case ALL:
			allRadio.setChecked(true);
			break;
		// Any other type leaves the group's current check unchanged.
		default: 
			break;
		}	
	}
	
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Saving in onPause writes the value before the rules screen resumes and refreshes its
		// label.
		saveTaskType();
	}
	
	
	
	private void saveTaskType()
	{
		// Starts at ALL so that, if no button is checked, ALL is stored.
		TaskType taskType = TaskType.ALL;
		if(standardRadio.isChecked())
		{
			taskType = TaskType.STANDARD; 
		}
		else if(customRadio.isChecked())
		{
			taskType = TaskType.CUSTOM;
		}
		else if(allRadio.isChecked())
		{
			taskType = TaskType.ALL; 
		}
		
		editor.putInt("Bottle Task Type", taskType.getValue());
		// commit() writes synchronously, so the value is stored before this method returns.
		editor.commit();
	}
}
