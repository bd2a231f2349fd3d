/*
 * Lists the player's custom bottle tasks from the "Bottle" table and lets the player add, edit and
 * delete them. The list is a TaskCursorAdapter over queryTasks(), and after each change
 * reloadTasks() swaps in a fresh cursor. All edits go through one shared EditTaskDialog.
 * AddClickListener, ItemClickListener and the context menu's Edit item open it, and
 * DismissListener writes the result using editingNew and selectedId. Delete removes the row
 * directly from the context menu.
 */
package com.ralvalio.gamesfortwo.ui.activities.customtasks;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.StringIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.GamesDatabase;
import com.ralvalio.gamesfortwo.ui.activities.AdBaseActivity;

public class BottleCustomTasksActivity extends AdBaseActivity
{
	private TaskCursorAdapter adapter;
	private ImageView addButton;
	private int maxLength;
	private ListView tasksList;
	private Cursor cursor;

	/**
	 * Row _id of the task being edited or deleted, set by ItemClickListener or the context menu
	 * before editSelected or a delete runs.
	 */
	long selectedId;
	private String taskTable;

	EditTaskDialog editDialog;

	/**
	 * True while the open dialog is adding a task; DismissListener reads it to choose between
	 * insert and update, then resets it.
	 */
	protected boolean editingNew = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(LayoutIds.activity_bottle_custom_tasks);

		TextView headerText = (TextView) findViewById(ViewIds.header_text);
		headerText.setTypeface(introTypeface);

		TextView titleText = (TextView) findViewById(ViewIds.title_text);
		titleText.setTypeface(lightTypeface);

		taskTable = "Bottle";
		// Passed to the dialog's length filter, so typed text stops at 250 characters.
		maxLength = 250;

		editDialog = new EditTaskDialog(this, maxLength);
		// Saving happens in this dismiss listener, not in the OK handler.
		editDialog.setOnDismissListener(new DismissListener(this));

		tasksList = (ListView) findViewById(ViewIds.tasksListView);
		tasksList.setOnItemClickListener(new ItemClickListener(this));

		// A long press on a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(tasksList);

		addButton = (ImageView) findViewById(ViewIds.add_btn);
		addButton.setOnClickListener(new AddClickListener(this));

		reloadTasks();
	}

	/**
	 * Each call swaps in a fresh cursor and adapter so the list shows the latest rows, then closes
	 * the previous cursor.
	 */
	protected void reloadTasks() {
		Cursor oldCursor = cursor;
		cursor = queryTasks();
		adapter = new TaskCursorAdapter(this, cursor, "text");
		tasksList.setAdapter(adapter);
		if (oldCursor != null) oldCursor.close();
	}

	@Override
	protected void onDestroy() {
		// Closes the current cursor; earlier cursors were closed by reloadTasks.
		if (cursor != null && !cursor.isClosed()) cursor.close();
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		if (v.getId() == tasksList.getId()) {
			// For a CursorAdapter, this id is the row's _id column, the key the database calls
			// use.
			selectedId = ((AdapterView.AdapterContextMenuInfo) menuInfo).id;

			menu.setHeaderTitle(StringIds.task);

			// Item id 1 for Edit and item id 0 for Delete are the values onContextItemSelected
			// switches on.
			menu.add(0, 1, 0, StringIds.edit);
			menu.add(0, 0, 0, StringIds.delete);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			GamesDatabase.getInstance(this).deleteRow(taskTable, selectedId);
			// Reloads so the deleted row disappears from the list.
			reloadTasks();
		} else if (item.getItemId() == 1) {
			editSelected();
		}
		// Returns true for any item, consuming the selection.
		return true;
	}

	final void editSelected() {
		editingNew = false;
		// the adapter moves the cursor while binding rows, so find the selected row first
		boolean found = cursor.moveToFirst();
		while (found && cursor.getLong(cursor.getColumnIndex("_id")) != selectedId) {
			found = cursor.moveToNext();
		}
		// If no row has selectedId, for instance after that row was deleted, no dialog opens.
		if (!found) {
			return;
		}
		String selectedText = cursor.getString(cursor
				.getColumnIndex("text"));
		// editingNew was cleared above, so confirming with OK updates this row.
		editDialog.showWithText(selectedText);
	}

	protected Cursor queryTasks() {
		return GamesDatabase.getInstance(this).queryCustomTexts(taskTable);
	}

	protected void updateTask(long id, String text) {
		GamesDatabase.getInstance(this).updateText(taskTable, id, text);
	}

	protected void addTask(String text) {
		GamesDatabase.getInstance(this).insertText(taskTable, text);
	}
}
