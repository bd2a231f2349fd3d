/*
 * Turns each row of an Idea cursor into a list item that shows the title, in bold when the idea is
 * new. Binding reads _id, title and new by column name, so the cursor must contain those columns.
 * It then attaches a fresh IdeaItemClickListener, which reaches the database through the shared
 * database field.
 */
package com.ralvalio.gamesfortwo.ui.activities.ideas;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.StyleIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.GamesDatabase;

public class IdeasCursorAdapter extends CursorAdapter {
    GamesDatabase database;

    public IdeasCursorAdapter(GamesDatabase database, Context context, Cursor cursor) {
        // The flag registers a content observer on the cursor, so the adapter is told when the
        // cursor's content changes.
        super(context, cursor, FLAG_REGISTER_CONTENT_OBSERVER);
        this.database = database;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(LayoutIds.idea_list_item, null);
        bindView(view, context, cursor);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        TextView titleTextView = (TextView) view.findViewById(ViewIds.ideaTitle);

        String title = cursor.getString(cursor.getColumnIndex("title"));
        titleTextView.setText(title);

        // Only a stored value of exactly 1 counts as new and gives the bold style; any other value
        // gives the normal style.
        boolean isNew = cursor.getInt(cursor.getColumnIndex("new")) == 1;
        setTitleStyle(context, titleTextView, isNew);

        // The listener is rebuilt on every bind because list rows are reused. A kept listener
        // would still carry the id and new state of the row the view showed before.
        view.findViewById(ViewIds.idea_item).setOnClickListener(new IdeaItemClickListener(this, isNew, id, context));
    }

    @SuppressWarnings("deprecation")
    private void setTitleStyle(Context context, TextView titleTextView, boolean isNew) {
        titleTextView.setTextAppearance(context, isNew ? StyleIds.boldText : StyleIds.normalText);
    }
}
