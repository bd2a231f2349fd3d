/*
 * Turns each row of a Game cursor into a list item that shows the title, in bold when the game is
 * new, and a star checkbox. Binding reads _id, title, starred and new by column name, so the
 * cursor must contain those columns. It also attaches fresh click listeners that carry the row's
 * id. GameStarClickListener and GameItemClickListener reach the database through the shared
 * database field.
 */
package com.ralvalio.gamesfortwo.ui.activities.games;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.StyleIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.GamesDatabase;

public class GamesCursorAdapter extends CursorAdapter {
    GamesDatabase database;

    public GamesCursorAdapter(GamesDatabase database, Context context, Cursor cursor) {
        // The flag registers a content observer on the cursor, so the adapter is told when the
        // cursor's content changes.
        super(context, cursor, FLAG_REGISTER_CONTENT_OBSERVER);
        this.database = database;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(LayoutIds.game_list_item, null);
        bindView(view, context, cursor);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        TextView titleTextView = (TextView) view.findViewById(ViewIds.gameTitle);
        CheckBox favorite = (CheckBox) view.findViewById(ViewIds.gameStar);

        String title = cursor.getString(cursor.getColumnIndex("title"));
        titleTextView.setText(title);

        // Only a stored value of exactly 1 counts as starred; 0 or any other number leaves the box
        // unchecked.
        boolean isStarred = cursor.getInt(cursor.getColumnIndex("starred")) == 1;
        favorite.setChecked(isStarred);

        boolean isNew = cursor.getInt(cursor.getColumnIndex("new")) == 1;
        setTitleStyle(context, titleTextView, isNew);

        // The listeners are rebuilt on every bind because list rows are reused. A kept listener
        // would still carry the id of the row the view showed before.
        favorite.setOnClickListener(new GameStarClickListener(this, id, favorite));
        view.findViewById(ViewIds.game_item).setOnClickListener(new GameItemClickListener(this, isNew, id, context));
    }

    @SuppressWarnings("deprecation")
    private void setTitleStyle(Context context, TextView titleTextView, boolean isNew) {
        titleTextView.setTextAppearance(context, isNew ? StyleIds.boldText : StyleIds.normalText);
    }
}
