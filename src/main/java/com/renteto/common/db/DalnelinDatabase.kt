package com.renteto.common.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.renteto.feature.push.frequency.NotificationFrequency
import com.renteto.feature.push.frequency.NotificationFrequencyDao
import melritro.PushDocDao
import melritro.ReadHistoryDao
import melritro.SavedDoc
import melritro.SavedDocDao

/**
 * The app's database: read history, saved articles, push docs and the per-reason push frequency.
 * Room builds DalnelinDatabase_Impl (written out in this package) by name.
 */
@Database(
    entities = [ReadHistoryDoc::class, SavedDoc::class, NotificationFrequency::class, PushDoc::class],
    version = 46,
    exportSchema = false
)
abstract class DalnelinDatabase : RoomDatabase() {

    abstract fun readHistoryDao(): ReadHistoryDao

    abstract fun savedDocDao(): SavedDocDao

    abstract fun pushDocDao(): PushDocDao

    abstract fun getNotificationFrequencyDao(): NotificationFrequencyDao

    /** A closed database (ParticleApplication.onTerminate) is not handed out again. */
    override fun close() {
        super.close()
        instance = null
    }

    companion object {
        private const val DB_NAME = "dalnelin.db"

        @Volatile
        private var instance: DalnelinDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): DalnelinDatabase {
            return instance ?: synchronized(DalnelinDatabase::class.java) {
                instance ?: Room.databaseBuilder(context.applicationContext, DalnelinDatabase::class.java, DB_NAME)
                    .fallbackToDestructiveMigration()
                    // the push frequency count is written on the main thread (PushUtil.updateNotificationCount)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
