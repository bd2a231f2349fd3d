/*
 * Checks the games database against the bundled copy in three cases: first start, upgrade from an
 * older file, and random text picks. The picks mark texts as used and reset them once a pool runs
 * out. Each test first drops the singleton, so getInstance builds the database anew.
 */
package com.ralvalio.gamesfortwo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalio.gamesfortwo.model.TaskType;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamesDatabaseTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartCopiesTheBundledDatabase() {
        GamesDatabase database = GamesDatabase.getInstance(context);
        assertEquals(12, database.getReadableDatabase().getVersion());
        assertEquals(5, database.getIds("Game").size());
        assertEquals("Cook a new dish", database.getIdea(4).getTitle());
    }

    @Test
    public void upgradeReplacesTheDataAndKeepsOwnBottleTexts() {
        // Builds a version-11 file under the name the app opens, holding one old game and three
        // Bottle rows: one with an extId and two without.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("games42.db"), null);
        old.execSQL("CREATE TABLE Game (_id INTEGER PRIMARY KEY, title TEXT, text TEXT, description TEXT, starred INTEGER, new INTEGER)");
        old.execSQL("INSERT INTO Game (title) VALUES ('An old game')");
        old.execSQL("CREATE TABLE Bottle (_id INTEGER PRIMARY KEY, text TEXT, extId INTEGER, used INTEGER)");
        old.execSQL("INSERT INTO Bottle (text, extId, used) VALUES ('An old standard task', 1, 1), ('Our first task', NULL, 1), ('Our second task', NULL, 0)");
        old.setVersion(11);
        old.close();

        GamesDatabase database = GamesDatabase.getInstance(context);
        // The old game is gone, and Game holds just the five bundled rows.
        assertEquals(5, database.getIds("Game").size());
        Set<String> own = new HashSet<>();
        Cursor cursor = database.queryCustomTexts("Bottle");
        while (cursor.moveToNext()) {
            own.add(cursor.getString(1));
        }
        cursor.close();
        assertEquals(Set.of("Our first task", "Our second task"), own);
        // Seven Bottle rows, matching the five bundled standard texts plus the two own ones.
        assertEquals(7, database.getIds("Bottle").size());
    }

    @Test
    public void randomPickTakesUnusedTextsOfItsTypeAndResetsOnlyThatType() {
        GamesDatabase database = GamesDatabase.getInstance(context);
        long own = database.insertText("Bottle", "Our task");
        // The only custom row is the one just inserted, so CUSTOM must return it.
        assertEquals("Our task", database.fetchRandomText("Bottle", TaskType.CUSTOM));

        Set<String> standard = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            String text = database.fetchRandomText("Bottle", TaskType.STANDARD);
            // Set.add returns false on a repeat, so the five picks must give five different
            // standard texts.
            assertTrue(text, standard.add(text));
        }
        // all five standard texts used: they are reset, the own one stays used
        assertTrue(standard.contains(database.fetchRandomText("Bottle", TaskType.STANDARD)));
        assertEquals(1, FreshDatabase.read(context, "Bottle", "used", own));
        // Two rows are used: the own text and the standard text picked after the reset.
        assertEquals(2, usedCount(database));

        // ALL picks among every unused row, and once all are used resets every row
        for (int i = 0; i < 4; i++) {
            assertNotNull(database.fetchRandomText("Bottle", TaskType.ALL));
        }
        // The four ALL picks take the four unused standard rows, leaving all six rows used.
        assertEquals(6, usedCount(database));
        assertNotNull(database.fetchRandomText("Bottle", TaskType.ALL));
        // With every row used, ALL resets them all, and only the new pick is marked used.
        assertEquals(1, usedCount(database));
    }

    @Test
    public void randomPickWithAnExtraFilterStaysInsideItWhenItsTextsAreUsedUp() {
        GamesDatabase database = GamesDatabase.getInstance(context);
        database.insertText("Bottle", "Mine");
        for (int i = 0; i < 3; i++) {
            database.insertText("Bottle", "Yours");
        }
        for (int i = 0; i < 10; i++) {
            // Once Mine is used, the reset stays within the filter, so Mine is picked again rather
            // than a Yours row.
            assertEquals("Mine", database.fetchRandomText("Bottle", TaskType.CUSTOM, " AND text = 'Mine'"));
        }
        // A filter that matches no row gives null.
        assertNull(database.fetchRandomText("Bottle", TaskType.CUSTOM, " AND text = 'Ours'"));
    }

    private static int usedCount(GamesDatabase database) {
        // Counts the rows flagged used = 1 across every type.
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM Bottle WHERE used = 1", null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }
}
