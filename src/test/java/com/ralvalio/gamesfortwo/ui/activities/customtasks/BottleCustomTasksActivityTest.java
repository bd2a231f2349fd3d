/*
 * Tests the screen for editing own bottle tasks, reached by tapping the edit button on the bottle
 * tasks screen and building the intent it fires. One edit dialog serves adding, editing on tap and
 * editing from the context menu. type fills that dialog and presses OK or Cancel, and rowText lays
 * the list out to read a row's text. The assertions after adding "Dance" show that new rows appear
 * at the top.
 */
package com.ralvalio.gamesfortwo.ui.activities.customtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.FreshDatabase;
import com.ralvalio.gamesfortwo.ui.activities.bottle.BottleTasksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BottleCustomTasksActivityTest {

    private BottleCustomTasksActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        BottleTasksActivity tasks = Robolectric.buildActivity(BottleTasksActivity.class).setup().get();
        tasks.findViewById(ViewIds.edit_own_tasks_btn).performClick();
        // Building from the intent the tasks screen fired checks that the button leads here and
        // carries over whatever extras it sets.
        activity = Robolectric.buildActivity(BottleCustomTasksActivity.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        list = (ListView) activity.findViewById(ViewIds.tasksListView);
    }

    @Test
    public void addEditAndDeleteOwnTasks() {
        activity.findViewById(ViewIds.add_btn).performClick();
        // A new task starts with "New task" already in the text field.
        assertEquals("New task", activity.editDialog.editText.getText().toString());
        type("Cook breakfast together", ViewIds.okBtn);
        assertEquals(1, list.getCount());
        assertEquals("Cook breakfast together", rowText(0));

        activity.findViewById(ViewIds.add_btn).performClick();
        type("Not saved", ViewIds.cancelBtn);
        // Cancel leaves the list unchanged: still one row.
        assertEquals(1, list.getCount());

        // item tap edits
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertEquals("Cook breakfast together", activity.editDialog.editText.getText().toString());
        type("Cook dinner together", ViewIds.okBtn);
        assertEquals(1, list.getCount());
        assertEquals("Cook dinner together", rowText(0));

        // context menu on the older row: edit; on the newer row: delete
        activity.findViewById(ViewIds.add_btn).performClick();
        type("Dance", ViewIds.okBtn);
        assertEquals("Dance", rowText(0));
        // Long-pressing the row opens its context menu; performLongClick returns true only if the
        // long click was handled.
        assertTrue(list.getChildAt(1).performLongClick());
        // The menu item is picked by its id: id 1 opens the edit dialog for the long-pressed row,
        // and id 0 (below) deletes it, as the assertions after each show.
        activity.onContextItemSelected(new RoboMenuItem(1));
        assertEquals("Cook dinner together", activity.editDialog.editText.getText().toString());
        type("Cook lunch together", ViewIds.okBtn);
        assertEquals("Cook lunch together", rowText(1));
        assertTrue(list.getChildAt(0).performLongClick());
        activity.onContextItemSelected(new RoboMenuItem(0));
        assertEquals(1, list.getCount());
        assertEquals("Cook lunch together", rowText(0));
    }

    @Test
    public void backKeyClosesTheDialogWithoutSaving() {
        activity.findViewById(ViewIds.add_btn).performClick();
        activity.editDialog.onBackPressed();
        // Idling the main looper lets any queued dismissal and list refresh run before the dialog
        // and the list are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.editDialog.isShowing());
        assertEquals(0, list.getCount());
    }

    @Test
    public void taskTextIsCappedAt250Characters() {
        activity.findViewById(ViewIds.add_btn).performClick();
        // Fills a fresh 300-character array of NUL chars with 'a' to get 300 letters; the saved
        // row is expected to keep only the first 250.
        type(new String(new char[300]).replace('\0', 'a'), ViewIds.okBtn);
        assertEquals(250, rowText(0).length());
    }

    /**
     * Idles the main looper after the button press so that queued work from the dialog, such as
     * the list refresh, runs before the caller checks the count.
     */
    private void type(String text, int button) {
        activity.editDialog.editText.setText(text);
        activity.editDialog.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String rowText(int position) {
        // Measuring and laying out the list at 320x400 creates child views for rows added since
        // the last layout; without it, getChildAt can return stale or missing children.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        return ((TextView) list.getChildAt(position).findViewById(ViewIds.statementText)).getText().toString();
    }
}
