/*
 * Drives the bottle screens. The task type chosen on the tasks screen appears on the rules
 * screen's options button after returning to it. A spin of the bottle on the game screen shows an
 * unused task of the chosen type and marks it used. Each spin's animation is finished by advancing
 * the main looper in endSpin before the task text is read.
 */
package com.ralvalio.gamesfortwo.ui.activities.bottle;

import static com.ralvalio.gamesfortwo.database.FreshDatabase.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RadioButton;

import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.FreshDatabase;
import com.ralvalio.gamesfortwo.database.GamesDatabase;
import com.ralvalio.gamesfortwo.model.TaskType;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BottleGameActivityTest {

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
    }

    @Test
    public void taskTypeChosenOnTasksScreenShowsOnRules() {
        ActivityController<BottleRulesActivity> rules = Robolectric.buildActivity(BottleRulesActivity.class).setup();
        Button options = (Button) rules.get().findViewById(ViewIds.options_btn);
        assertEquals("All tasks", options.getText().toString());

        options.performClick();
        Intent started = shadowOf(rules.get()).getNextStartedActivity();
        // The rules screen is paused and stopped before the tasks screen opens, and restarted
        // afterwards, as when the user leaves and returns; the assertion after resume() depends on
        // the label being refreshed during restart, start or resume rather than only when the
        // screen was created.
        rules.pause().stop();
        ActivityController<BottleTasksActivity> tasks = Robolectric.buildActivity(BottleTasksActivity.class, started).setup();
        assertTrue(((RadioButton) tasks.get().findViewById(ViewIds.all_radio_btn)).isChecked());
        ((RadioButton) tasks.get().findViewById(ViewIds.custom_radio_btn)).performClick();
        tasks.pause();
        rules.restart().start().resume();
        assertEquals("Own tasks only", options.getText().toString());
    }

    @Test
    public void spinShowsAnUnusedTaskOfTheChosenType() {
        BottleRulesActivity rules = Robolectric.buildActivity(BottleRulesActivity.class).setup().get();
        // Writes the custom type straight into the "Games42" preferences under "Bottle Task Type"
        // before Play is pressed; commit() writes synchronously, so the game reads the new value
        // when it starts.
        rules.getSharedPreferences("Games42", 0).edit().putInt("Bottle Task Type", TaskType.CUSTOM.getValue()).commit();
        // insertText returns the new row's id, which the reads below use to check that row's used
        // flag.
        long own = GamesDatabase.getInstance(rules).insertText("Bottle", "Our own task");
        rules.findViewById(ViewIds.play_btn).performClick();
        BottleGameActivity game = Robolectric.buildActivity(BottleGameActivity.class,
                shadowOf(rules).getNextStartedActivity()).setup().get();
        View bottle = game.findViewById(ViewIds.bottle_image);

        bottle.performClick();
        Animation spin = bottle.getAnimation();
        assertTrue(game.spinning);
        // The second tap must not restart the animation: assertSame checks that the view still
        // holds the very same Animation object.
        bottle.performClick(); // a tap while spinning does nothing
        assertSame(spin, bottle.getAnimation());
        endSpin(bottle);
        assertEquals(View.VISIBLE, game.taskText.getVisibility());
        assertEquals("Our own task", game.taskText.getText().toString());
        assertEquals(1, read(game, "Bottle", "used", own));

        // the only own task is used: it is reset and shown again, the standard ones stay as they are
        GamesDatabase.getInstance(game).markUsed("Bottle", 1);
        bottle.performClick();
        endSpin(bottle);
        assertEquals("Our own task", game.taskText.getText().toString());
        assertEquals(1, read(game, "Bottle", "used", own));
        assertEquals(1, read(game, "Bottle", "used", 1));
        assertEquals(0, read(game, "Bottle", "used", 2));
    }

    /**
     * Advances the main looper by 3500 ms of simulated time, which must cover the whole spin
     * animation; if the animation is made longer, hasEnded() is false and the assertion fails.
     */
    private static void endSpin(View bottle) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(bottle.getAnimation().hasEnded());
    }
}
