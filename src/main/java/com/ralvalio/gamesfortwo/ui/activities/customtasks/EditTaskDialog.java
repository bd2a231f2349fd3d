/*
 * A dialog for typing one task's text, opened only through showWithText, which stores the starting
 * text that onStart loads and selects in the field. OK copies the field back into text and
 * dismisses the dialog. Cancel, the back key and an outside tap go through cancel(), which sets
 * cancelled. The owner reads isCancelled() and getText() in its dismiss listener to decide whether
 * to save and what to save.
 */
package com.ralvalio.gamesfortwo.ui.activities.customtasks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.StringIds;
import com.ralvalio.gamesfortwo.ViewIds;

public class EditTaskDialog extends Dialog {
	private Button okButton;
	private Button cancelButton;
	/**
	 * Holds the starting text before the dialog shows and the edited text after OK; a cancel
	 * leaves it unchanged.
	 */
	String text;
	EditText editText;
	private int maxLength;
	boolean cancelled = false;

	public EditTaskDialog(Context context, int maxLength) {
		super(context);
		this.maxLength = maxLength;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.edit_task_dialog);
		setTitle(StringIds.taskDialogTitle);

		editText = (EditText) findViewById(ViewIds.editText);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		editText.setOnFocusChangeListener(new FocusListener(this));

		cancelButton = (Button) findViewById(ViewIds.cancelBtn);
		okButton = (Button) findViewById(ViewIds.okBtn);

		okButton.setOnClickListener(new OkClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reset on each showing, so a cancel from the previous showing does not block saving this
		// time.
		cancelled = false;
		editText.setText(this.text);
		editText.selectAll();
	}

	public String getText() {
		return this.text;
	}

	@Override
	public void show() {
		// Blocked so that every showing goes through showWithText and sets text first.
		throw new RuntimeException("Method is unavailable");

	}

	public void showWithText(String text) {
		this.text = text;
		super.show();
	}

	/**
	 * The back key and a tap outside cancel as the Cancel button does, so the flag is set here
	 * before cancel() dismisses.
	 */
	@Override
	public void cancel() {
		cancelled = true;
		super.cancel();
	}

	public boolean isCancelled() {
		return cancelled;
	}

}
