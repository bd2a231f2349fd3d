/*
 * Shows the ideas one per page in a swipeable pager, opened at the idea whose id came with the
 * launching intent. onCreate loads the ids of the Idea table into ideaIds, whose list index is the
 * page position. IdeaDetailsPagerAdapter reads those ids, the inflater and the pager from this
 * activity to build pages, and calls bindIdea to fill each one. IdeaDetailsPageListener marks each
 * selected idea as seen.
 */
package com.ralvalio.gamesfortwo.ui.activities.ideas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.GamesDatabase;
import com.ralvalio.gamesfortwo.model.DefaultItem;
import com.ralvalio.gamesfortwo.ui.activities.AdBaseActivity;

import java.util.ArrayList;

public class IdeaDetailsActivity extends AdBaseActivity {

    /**
     * The extra key is DefaultItem's fully qualified class name, and IdeaItemClickListener writes
     * the id under this same constant.
     */
    public static final String EXTRA_IDEA_ID = DefaultItem.class.getName();

    protected ViewPager pager;

    ArrayList ideaIds;

    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_idea_details);
        // Bundle.getInt gives 0 when no value is stored under the key.
        int idea_id = getIntent().getExtras().getInt(EXTRA_IDEA_ID);
        ideaIds = GamesDatabase.getInstance(this).getIds("Idea");

        pager = (ViewPager) findViewById(ViewIds.pager);
        inflater = LayoutInflater.from(getApplicationContext());

        // ideaIds, pager and inflater must be assigned before the adapter is set, because the
        // adapter's getCount and instantiateItem read them from this activity.
        pager.setAdapter(new IdeaDetailsPagerAdapter(this));
        pager.setOnPageChangeListener(new IdeaDetailsPageListener(this));
        // idea_id is boxed to an Integer, so indexOf compares it with the list's elements. indexOf
        // returns -1 when the id is not in the list.
        pager.setCurrentItem(ideaIds.indexOf(idea_id));
    }

    final void bindIdea(View ll, DefaultItem item) {
        TextView titleText = (TextView) ll.findViewById(ViewIds.title_text);
        TextView descriptionText = (TextView) ll.findViewById(ViewIds.description_text);

        descriptionText.setTypeface(lightTypeface);

        titleText.setText(item.getTitle());
        descriptionText.setText(item.getDescription());
        descriptionText.setMovementMethod(new ScrollingMovementMethod());
    }
}
