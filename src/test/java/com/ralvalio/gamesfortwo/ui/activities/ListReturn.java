package com.ralvalio.gamesfortwo.ui.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.ralvalio.gamesfortwo.database.GamesDatabase;

import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * For the games and ideas lists, which reload whenever their window regains focus: with 40 more
 * rows in the table, the user scrolls to row 10, opens it and comes back to the same place.
 */
public final class ListReturn {

    public static <T extends Activity> void keepsTheRow(Class<T> screen, String table, Function<T, ListView> listOf) {
        SQLiteDatabase db = GamesDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int i = 0; i < 40; i++) {
            ContentValues row = new ContentValues();
            row.put("title", table + " " + i);
            db.insert(table, null, row);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        ListView list = listOf.apply(controller.get());
        list.setSelectionFromTop(10, -7);
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performClick();
        controller.windowFocusChanged(false).pause().stop().restart().start().resume().windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        assertEquals(10, list.getFirstVisiblePosition());
        assertEquals(-7, list.getChildAt(0).getTop());
    }
}
