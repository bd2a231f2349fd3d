package com.ralvalio.gamesfortwo.ui.activities.ideas;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.GamesDatabase;
import com.ralvalio.gamesfortwo.ui.activities.AdBaseActivity;

/**
 * List of all ideas, highest id first. It reloads on every focus gain, so seen changes show up.
 */
public class IdeasActivity extends AdBaseActivity {
    private Cursor cursor;
    private IdeasCursorAdapter adapter;
    ListView listView;
    /**
     * First visible row and its offset from the list's top, recorded when the window loses focus
     * (an idea is opened) and reapplied after each reload.
     */
    int firstVisibleRow, firstRowTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_ideas);
        listView = (ListView) findViewById(ViewIds.ideasListView);
        loadIdeas();
        listView.setClickable(true);
        listView.setOnItemClickListener(new IdeasItemClickListener(this));
    }

    /**
     * The new cursor is attached before the old one is closed, so the list never points at a
     * closed cursor. On the first call there is no old cursor.
     */
    protected void loadIdeas() {
        Cursor oldCursor = cursor;
        cursor = queryIdeas();
        adapter = new IdeasCursorAdapter(GamesDatabase.getInstance(this), this, cursor);
        listView.setAdapter(adapter);
        // the previous cursor is no longer used by the list
        if (oldCursor != null && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This also runs on returning from the details screen, where ideas may have been marked
        // seen.
        if (hasFocus) {
            loadIdeas();
            listView.setSelectionFromTop(firstVisibleRow, firstRowTop);
        } else {
            recordPosition();
        }
    }

    /**
     * A new adapter starts the list at its top, and a list view's own scroll offsets stay zero, so
     * the first visible row and its top are kept instead.
     */
    void recordPosition() {
        firstVisibleRow = listView.getFirstVisiblePosition();
        firstRowTop = listView.getChildCount() > 0 ? listView.getChildAt(0).getTop() : 0;
    }


    protected Cursor queryIdeas() {
        SQLiteDatabase db = GamesDatabase.getInstance(this).getReadableDatabase();
        // The projection has no description. It must hold _id and every column IdeasCursorAdapter
        // reads by name.
        return db.query("Idea", new String[] { "_id", "title",
                        "starred", "new" }, null, null,
                null, null, "_id DESC");
    }

    @Override
    protected void onDestroy() {
        // Only the current cursor can still be open here, because loadIdeas closed the earlier
        // ones.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        super.onDestroy();
    }
}
