/*
 * One recent_searches row: an id of 0 lets Room generate the key on insert, and each query text is
 * unique.
 */
package com.renteto.feature.search.magic.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "recent_searches",
    indices = [Index(value = ["query"], unique = true)]
)
data class RecentSearch(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val query: String
)
