package com.ralvalio.gamesfortwo.ui.activities.games;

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
 * List of all games, highest id first. It reloads whenever the window regains focus, so starred
 * and seen changes show up.
 */
public class GamesActivity extends AdBaseActivity {
    private Cursor cursor;
    private GamesCursorAdapter adapter;
    ListView listView;
    /**
     * First visible row and its offset from the list's top, recorded when the window loses focus
     * (a game is opened) and reapplied after each reload.
     */
    int firstVisibleRow, firstRowTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_games);
        listView = (ListView) findViewById(ViewIds.gamesListView);
        loadGames();
        listView.setClickable(true);
        listView.setOnItemClickListener(new GamesItemClickListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Swaps in a fresh cursor and adapter. The new cursor is attached before the old one is
     * closed, so the list never points at a closed cursor. On the first call there is no old
     * cursor.
     */
    protected void loadGames() {
        Cursor oldCursor = cursor;
        cursor = queryGames();
        adapter = new GamesCursorAdapter(GamesDatabase.getInstance(this), this, cursor);
        listView.setAdapter(adapter);
        // the previous cursor is no longer used by the list
        if (oldCursor != null && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This also runs on returning from the details screen, where games may have been marked
        // seen.
        if (hasFocus) {
            loadGames();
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


    protected Cursor queryGames() {
        SQLiteDatabase db = GamesDatabase.getInstance(this).getReadableDatabase();
        // The projection must include _id for CursorAdapter and every column GamesCursorAdapter
        // reads by name.
        return db.query("Game", new String[] { "_id", "title",
                        "description", "starred", "new" }, null, null,
                null, null, "_id DESC");
    }

    @Override
    protected void onDestroy() {
        // Only the current cursor can still be open here, because loadGames closed the earlier
        // ones.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        super.onDestroy();
    }
}
