package com.renteto.feature.search.magic.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renteto.feature.search.magic.database.entities.RecentSearch

@Dao
interface RecentSearchDao {

    @Query("SELECT * FROM recent_searches ORDER BY id DESC")
    fun getRecentSearches(): List<RecentSearch>

    /**
     * A query already stored trips the unique index and is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSearch(search: RecentSearch)

    @Delete
    fun deleteSearch(search: RecentSearch)

    /**
     * Removes only the lowest-id row, and does nothing on an empty table.
     */
    @Query("DELETE FROM recent_searches WHERE id IN (SELECT id FROM recent_searches ORDER BY id ASC LIMIT 1)")
    fun deleteOldest()
}
