/*
 * Marks the game on a newly selected page as seen in the database, turning the page position into
 * an id through the activity's gameIds list. The scroll callbacks are left empty.
 */
package com.ralvalio.gamesfortwo.ui.activities.games;

import android.support.v4.view.ViewPager;

import com.ralvalio.gamesfortwo.database.GamesDatabase;

class GameDetailsPageListener implements ViewPager.OnPageChangeListener {

    final GameDetailsActivity activity;

    GameDetailsPageListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is a list index here, because the pager adapter builds its pages in gameIds
        // order.
        int game_id = (Integer) activity.gameIds.get(position);
        GamesDatabase.getInstance(activity).markGameSeen(game_id);
    }
}
