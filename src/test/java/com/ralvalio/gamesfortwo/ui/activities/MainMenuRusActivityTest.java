/*
 * Builds the home menu and taps each button in turn, checking that the intent it fires names the
 * expected screen class. It then builds that screen from the same intent, so each screen's own
 * startup also runs and would fail the test if it threw.
 */
package com.ralvalio.gamesfortwo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.FreshDatabase;
import com.ralvalio.gamesfortwo.ui.activities.bottle.BottleRulesActivity;
import com.ralvalio.gamesfortwo.ui.activities.games.GamesActivity;
import com.ralvalio.gamesfortwo.ui.activities.ideas.IdeasActivity;
import com.ralvalio.gamesfortwo.ui.activities.kisses.KissesRulesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuRusActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same freshly reset database, so screens that read rows on
        // startup see the same contents each run.
        FreshDatabase.reset();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        Activity menu = Robolectric.buildActivity(MainMenuRusActivity.class).setup().get();
        // The two arrays are parallel: buttons[i] must lead to screens[i], so a new home button
        // needs its screen class added at the same index.
        int[] buttons = { ViewIds.home_btn_games, ViewIds.home_btn_ideas, ViewIds.home_btn_kisses, ViewIds.home_btn_bottle, ViewIds.infoButton };
        Class<?>[] screens = { GamesActivity.class, IdeasActivity.class, KissesRulesActivity.class, BottleRulesActivity.class, AboutActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the recorded intent off the queue, so each pass of the
            // loop reads only the intent fired by its own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // the started screen opens too
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
        }
    }
}
