/*
 * Saves the state of a game row's star checkbox to the starred flag of that Game record.
 */
package com.ralvalio.gamesfortwo.ui.activities.games;

import android.view.View;
import android.widget.CheckBox;

class GameStarClickListener implements View.OnClickListener {
    final GamesCursorAdapter cursorAdapter;
    private final int id;
    private final CheckBox favorite;

    GameStarClickListener(GamesCursorAdapter cursorAdapter, int id, CheckBox favorite) {
        this.cursorAdapter = cursorAdapter;
        this.id = id;
        this.favorite = favorite;
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself before its click listener runs, so isChecked already gives the
        // new state.
        cursorAdapter.database.setFlag("Game", "starred", id, favorite.isChecked());
    }
}
