package com.ralvalio.gamesfortwo.ui.activities.ideas;

import android.view.View;
import android.widget.AdapterView;

/**
 * Only records the list's position, so IdeasActivity can restore it after reloading on
 * focus.
 */
class IdeasItemClickListener implements AdapterView.OnItemClickListener {
    final IdeasActivity activity;

    IdeasItemClickListener(IdeasActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.recordPosition();
    }
}
