/*
 * Marks the idea on a newly selected page as seen in the database, turning the page position into
 * an id through the activity's ideaIds list. The scroll callbacks are left empty.
 */
package com.ralvalio.gamesfortwo.ui.activities.ideas;

import android.support.v4.view.ViewPager;

import com.ralvalio.gamesfortwo.database.GamesDatabase;

class IdeaDetailsPageListener implements ViewPager.OnPageChangeListener {

    final IdeaDetailsActivity activity;

    IdeaDetailsPageListener(IdeaDetailsActivity activity) {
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
        // The position is a list index here, because the pager adapter builds its pages in ideaIds
        // order.
        int idea_id = (Integer) activity.ideaIds.get(position);
        GamesDatabase.getInstance(activity).markIdeaSeen(idea_id);
    }
}
