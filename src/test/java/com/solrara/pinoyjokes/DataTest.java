/*
 * Robolectric tests of the jokes content provider and of JokesDatabaseHelper. The provider tests
 * query, update, insert, bulk insert and delete through a ContentResolver, then check which URIs
 * and operations are refused. The helper tests check the seeded jokes file, the upgrade from a
 * version-1 file and the refusal of a newer one. With a second argument of 1 they also check the
 * OfflineUpload.db file and how it is rebuilt on downgrade.
 */
package com.solrara.pinoyjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import app.jokes.JokesDatabaseHelper;
import data.JokeAdapter;
import data.JokeContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Fills every column that the version-1 table declares NOT NULL, so these rows insert cleanly;
     * the author "Tester" lets the test delete them again.
     */
    private static ContentValues joke(String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("author", "Tester");
        values.put("content", "<p>Knock knock.</p>");
        values.put("link", "http://site.example/test/");
        values.put("published_date", "undefined");
        values.put("categories", "Test");
        return values;
    }

    private int count(Uri uri, String selection, String... args) {
        // An empty varargs becomes a null selectionArgs rather than an empty array.
        try (Cursor cursor = resolver.query(uri, JokeAdapter.PROJECTION, selection, args.length == 0 ? null : args, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void providerServesQueriesAndChanges() {
        // LIKE matches ASCII letters without regard to case, so the check lowercases the title;
        // previous starts at "" so the first title always passes the order check.
        try (Cursor cursor = resolver.query(JokeContract.CONTENT_URI, JokeAdapter.PROJECTION, "title LIKE ?", new String[]{"%dog%"}, "title ASC")) {
            assertTrue(cursor.getCount() > 1);
            String previous = "";
            while (cursor.moveToNext()) {
                assertTrue(cursor.getString(2).toLowerCase().contains("dog"));
                assertTrue(previous.compareTo(cursor.getString(2)) <= 0);
                previous = cursor.getString(2);
            }
        }
        // An id path returns just that row.
        try (Cursor cursor = resolver.query(Uri.withAppendedPath(JokeContract.CONTENT_URI, "7"), JokeAdapter.PROJECTION, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(7, cursor.getInt(0));
            assertEquals(1, cursor.getCount());
        }

        ContentValues favorite = new ContentValues();
        favorite.put("favorite", 1L);
        // Marks row 3 as a favorite, and the update reports one changed row.
        assertEquals(1, resolver.update(JokeContract.CONTENT_URI, favorite, "_id = ?", new String[]{"3"}));
        Uri favorites = Uri.withAppendedPath(JokeContract.CONTENT_URI, "favorite");
        // The seed has no favorites, so row 3 is the only one. The selection "title = ?" with
        // "ignored" would match nothing, yet the count is 1, so the favorite path ignores the
        // selection.
        assertEquals(1, count(favorites, "title = ?", "ignored"));

        // There are 249 seeded rows with MAX(_id) 249, so the next id is 250 and insert returns
        // the item URI for it.
        assertEquals(Uri.withAppendedPath(JokeContract.CONTENT_URI, "250"), resolver.insert(JokeContract.CONTENT_URI, joke("New one")));
        ContentValues incomplete = new ContentValues();
        incomplete.put("title", "No author");
        // The row lacking author, content and the other required columns is skipped without
        // failing the batch, so 2 of the 3 rows are inserted.
        assertEquals(2, resolver.bulkInsert(JokeContract.CONTENT_URI, new ContentValues[]{joke("A"), incomplete, joke("B")}));
        // 249 seeded, plus 1 inserted, plus 2 from the bulk insert, gives 252.
        assertEquals(252, count(JokeContract.CONTENT_URI, null));
        // All three test rows have the author Tester, so three are removed and the count falls
        // back to the seed.
        assertEquals(3, resolver.delete(JokeContract.CONTENT_URI, "author = ?", new String[]{"Tester"}));
        assertEquals(249, count(JokeContract.CONTENT_URI, null));
    }

    @Test
    public void providerRefusesWhatItDoesNotServe() {
        Uri base = JokeContract.CONTENT_URI;
        // The base and favorite paths are directories, and any path that starts with an id is an
        // item, even /7/unfavorite.
        assertEquals("vnd.android.cursor.dir/com.solrara.pinoyjokes/joke", resolver.getType(base));
        assertEquals("vnd.android.cursor.dir/com.solrara.pinoyjokes/joke", resolver.getType(Uri.withAppendedPath(base, "favorite")));
        assertEquals("vnd.android.cursor.item/com.solrara.pinoyjokes/joke", resolver.getType(Uri.withAppendedPath(base, "7")));
        assertEquals("vnd.android.cursor.item/com.solrara.pinoyjokes/joke", resolver.getType(Uri.withAppendedPath(base, "7/unfavorite")));

        // Every operation refuses an unknown path with UnsupportedOperationException.
        Uri unknown = Uri.parse("content://com.solrara.pinoyjokes/author");
        assertThrows(UnsupportedOperationException.class, () -> resolver.getType(unknown));
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(unknown, null, null, null, null));
        // Insert and delete work only on the base path, not on an item.
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(Uri.withAppendedPath(base, "7"), joke("X")));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(Uri.withAppendedPath(base, "7"), null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(unknown, joke("X"), null, null));
        // An empty row is refused with SQLException, unlike the row that bulkInsert skipped.
        assertThrows(SQLException.class, () -> resolver.insert(base, new ContentValues()));
    }

    @Test
    public void jokesFileIsSeededWithTwoHundredFortyNineRows() {
        // A second argument of 0 opens the jokes file.
        SQLiteDatabase database = new JokesDatabaseHelper(context, 0).getReadableDatabase();
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*), SUM(favorite), MAX(_id) FROM jokes", null)) {
            cursor.moveToFirst();
            // 249 rows, none favorited, with 249 as the highest id.
            assertEquals(249, cursor.getInt(0));
            assertEquals(0, cursor.getInt(1));
            assertEquals(249, cursor.getInt(2));
        }
        assertEquals(2, database.getVersion());
    }

    @Test
    public void versionOneFileIsUpgradedAndNewerFileRefused() {
        // Builds a version-1 file by hand: a jokes table with no favorite column, holding one row.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("pinoy-jokes-db"), null);
        old.execSQL("CREATE TABLE jokes (_id INTEGER PRIMARY KEY autoincrement, title TEXT NOT NULL, author TEXT NOT NULL,"
                + " content TEXT NOT NULL, link TEXT NOT NULL, published_date TEXT NOT NULL, categories TEXT NOT NULL)");
        old.insert("jokes", null, joke("Kept"));
        old.setVersion(1);
        old.close();

        // Opening the file through the helper upgrades it: the row survives and gets favorite 0.
        JokesDatabaseHelper helper = new JokesDatabaseHelper(context, 0);
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT title, favorite FROM jokes", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Kept", cursor.getString(0));
            assertEquals(0, cursor.getInt(1));
        }
        // A file stamped with a version newer than the helper knows is refused on open with
        // SQLiteException.
        helper.getWritableDatabase().setVersion(3);
        helper.close();
        assertThrows(SQLiteException.class, () -> new JokesDatabaseHelper(context, 0).getReadableDatabase());
    }

    @Test
    public void offlineUploadFileIsCreatedAndRecreatedOnDowngrade() {
        // A second argument of 1 creates OfflineUpload.db, which starts with no signal contents
        // and four statistics at 0.
        JokesDatabaseHelper helper = new JokesDatabaseHelper(context, 1);
        SQLiteDatabase database = helper.getWritableDatabase();
        assertTrue(context.getDatabasePath("OfflineUpload.db").exists());
        assertEquals(0, count(database, "offline_signal_contents"));
        assertEquals(4, zeroStatistics(database));
        // Changes the file: one row of content, a one-byte blob, and a version above the helper's.
        database.execSQL("INSERT INTO offline_signal_contents VALUES (1, x'00')");
        database.setVersion(2);
        helper.close();

        SQLiteDatabase reopened = new JokesDatabaseHelper(context, 1).getWritableDatabase();
        // Reopening brings the file back to version 1 with an empty contents table and the four
        // zero statistics, so the downgrade rebuilt the file instead of keeping its data.
        assertEquals(1, reopened.getVersion());
        assertEquals(0, count(reopened, "offline_signal_contents"));
        assertEquals(4, zeroStatistics(reopened));
    }

    private static int zeroStatistics(SQLiteDatabase database) {
        // Counts the statistics whose value is 0.
        try (Cursor cursor = database.rawQuery("SELECT statistic_name FROM offline_signal_statistics WHERE value = ?", new String[]{"0"})) {
            return cursor.getCount();
        }
    }

    private static int count(SQLiteDatabase database, String table) {
        try (Cursor cursor = database.query(table, null, null, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
