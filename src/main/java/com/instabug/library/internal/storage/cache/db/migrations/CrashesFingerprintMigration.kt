/*
 * Adds a nullable fingerprint TEXT column to crashes_table, checking first so that a table that
 * already has the column is left unchanged.
 */
package com.instabug.library.internal.storage.cache.db.migrations

import android.database.sqlite.SQLiteDatabase

internal class CrashesFingerprintMigration : c {

    /**
     * If the query throws or returns no cursor, the column counts as missing.
     */
    private fun SQLiteDatabase.hasFingerprintColumn(): Boolean = runCatching {
        rawQuery("SELECT * FROM crashes_table LIMIT 0", emptyArray())?.use {
            it.getColumnIndex("fingerprint") != -1
        } ?: false
    }.getOrDefault(false)

    override fun a(db: SQLiteDatabase) {
        if (db.hasFingerprintColumn()) return

        db.execSQL("ALTER TABLE crashes_table ADD COLUMN fingerprint TEXT DEFAULT NULL;")
    }
}
