/*
 * Stand-in for the Play services ads helper that seeds the offline signal statistics table.
 */
package com.google.android.gms.internal.ads;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class OfflineSignalStatistics {

    private OfflineSignalStatistics() {
    }

    /** Writes the named statistic with value 0. */
    public static void insertStatistic(SQLiteDatabase database, String statisticName) {
        ContentValues values = new ContentValues();
        values.put("statistic_name", statisticName);
        values.put("value", 0L);
        database.insert("offline_signal_statistics", null, values);
    }
}
