package com.renteto.feature.search.magic.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.renteto.feature.search.magic.database.dao.RecentSearchDao
import com.renteto.feature.search.magic.database.entities.RecentSearch
import com.renteto.feature.search.magic.database.migrations.MIGRATION_1_2

/**
 * The search screen's own database: the recent searches. Room builds MagicSearchDatabase_Impl
 * (written out in this package) by name.
 */
@Database(entities = [RecentSearch::class], version = 2, exportSchema = false)
abstract class MagicSearchDatabase : RoomDatabase() {

    abstract fun recentSearchDao(): RecentSearchDao

    companion object {
        private const val DB_NAME = "magic_search.db"

        @Volatile
        private var instance: MagicSearchDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): MagicSearchDatabase {
            return instance ?: synchronized(MagicSearchDatabase::class.java) {
                instance ?: Room.databaseBuilder(context.applicationContext, MagicSearchDatabase::class.java, DB_NAME)
                    .addMigrations(MIGRATION_1_2)
                    .build()
                    .also { instance = it }
            }
        }
    }
}
