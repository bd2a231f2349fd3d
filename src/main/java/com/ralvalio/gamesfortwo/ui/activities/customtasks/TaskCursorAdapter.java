/*
 * Shows each cursor row as a custom_statement_item view whose statementText field holds the value
 * of the column named in the constructor. newView inflates the layout and binds it at once, while
 * bindView fills recycled rows.
 */
package com.ralvalio.gamesfortwo.ui.activities.customtasks;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.ViewIds;

public class TaskCursorAdapter extends CursorAdapter {

	private String column;

	public TaskCursorAdapter(Context context, Cursor cursor, String column) {
		// true turns on auto-requery, so the list refreshes when the cursor's content changes.
		super(context, cursor, true);
		this.column = column;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView text = (TextView) view.findViewById(ViewIds.statementText);
		text.setText(cursor.getString(cursor.getColumnIndex(this.column)));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View v = layoutInflater.inflate(LayoutIds.custom_statement_item, null);
		bindView(v, context, cursor);

		return v;

	}

}
