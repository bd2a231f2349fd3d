/*
 * Builds one detail page for each id in the activity's gameIds, loading that game from the
 * database when the pager asks for the position. Each page's root view is itself the key object
 * handed back to the pager. That is why isViewFromObject compares the view with the key, and why
 * destroyItem removes that same view.
 */
package com.ralvalio.gamesfortwo.ui.activities.games;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.database.GamesDatabase;
import com.ralvalio.gamesfortwo.model.Item;

class GameDetailsPagerAdapter extends PagerAdapter {

    final GameDetailsActivity activity;

    GameDetailsPagerAdapter(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With a null parent, the layout root's own layout attributes from the XML are not
        // applied.
        View ll = activity.inflater.inflate(LayoutIds.game_details, null);
        // Each element must be an Integer, or this cast throws.
        int game_id = (Integer) activity.gameIds.get(position);
        Item game = GamesDatabase.getInstance(activity).getGame(game_id);
        activity.bindGame(ll, game);
        activity.pager.addView(ll, 0);
        return ll;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        activity.pager.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public int getCount() {
        return activity.gameIds.size();
    }
}
