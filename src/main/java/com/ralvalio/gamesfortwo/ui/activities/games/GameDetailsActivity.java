/*
 * Shows the games one per page in a swipeable pager, opened at the game whose id came with the
 * launching intent. onCreate loads the ids of the Game table into gameIds, whose list index is the
 * page position. GameDetailsPagerAdapter reads those ids, the inflater and the pager from this
 * activity to build pages, and calls bindGame to fill each one. GameDetailsPageListener marks each
 * selected game as seen.
 */
package com.ralvalio.gamesfortwo.ui.activities.games;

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
import com.ralvalio.gamesfortwo.model.Item;
import com.ralvalio.gamesfortwo.ui.activities.AdBaseActivity;

import java.util.ArrayList;

public class GameDetailsActivity extends AdBaseActivity {

    /**
     * The extra key is Item's fully qualified class name, and GameItemClickListener writes the id
     * under this same constant.
     */
    public static final String EXTRA_GAME_ID = Item.class.getName();

    protected ViewPager pager;

    ArrayList gameIds;

    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_game_details);
        // Bundle.getInt gives 0 when no value is stored under the key.
        int game_id = getIntent().getExtras().getInt(EXTRA_GAME_ID);
        gameIds = GamesDatabase.getInstance(this).getIds("Game");

        pager = (ViewPager) findViewById(ViewIds.pager);
        inflater = LayoutInflater.from(getApplicationContext());

        // gameIds, pager and inflater must be assigned before the adapter is set, because the
        // adapter's getCount and instantiateItem read them from this activity.
        pager.setAdapter(new GameDetailsPagerAdapter(this));
        pager.setOnPageChangeListener(new GameDetailsPageListener(this));
        // game_id is boxed to an Integer, so indexOf compares it with the list's elements. indexOf
        // returns -1 when the id is not in the list.
        pager.setCurrentItem(gameIds.indexOf(game_id));
    }

    final void bindGame(View ll, Item game) {
        TextView titleText = (TextView) ll.findViewById(ViewIds.title_text);
        TextView gameText = (TextView) ll.findViewById(ViewIds.game_text);

        gameText.setTypeface(lightTypeface);

        titleText.setText(game.getTitle());
        gameText.setText(game.getDescription());
        gameText.setMovementMethod(new ScrollingMovementMethod());
    }
}
