/*
 * Copies version 1 rows into a newly built table, then drops the old table and renames the new one
 * into its place.
 */
package com.renteto.feature.search.magic.database.migrations

import androidx.room.migration.Migration

import androidx.sqlite.db.SupportSQLiteDatabase

// Rebuilds recent_searches with a unique index on query, dropping duplicate rows.
val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE recent_searches_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, query TEXT NOT NULL)")
        database.execSQL("CREATE UNIQUE INDEX index_recent_searches_query ON recent_searches_new (query)")
        // OR IGNORE skips any later row with the same query instead of aborting the migration, and
        // the copied ids keep their order.
        database.execSQL("INSERT OR IGNORE INTO recent_searches_new (id, query) SELECT id, query FROM recent_searches")
        database.execSQL("DROP TABLE recent_searches")
        database.execSQL("ALTER TABLE recent_searches_new RENAME TO recent_searches")
    }
}
