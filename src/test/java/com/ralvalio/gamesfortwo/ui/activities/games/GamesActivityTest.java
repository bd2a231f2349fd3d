/*
 * Checks the games list: rows ordered by id, newest first, with new games in bold; the star
 * checkbox toggling the starred column; and a tap that clears the game's new flag and opens its
 * details. The details pager clears the new flag of a game only once its page becomes current. The
 * last test reuses ListReturn to check that the scroll position survives a trip to a game and
 * back.
 */
package com.ralvalio.gamesfortwo.ui.activities.games;

import static com.ralvalio.gamesfortwo.database.FreshDatabase.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.FreshDatabase;
import com.ralvalio.gamesfortwo.ui.activities.ListReturn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesActivityTest {

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
    }

    @Test
    public void listStarOpenAndSwipe() {
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        // newest id first; games 5 and 4 are new and bold, game 1 is not
        View first = games.listView.getChildAt(0);
        TextView title = (TextView) first.findViewById(ViewIds.gameTitle);
        assertEquals("Staring contest", title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        TextView last = (TextView) games.listView.getChildAt(4).findViewById(ViewIds.gameTitle);
        assertEquals("Twenty questions", last.getText().toString());
        // A title in normal style may have no typeface set at all, so null counts as normal.
        assertTrue(last.getTypeface() == null || last.getTypeface().getStyle() == Typeface.NORMAL);

        CheckBox star = (CheckBox) first.findViewById(ViewIds.gameStar);
        star.performClick();
        assertEquals(1, read(games, "Game", "starred", 5));
        star.performClick();
        assertEquals(0, read(games, "Game", "starred", 5));

        first.performClick();
        assertEquals(0, read(games, "Game", "new", 5));
        Intent details = shadowOf(games).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The game id travels in the intent under EXTRA_GAME_ID; 0 is the default returned if the
        // extra is missing.
        assertEquals(5, details.getIntExtra(GameDetailsActivity.EXTRA_GAME_ID, 0));

        GameDetailsActivity pages = Robolectric.buildActivity(GameDetailsActivity.class, details).setup().get();
        assertEquals(0, pages.pager.getCurrentItem());
        // Page 1 of the pager shows game 4, the next row after 5; its new flag stays 1 while page
        // 0 is current and drops to 0 only after the pager moves to it.
        assertEquals(1, read(pages, "Game", "new", 4));
        pages.pager.setCurrentItem(1);
        assertEquals(0, read(pages, "Game", "new", 4));
    }

    @Test
    public void returningFromAGameKeepsTheListWhereItWas() {
        ListReturn.keepsTheRow(GamesActivity.class, "Game", games -> games.listView);
    }
}
