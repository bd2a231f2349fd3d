/*
 * Drives the rating prompt through real launches of the main menu under Robolectric. The test
 * edits the apprater preferences directly to move the first launch date back and to clear the
 * dontshowagain flag. For each button, it checks whether the prompt returns on the next launch.
 */
package com.ralvalio.gamesfortwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvalio.gamesfortwo.database.FreshDatabase;
import com.ralvalio.gamesfortwo.ui.activities.MainMenuRusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        // Mode 0 is MODE_PRIVATE.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    @Test
    public void promptFromTheSeventhLaunchOnceThreeDaysPassed() {
        // Launches one to six show nothing. The seventh, with the first launch only two days back,
        // still shows nothing. The eighth, with the first launch four days back, shows the prompt.
        assertNull(launchAndGetPrompt());
        setFirstLaunchDaysAgo(4);
        for (int launch = 2; launch <= 6; launch++) {
            assertNull(launchAndGetPrompt());
        }
        setFirstLaunchDaysAgo(2);
        assertNull(launchAndGetPrompt());
        setFirstLaunchDaysAgo(4);
        Dialog prompt = launchAndGetPrompt();
        click(prompt, "Later");
        // Later only closes the dialog, and the very next launch prompts again.
        Dialog again = launchAndGetPrompt();
        assertNotNull(again);

        Activity menu = click(again, "Rate now");
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals("market://details?id=com.ralvalio.gamesfortwo", store.getDataString());
        // Rate now opens the store page and stops further prompts until the test clears
        // dontshowagain.
        assertNull(launchAndGetPrompt());

        prefs.edit().putBoolean("dontshowagain", false).commit();
        click(launchAndGetPrompt(), "No, thanks");
        assertNull(launchAndGetPrompt());

        // no store app to open the page: the prompt still closes and stops
        prefs.edit().putBoolean("dontshowagain", false).commit();
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, as on a device without a store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(launchAndGetPrompt(), "Rate now");
        assertNull(launchAndGetPrompt());
    }

    private void setFirstLaunchDaysAgo(int days) {
        // A day is 86,400,000 ms, and the long literal keeps the product in long arithmetic; 4
        // days moves the date back 345,600,000 ms.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - days * 86400000L).commit();
    }

    private Dialog launchAndGetPrompt() {
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(MainMenuRusActivity.class).setup();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Comparing with the dialog seen before the launch tells a new prompt from one left over
        // by an earlier launch; a dialog that is not showing also counts as no prompt.
        return latest == before || latest == null || !latest.isShowing() ? null : latest;
    }

    private static Activity click(Dialog dialog, String label) {
        Button button = find(dialog.getWindow().getDecorView(), label);
        button.performClick();
        assertEquals(false, dialog.isShowing());
        // AppRater builds its buttons with the screen that shows the prompt
        return (Activity) button.getContext();
    }

    private static Button find(View view, String label) {
        // Searches the window's views depth-first: the first Button whose text matches exactly
        // wins, and null means none matched.
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
