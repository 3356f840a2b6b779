/*
 * Room DAO over the NotificationFrequency table, one row per reason; saveFrequency uses REPLACE,
 * so it both inserts new rows and overwrites an existing reason's row.
 */
package com.renteto.feature.push.frequency

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotificationFrequencyDao {
    @Query("SELECT * FROM NotificationFrequency")
    fun readFrequencyList(): List<NotificationFrequency>?

    @Query("SELECT * FROM NotificationFrequency WHERE reason = :reason")
    fun getFrequency(reason: String): NotificationFrequency?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveFrequency(item: NotificationFrequency?)
}
