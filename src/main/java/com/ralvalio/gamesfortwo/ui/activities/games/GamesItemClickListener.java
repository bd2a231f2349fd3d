package com.ralvalio.gamesfortwo.ui.activities.games;

import android.view.View;
import android.widget.AdapterView;

/**
 * Only records the list's position, so GamesActivity can restore it after reloading on
 * focus.
 */
class GamesItemClickListener implements AdapterView.OnItemClickListener {
    final GamesActivity activity;

    GamesItemClickListener(GamesActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.recordPosition();
    }
}
