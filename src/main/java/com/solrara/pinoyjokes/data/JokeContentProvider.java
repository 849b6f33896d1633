/*
 * Exposes the jokes SQLite table through content URIs. A static UriMatcher turns each URI into a
 * code, and each operation dispatches on that code and rejects the codes it does not handle. All
 * operations use the database helper created in onCreate. Writes notify the ContentResolver after
 * they change data, and query registers its cursor for the same URI, so open cursors hear of those
 * changes.
 */
package com.solrara.pinoyjokes.data;

import app.jokes.JokesDatabaseHelper;
import data.JokeContract;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

public class JokeContentProvider extends ContentProvider {

   /**
    * Codes: 101 is joke (the whole table), 102 is joke/<id>, 103 is joke/favorite, 104 and 105 are
    * joke/<id>/favorite and joke/<id>/unfavorite. Since # matches only digits, joke/favorite
    * reaches 103, never 102.
    */
   public static final UriMatcher uriMatcher;

   static {
      final var matcher = new UriMatcher(UriMatcher.NO_MATCH);
      matcher.addURI("com.solrara.pinoyjokes", "joke", 101);
      matcher.addURI("com.solrara.pinoyjokes", "joke/#", 102);
      matcher.addURI("com.solrara.pinoyjokes", "joke/favorite", 103);
      matcher.addURI("com.solrara.pinoyjokes", "joke/#/favorite", 104);
      matcher.addURI("com.solrara.pinoyjokes", "joke/#/unfavorite", 105);
      uriMatcher = matcher;
   }

   /**
    * Set in onCreate; every other method reads it and assumes onCreate has run.
    */
   public JokesDatabaseHelper databaseHelper;

   @Override
   public final int bulkInsert(final Uri uri, final ContentValues[] values) {
      final var sqLiteDatabase = databaseHelper.getWritableDatabase();
      int rowsAdded = 0;

      final var match = uriMatcher.match(uri);

      if (match == 101) {
         // One transaction covers all values. A failed row makes insert return -1 instead of
         // throwing, so it is only left out of the count: with three values where one fails,
         // rowsAdded is 2 and the other two are committed.
         sqLiteDatabase.beginTransaction();
         try {
            for (final var contentValues : values) {
               final var _id = sqLiteDatabase.insert("jokes", null, contentValues);
               if (_id != -1) {
                  rowsAdded++;
               }
            }

            sqLiteDatabase.setTransactionSuccessful();
         } finally {
            sqLiteDatabase.endTransaction();
         }

         // Observers are notified once per batch, even for an empty array.
         getContext().getContentResolver().notifyChange(uri, null);

         return rowsAdded;
      } else {
         // The default path calls insert for each value, so a non-empty batch on any other URI
         // throws.
         return super.bulkInsert(uri, values);
      }
   }

   @Override
   public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
      final var match = uriMatcher.match(uri);

      if (match == 101) {
         final var sqLiteDatabase = databaseHelper.getWritableDatabase();
         final var count = sqLiteDatabase.delete("jokes", selection, selectionArgs);
         // Because a null deletes all rows
         if (selection == null || count != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
         }
         return count;
      } else {
         throw new UnsupportedOperationException("Unknown uri: " + uri);
      }
   }

   @Override
   public final String getType(final Uri uri) {
      final var match = uriMatcher.match(uri);
      // The table and favorites URIs get the dir type; single-joke URIs get the item type.
      switch (match) {
         case 101:
         case 103:
            return "vnd.android.cursor.dir/com.solrara.pinoyjokes/joke";
         case 102:
         case 104:
         case 105:
            return "vnd.android.cursor.item/com.solrara.pinoyjokes/joke";
      }
      throw new UnsupportedOperationException("Unknown uri: " + uri);
   }

   @Override
   public final Uri insert(final Uri uri, final ContentValues contentValues) {
      final var match = uriMatcher.match(uri);
      if (match != 101) {
         throw new UnsupportedOperationException("Unknown uri: " + uri);
      }
      final var sqLiteDatabase = databaseHelper.getWritableDatabase();

      final var _id = sqLiteDatabase.insert("jokes", null, contentValues);
      // A row id of 7, for example, yields JokeContract.CONTENT_URI with /7 appended, while the
      // incoming URI is the one notified.
      if (_id > 0) {
         final var newUri = ContentUris.withAppendedId(JokeContract.CONTENT_URI, _id);
         getContext().getContentResolver().notifyChange(uri, null);

         return newUri;
      }

      throw new SQLException("Unable to save items");
   }

   @Override
   public final boolean onCreate() {
      // Creates a database helper to gain future access to the database.
      Context context = getContext();
      databaseHelper = new JokesDatabaseHelper(context, 0);
      return true;
   }

   @Override
   public final Cursor query(final Uri uri,
                       final String[] projection,
                       final String selection,
                       final String[] selectionArgs,
                       final String sortOrder) {
      final var sqLiteDatabase = databaseHelper.getReadableDatabase();
      // Without a database the result is null rather than a cursor.
      if (sqLiteDatabase == null) {
         return null;
      }

      Cursor cursor;
      final var match = uriMatcher.match(uri);
      switch (match) {
         case 101:
            // The incoming uri gets all the joke rows.
            cursor = sqLiteDatabase.query("jokes", projection, selection, selectionArgs, null, null, sortOrder);
            break;
         case 102:
            // The incoming uri is for only one row. We use `parseId(uri)` to get the id and
            // retrieve the corresponding row from the database.
            final var id = ContentUris.parseId(uri);
            // parseId reads the last path segment, so joke/42 gives _id = 42 and the caller's
            // selection is not used.
            final var SELECTION = "_id = " + id;

            cursor = sqLiteDatabase.query("jokes", projection, SELECTION, selectionArgs, null, null, sortOrder);
            break;
         case 103:
            // The incoming uri gets only the rows marked as favorite.
            final var FAVORITE_SELECTION = "favorite = ?";

            // The caller's selection and its arguments are replaced by favorite = ? bound to 1.
            cursor = sqLiteDatabase.query("jokes", projection, FAVORITE_SELECTION, new String[]{"1"}, null, null, sortOrder);
            break;
         // 104 and 105 are not queryable, so they throw like unknown URIs.
         default:
            throw new UnsupportedOperationException("Unknown uri: " + uri);
      }

      // We ensure notifications if there are any changes to uri.
      cursor.setNotificationUri(getContext().getContentResolver(), uri);

      return cursor;
   }

   @Override
   public final void shutdown() {
      databaseHelper.close();
      super.shutdown();
   }

   @Override
   public final int update(final Uri uri, final ContentValues contentValues, final String selection, final String[] selectionArgs) {
      final var match = uriMatcher.match(uri);
      // For 104 and 105 the id in the path is not read here; rows come only from the caller's
      // selection and values from contentValues.
      if (match == 101 || match == 104 || match == 105) {
         final var sqLiteDatabase = databaseHelper.getReadableDatabase();
         final var rows = sqLiteDatabase.update("jokes", contentValues, selection, selectionArgs);
         // Observers are told only when at least one row changed.
         if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
         }
         return rows;
      } else {
         throw new UnsupportedOperationException("Unknown uri: " + uri);
      }
   }
}
