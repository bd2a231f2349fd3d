/*
 * Checks the ideas list the same way as the games list: the first row is the newest idea, shown in
 * bold, and a tap on it clears its new flag and opens the details. The details pager clears the
 * new flag of the next idea only when its page becomes current. The last test reuses ListReturn
 * for the scroll position after returning.
 */
package com.ralvalio.gamesfortwo.ui.activities.ideas;

import static com.ralvalio.gamesfortwo.database.FreshDatabase.read;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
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
public class IdeasActivityTest {

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
    }

    @Test
    public void listOpenAndSwipe() {
        IdeasActivity ideas = Robolectric.buildActivity(IdeasActivity.class).setup().get();
        View first = ideas.listView.getChildAt(0);
        TextView title = (TextView) first.findViewById(ViewIds.ideaTitle);
        assertEquals("Cook a new dish", title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());

        first.performClick();
        // The first row is idea 4, so the tap clears that id's new flag.
        assertEquals(0, read(ideas, "Idea", "new", 4));
        Intent details = shadowOf(ideas).getNextStartedActivity();
        assertEquals(IdeaDetailsActivity.class.getName(), details.getComponent().getClassName());

        IdeaDetailsActivity pages = Robolectric.buildActivity(IdeaDetailsActivity.class, details).setup().get();
        assertEquals(0, pages.pager.getCurrentItem());
        // Page 1 holds idea 3; its flag stays 1 until that page becomes current.
        assertEquals(1, read(pages, "Idea", "new", 3));
        pages.pager.setCurrentItem(1);
        assertEquals(0, read(pages, "Idea", "new", 3));
    }

    @Test
    public void returningFromAnIdeaKeepsTheListWhereItWas() {
        ListReturn.keepsTheRow(IdeasActivity.class, "Idea", ideas -> ideas.listView);
    }
}
