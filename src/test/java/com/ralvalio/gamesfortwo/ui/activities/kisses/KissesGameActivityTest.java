/*
 * Plays the kisses game from the rules screen through one whole level. Each press moves the game a
 * step through LEVEL, BOY, BOY_KISSED, GIRL and GIRL_KISSED, and after four rounds the next
 * level's title appears. A recording Random replaces the game's random source, so the test can
 * read back where the kiss was placed and check that the spot lies on the body and outside the
 * excluded areas.
 */
package com.ralvalio.gamesfortwo.ui.activities.kisses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.ViewIds;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KissesGameActivityTest {

    /** Remembers the points that KissPlacer draws; the last two are where the kiss went. */
    static class RecordingRandom extends Random {
        /**
         * Only nextInt(int) is recorded; values from any other Random method don't appear in this
         * list.
         */
        final List<Integer> drawn = new ArrayList<>();

        @Override
        public int nextInt(int bound) {
            int value = super.nextInt(bound);
            drawn.add(value);
            return value;
        }
    }

    @Test
    public void playStepsThroughKissesAndLevels() {
        KissesRulesActivity rules = Robolectric.buildActivity(KissesRulesActivity.class).setup().get();
        rules.findViewById(ViewIds.play_btn).performClick();
        Intent started = shadowOf(rules).getNextStartedActivity();
        assertEquals(KissesGameActivity.class.getName(), started.getComponent().getClassName());

        KissesGameActivity game = Robolectric.buildActivity(KissesGameActivity.class, started).setup().get();
        RecordingRandom random = new RecordingRandom();
        // The random source is swapped in after setup, so only draws made after this line are
        // recorded.
        game.random = random;
        TextView level = (TextView) game.findViewById(ViewIds.level_title);
        assertEquals("Level 1", level.getText().toString());

        press(game); // LEVEL -> BOY
        assertEquals(View.GONE, level.getVisibility());
        assertEquals(View.VISIBLE, game.boyView.getVisibility());

        game.startButton.performClick(); // BOY -> BOY_KISSED: the kiss is placed after a delay
        assertFalse(game.startButton.isEnabled());
        // 500 ms of simulated time covers the delayed kiss placement; until then the start button
        // stays disabled, so a second press cannot queue another step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(game.startButton.isEnabled());
        assertEquals(View.VISIBLE, game.kissView.getVisibility());
        // Per the class comment, the last two draws are x and then y. The kiss must land on a
        // pixel of the body colour and outside every area of boyAreaSets[0], whose entries are
        // read as left, top, right and bottom bounds, inclusive.
        int x = random.drawn.get(random.drawn.size() - 2);
        int y = random.drawn.get(random.drawn.size() - 1);
        assertEquals(KissesGameActivity.bodyColor, game.boyBitmap.getPixel(x, y));
        for (int[] area : KissesGameActivity.boyAreaSets[0]) {
            assertFalse(x >= area[0] && x <= area[2] && y >= area[1] && y <= area[3]);
        }

        press(game); // BOY_KISSED -> GIRL
        assertEquals(View.GONE, game.boyView.getVisibility());
        assertEquals(View.GONE, game.kissView.getVisibility());
        assertEquals(View.VISIBLE, game.girlView.getVisibility());
        press(game); // GIRL -> GIRL_KISSED
        assertEquals(View.VISIBLE, game.kissView.getVisibility());

        // three more rounds of four steps, then the next level
        for (int i = 0; i < 13; i++) {
            assertEquals(View.GONE, level.getVisibility());
            press(game);
        }
        assertEquals(View.VISIBLE, level.getVisibility());
        assertEquals("Level 2", level.getText().toString());
        // levelIndex is zero-based: Level 2 is index 1.
        assertEquals(1, game.levelIndex);
    }

    /**
     * Presses the start button and then idles 500 ms, so a delayed step finishes before the caller
     * checks the views.
     */
    private static void press(KissesGameActivity game) {
        game.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
