/*
 * Handles a tap on a game row. It clears the game's new flag in the database when the game was new
 * at bind time, then opens GameDetailsActivity with the game's id as the extra.
 */
package com.ralvalio.gamesfortwo.ui.activities.games;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class GameItemClickListener implements View.OnClickListener {

    final GamesCursorAdapter cursorAdapter;

    private final Context context;

    private final int id;

    private final boolean isNew;

    GameItemClickListener(GamesCursorAdapter cursorAdapter, boolean isNew, int id, Context context) {
        this.cursorAdapter = cursorAdapter;
        this.isNew = isNew;
        this.id = id;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // isNew holds the value read when the row was bound, so a game already marked as seen is
        // not written again.
        if (isNew) {
            cursorAdapter.database.markGameSeen(id);
        }
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra(GameDetailsActivity.EXTRA_GAME_ID, id);
        context.startActivity(intent);
    }
}
