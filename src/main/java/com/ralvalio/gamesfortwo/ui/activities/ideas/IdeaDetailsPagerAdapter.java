/*
 * Builds one detail page for each id in the activity's ideaIds, loading that idea from the
 * database when the pager asks for the position. Each page's root view is itself the key object
 * handed back to the pager. That is why isViewFromObject compares the view with the key, and why
 * destroyItem removes that same view.
 */
package com.ralvalio.gamesfortwo.ui.activities.ideas;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.database.GamesDatabase;
import com.ralvalio.gamesfortwo.model.DefaultItem;

class IdeaDetailsPagerAdapter extends PagerAdapter {

    final IdeaDetailsActivity activity;

    IdeaDetailsPagerAdapter(IdeaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With a null parent, the layout root's own layout attributes from the XML are not
        // applied.
        View ll = activity.inflater.inflate(LayoutIds.idea_details, null);
        // Each element must be an Integer, or this cast throws.
        int idea_id = (Integer) activity.ideaIds.get(position);
        DefaultItem idea = GamesDatabase.getInstance(activity).getIdea(idea_id);
        activity.bindIdea(ll, idea);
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
        return activity.ideaIds.size();
    }
}
