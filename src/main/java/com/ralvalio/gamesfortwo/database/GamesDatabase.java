/*
 * Manages the app's SQLite database, which ships prebuilt as an asset. getInstance creates the
 * single instance and runs prepareDatabase. That method opens the database so SQLiteOpenHelper
 * calls onCreate or onUpgrade, which only set flags. On create it copies the asset over the file.
 * On upgrade it first backs up the old file, then copies the asset and re-adds the Bottle rows
 * that have no extId. The other methods work on rows by _id: drawing random unused texts and
 * marking them used, resetting them once all are used, reading Game and Idea rows, clearing new
 * flags, and inserting, editing or deleting custom texts.
 */
package com.ralvalio.gamesfortwo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.ralvalio.gamesfortwo.model.Item;
import com.ralvalio.gamesfortwo.model.DefaultItem;
import com.ralvalio.gamesfortwo.model.TaskType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class GamesDatabase extends SQLiteOpenHelper {
	/**
	 * Raising this makes the next open call onUpgrade. That replaces the file with the asset and
	 * carries over custom Bottle texts.
	 */
	private static final int DATABASE_VERSION = 12;
	private static final String DATABASE_NAME = "games42.db";

	private static GamesDatabase instance;

	private final Context context;
	/**
	 * Set by onCreate and onUpgrade during the first getWritableDatabase, then read by
	 * prepareDatabase.
	 */
	private boolean created = false;
	private boolean upgraded = false;
	private String databasePath;
	private String backupPath;
	private int oldVersion;
	private int newVersion;

	private GamesDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;

		this.databasePath = this.context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
		// Temporary copy of the pre-upgrade file. migrateBottles reads it, and it is deleted right
		// after.
		this.backupPath = databasePath + ".old";
	}

	private void prepareDatabase() {
		// Opening the database triggers onCreate/onUpgrade, which only set flags
		SQLiteDatabase db = this.getWritableDatabase();
		// The handle is closed before the file can be overwritten by copyFromAssets.
		db.close();

		if (created) {
			try {
				copyFromAssets();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		} else if (upgraded) {
			try {
				File database = new File(databasePath);
				if (database.exists()) {
					// Replace with the bundled database, then carry over the user's own bottle texts
					FileUtils.copyFile(databasePath, backupPath);
					copyFromAssets();
					// The backup is the read-only source. The file just copied from the asset is
					// the target.
					SQLiteDatabase oldDb = SQLiteDatabase.openDatabase(backupPath, null, SQLiteDatabase.OPEN_READONLY);
					SQLiteDatabase newDb = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
					try {
						migrateBottles(oldDb, newDb);
					} finally {
						newDb.close();
						oldDb.close();
						// The backup is deleted whether or not migration succeeds.
						new File(backupPath).delete();
					}
				} else {
					// An upgrade was reported but no file exists, so only the asset is installed.
					copyFromAssets();
				}
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}

		// Reopens so the helper checks the stored version of the copied file. Any callback here
		// only sets the flags again, and they are not rechecked.
		db = this.getWritableDatabase();
		db.close();
	}

	private void migrateBottles(SQLiteDatabase oldDb, SQLiteDatabase newDb) {
		// Only rows with a null extId are carried over. Their used state is not, because
		// insertText writes used as 0.
		Cursor cursor = oldDb.query("Bottle", new String[] { BaseColumns._ID, "text" }, "extId" + " IS NULL", null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				// insertText opens and closes the helper's own database at databasePath for each
				// row, so rows are written to the new file.
				insertText("Bottle", cursor.getString(cursor.getColumnIndex("text")));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void copyFromAssets() throws IOException {
		// Dropping the helper's open handle first means the next getWritableDatabase opens the
		// freshly copied file.
		close();
		InputStream is = context.getAssets().open(DATABASE_NAME);
		OutputStream os = new FileOutputStream(databasePath);
		FileUtils.copyStream(is, os);
	}

	public static GamesDatabase getInstance(Context context) {
		if (instance == null) {
			// Keeping the application context means the singleton does not hold on to the activity
			// that was passed in.
			instance = new GamesDatabase(context.getApplicationContext());
			// The asset copy or migration runs once per process, on the first call.
			instance.prepareDatabase();
		}

		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only records that the file is new. The tables come from the asset copy in
		// prepareDatabase.
		created = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only records the upgrade. prepareDatabase's copy-and-migrate step does the schema work
		// instead.
		upgraded = true;
		this.oldVersion = oldVersion;
		this.newVersion = newVersion;
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	public void setFlag(String table, String flagName, int id, boolean value) {
		ContentValues cv = new ContentValues();
		// Writes 1 or 0 to the flagName column of the row with this _id. If no row has that id,
		// nothing changes.
		cv.put(flagName, value ? 1 : 0);
		SQLiteDatabase db = getWritableDatabase();
		db.update(table, cv, BaseColumns._ID + "=?", new String[] { String.valueOf(id) });
		db.close();
	}

	/**
	 * Returns a cursor over the custom texts (those without an external id), newest first.
	 */

	public Cursor queryCustomTexts(String table) {
		// The cursor is returned open and the database is not closed here, so the caller must
		// close the cursor.
		SQLiteDatabase db = getReadableDatabase();
		return db.query(table, new String[] { BaseColumns._ID, "text" }, "extId" + " IS NULL", null, null, null, BaseColumns._ID + " DESC");
	}

	public String fetchRandomText(String table, TaskType taskType) {
		return fetchRandomText(table, taskType, null);
	}

	public String fetchRandomText(String table, TaskType taskType, String extraWhere) {
		String result = null;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		try {
			// For Bottle with STANDARD this builds SELECT text, _id FROM Bottle WHERE used = 0 AND
			// extId IS NOT NULL. ALL adds no extId test.
			StringBuffer query = new StringBuffer("SELECT ").append("text").append(", ").append(BaseColumns._ID).append(" FROM ").append(table).append(" WHERE ").append("used").append(" = 0");

			switch (taskType) {
			case STANDARD:
				query.append(" AND ").append("extId").append(" IS NOT NULL");
				break;
			case CUSTOM:
				query.append(" AND ").append("extId").append(" IS NULL");
				break;
			}

			if (extraWhere != null) {
				// extraWhere is appended without a separator, so it must start with its own
				// connector, such as " AND ...".
				query.append(extraWhere);
			}
			// With LIMIT 1, this returns one row picked at random from the matching unused rows.
			query.append(" GROUP BY RANDOM() LIMIT 1");

			cursor = db.rawQuery(query.toString(), null);

			if (cursor.moveToFirst()) {
				result = cursor.getString(cursor.getColumnIndex("text"));
				// The chosen row is marked used so it is not drawn again until a reset.
				markUsed(table, cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			} else {
				// All texts used: reset them and pick again, with the same filter
				int resetCount = resetUsed(table, taskType, extraWhere);
				// A reset count of 0 means no row matches at all, so null is returned. Otherwise
				// one recursive call draws from the rows just reset.
				if (resetCount > 0) {
					result = fetchRandomText(table, taskType, extraWhere);
				}
			}
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
		return result;
	}

	/**
	 * For ALL this clears used on every row. Otherwise it clears only standard (extId set) or
	 * custom (extId null) rows. An extraWhere narrows this to the rows it meets, so that a filter
	 * that no row meets resets nothing. Returns the number of rows changed.
	 */
	private int resetUsed(String table, TaskType taskType, String extraWhere) {
		int result = 0;

		ContentValues cv = new ContentValues();
		// Storing false writes 0, the same value the used = 0 test selects.
		cv.put("used", false);

		String whereClause = null;

		if (taskType != TaskType.ALL) {
			whereClause = buildExtIdFilter(taskType);
		}
		if (extraWhere != null) {
			// "1" stands in as an always-true condition when there is no extId filter. For
			// example, ALL with " AND x=1" gives "1 AND x=1".
			whereClause = (whereClause == null ? "1" : whereClause) + extraWhere;
		}

		SQLiteDatabase db = getWritableDatabase();
		// A null whereClause updates every row in the table. This handle is left open.
		result = db.update(table, cv, whereClause, null);

		return result;
	}

	/**
	 * fetchRandomText calls this while its cursor is still open, and this method does not close
	 * the database it opens.
	 */
	public void markUsed(String table, int id) {
		ContentValues cv = new ContentValues();
		cv.put("used", true);
		SQLiteDatabase db = getWritableDatabase();
		db.update(table, cv, BaseColumns._ID + "= ?", new String[] { String.valueOf(id) });
	}

	/**
	 * Returns null when no row has this id.
	 */
	public Item getGame(int id) {
		Item result = null;
		SQLiteDatabase db = getReadableDatabase();
		try {
			Cursor cursor = db.query("Game", new String[] { "title", "text", "starred", "new" }, BaseColumns._ID + "=?", new String[] { String.valueOf(id) }, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						// Fields are set only when a row was found; otherwise result stays null.
						result = new Item();
						result.setId(id);
						result.setStarred(cursor.getInt(cursor.getColumnIndex("starred")));
						result.setTitle(cursor.getString(cursor.getColumnIndex("title")));
						result.setDescription(cursor.getString(cursor.getColumnIndex("text")));
						result.setNewFlag(cursor.getInt(cursor.getColumnIndex("new")));
					}
				} finally {
					cursor.close();
				}
			}
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return result;
	}

	public DefaultItem getIdea(int id) {
		DefaultItem result = null;
		SQLiteDatabase db = getReadableDatabase();
		try {
			Cursor cursor = db.query("Idea", new String[] { "title", "text", "starred", "new" }, BaseColumns._ID + "=?", new String[] { String.valueOf(id) }, null, null,
					null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						// Same lookup as getGame, but on the Idea table, and it builds a
						// DefaultItem.
						result = new DefaultItem();
						result.setId(id);
						result.setStarred(cursor.getInt(cursor.getColumnIndex("starred")));
						result.setTitle(cursor.getString(cursor.getColumnIndex("title")));
						result.setDescription(cursor.getString(cursor.getColumnIndex("text")));
						result.setNewFlag(cursor.getInt(cursor.getColumnIndex("new")));
					}
				} finally {
					cursor.close();
				}
			}
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return result;
	}

	/**
	 * Clears the new flag that getGame reports.
	 */
	public void markGameSeen(int id) {
		ContentValues cv = new ContentValues();
		cv.put("new", 0);
		SQLiteDatabase db = getWritableDatabase();
		db.update("Game", cv, BaseColumns._ID + "= ?", new String[] { String.valueOf(id) });
		db.close();
	}

	public void markIdeaSeen(int id) {
		ContentValues cv = new ContentValues();
		cv.put("new", 0);
		SQLiteDatabase db = getWritableDatabase();
		db.update("Idea", cv, BaseColumns._ID + "= ?", new String[] { String.valueOf(id) });
		db.close();
	}

	/**
	 * Returns every _id in table as an Integer, highest first. An empty table gives an empty list.
	 */
	public ArrayList getIds(String table) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		ArrayList result = new ArrayList(10);
		try {
			// table is joined straight into the SQL, so it must be a table name.
			cursor = db.rawQuery("SELECT _id FROM " + table + " ORDER BY _id DESC", null);
			while (cursor.moveToNext()) {
				result.add(cursor.getInt(0));
			}
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
		return result;
	}

	public void deleteRow(String table, long id) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(table, BaseColumns._ID + "= ?", new String[] { String.valueOf(id) });
		db.close();
	}

	/**
	 * Returns the row id from SQLiteDatabase.insert, or -1 on failure. Only text and used are
	 * written.
	 */
	public long insertText(String table, String text) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("text", text);
		cv.put("used", 0);
		long result = db.insert(table, null, cv);
		db.close();
		return result;
	}

	public void updateText(String table, long id, String text) {
		ContentValues cv = new ContentValues();
		cv.put("text", text);
		SQLiteDatabase db = getWritableDatabase();
		db.update(table, cv, BaseColumns._ID + "= ?", new String[] { String.valueOf(id) });
		db.close();
	}

	/**
	 * Returns " extId IS NULL " for CUSTOM and " extId IS NOT NULL " for any other type. The
	 * spaces let extraWhere be appended directly.
	 */
	private String buildExtIdFilter(TaskType taskType) {
		StringBuffer whereClause;
		if (taskType == TaskType.CUSTOM) {
			whereClause = new StringBuffer(" ").append("extId").append(" IS NULL ");
		} else {
			whereClause = new StringBuffer(" ").append("extId").append(" IS NOT NULL ");
		}

		return whereClause.toString();
	}
}
