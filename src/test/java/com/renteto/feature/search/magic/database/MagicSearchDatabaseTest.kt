package com.renteto.feature.search.magic.database

import com.renteto.feature.search.magic.database.entities.RecentSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MagicSearchDatabaseTest {

    private val database = MagicSearchDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun keepsTheEightNewestSearchesNewestFirst() = runBlocking(Dispatchers.IO) {
        val dao = database.recentSearchDao()
        // What the search screen does on each first query: store it, then trim the history.
        for (i in 1..10) {
            dao.insertSearch(RecentSearch(query = "query $i"))
            dao.deleteOldest()
        }

        val recent = dao.getRecentSearches()
        assertEquals((10 downTo 3).map { "query $it" }, recent.map { it.query })

        dao.deleteSearch(recent.first())
        assertEquals("query 9", dao.getRecentSearches().first().query)
    }
}
