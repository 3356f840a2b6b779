/*
 * Keeps per-reason notification counters in the notification_frequency table of a Room database.
 * saveFrequency writes one NotificationFrequency inside a transaction, through a prepared INSERT
 * OR REPLACE statement. getFrequency looks up one row by its reason, and readFrequencyList returns
 * every row. Each read acquires a pooled RoomSQLiteQuery, reads the cursor through column indexes
 * looked up by name, then closes the cursor and releases the query in a finally block.
 */
package com.renteto.feature.push.frequency;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationFrequencyDao_Impl implements NotificationFrequencyDao {
    /**
     * Database shared by every method; each method asserts it is not inside a suspending
     * transaction before touching it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<NotificationFrequency> __insertionAdapterOfNotificationFrequency;

    public NotificationFrequencyDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Built once per DAO and reused for every insert. REPLACE deletes any row that conflicts
        // on a unique or primary key and inserts the new one, so saving the same key again
        // overwrites the counter instead of failing.
        this.__insertionAdapterOfNotificationFrequency = new EntityInsertionAdapter<NotificationFrequency>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, NotificationFrequency notificationFrequency) {
                // Parameter positions are 1-based and follow the column list in createQuery: 1 is
                // reason, 2 is total and 3 is last_time. A null reason is bound as SQL NULL.
                if (notificationFrequency.getReason() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, notificationFrequency.getReason());
                }
                statement.bindLong(2, notificationFrequency.getTotal());
                statement.bindLong(3, notificationFrequency.getLastTime());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `notification_frequency` (`reason`,`total`,`last_time`) VALUES (?,?,?)";
            }
        };
    }

    /**
     * No type converters are needed, because every column maps straight to a string or a number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.renteto.feature.push.frequency.NotificationFrequencyDao
    public void saveFrequency(NotificationFrequency notificationFrequency) {
        this.__db.assertNotSuspendingTransaction();
        // endTransaction commits only if setTransactionSuccessful was reached. An exception from
        // insert skips that call, so the write is rolled back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfNotificationFrequency.insert(notificationFrequency);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.renteto.feature.push.frequency.NotificationFrequencyDao
    public NotificationFrequency getFrequency(String reason) {
        NotificationFrequency notificationFrequency;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from notification_frequency WHERE reason = ?", 1);
        // In SQL, reason = NULL is never true, so a null reason matches no row and the method
        // returns null.
        if (reason == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, reason);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Indexes are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            int reasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
            int lastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_time");
            // Only the first matching row is read. With no match the result is null, so callers
            // must handle null.
            if (cursor.moveToFirst()) {
                String reasonValue = null;
                if (!cursor.isNull(reasonIndex)) {
                    reasonValue = cursor.getString(reasonIndex);
                }
                notificationFrequency = new NotificationFrequency(reasonValue, cursor.getInt(totalIndex), cursor.getLong(lastTimeIndex));
            } else {
                notificationFrequency = null;
            }
            return notificationFrequency;
        } finally {
            // release returns the query object to Room's pool, so it must not be used after this
            // point.
            cursor.close();
            query.release();
        }
    }

    @Override // com.renteto.feature.push.frequency.NotificationFrequencyDao
    public List<NotificationFrequency> readFrequencyList() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from notification_frequency", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int reasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
            int lastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_time");
            // The list is sized from the row count. An empty table yields an empty list, never
            // null.
            ArrayList<NotificationFrequency> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new NotificationFrequency(cursor.isNull(reasonIndex) ? null : cursor.getString(reasonIndex), cursor.getInt(totalIndex), cursor.getLong(lastTimeIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
