package com.ralvalio.gamesfortwo.ui.activities.games;

import android.view.View;
import android.widget.AdapterView;

/**
 * Only records the list's scroll offsets, so GamesActivity can restore them after reloading on
 * focus.
 */
class GamesItemClickListener implements AdapterView.OnItemClickListener {
    final GamesActivity activity;

    GamesItemClickListener(GamesActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.scrollX = activity.listView.getScrollX();
        activity.scrollY = activity.listView.getScrollY();
    }
}
