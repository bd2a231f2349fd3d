package com.ralvalio.gamesfortwo.database;

import android.content.Context;
import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * GamesDatabase is a process-wide singleton while Robolectric gives every test a new data folder:
 * tests drop the instance so that the app copies its database anew, as on a first start.
 */
public final class FreshDatabase {

    public static void reset() throws Exception {
        Field instance = GamesDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** One column of one row, as an int. */
    public static int read(Context context, String table, String column, long id) {
        Cursor cursor = GamesDatabase.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM " + table + " WHERE _id = ?", new String[] { String.valueOf(id) });
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }
}
