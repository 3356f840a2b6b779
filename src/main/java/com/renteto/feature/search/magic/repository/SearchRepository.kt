/*
 * Runs recent-search storage and remote search on the IO dispatcher. search returns a cold flow
 * that emits one response per collection, and each collection repeats the work, including the
 * history writes for a first query. Exceptions thrown by the search call become NetworkError
 * instead of propagating.
 */
package com.renteto.feature.search.magic.repository

import com.renteto.feature.search.magic.SearchService
import com.renteto.feature.search.magic.database.dao.RecentSearchDao
import com.renteto.feature.search.magic.database.entities.RecentSearch
import com.renteto.feature.search.magic.model.SearchListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchRepository(
    private val recentSearchDao: RecentSearchDao
) {

    suspend fun getRecentSearches(): List<RecentSearch> = withContext(Dispatchers.IO) {
       return@withContext recentSearchDao.getRecentSearches()
    }

    suspend fun deleteSearch(search: RecentSearch) = withContext(Dispatchers.IO){
        recentSearchDao.deleteSearch(search)
    }

    suspend fun search(query: String, type :String,qid:String,firstQuery: Boolean, searchSource: String?, offset: Int, size: Int): Flow<SearchListResponse> =
        flow {
            val response = withContext(Dispatchers.IO) {
                // Only a first query writes history, so loading later pages of the same search
                // adds no entries; deleteOldest runs after every insert.
                if (firstQuery) {
                    recentSearchDao.insertSearch(RecentSearch(query = query))
                    recentSearchDao.deleteOldest()
                }
                try {
                    SearchService.getService().getSearchList(query, type, offset, size, qid, searchSource)
                } catch (e: Exception) {
                    e.printStackTrace()
                    SearchListResponse.NetworkError
                }
            }
            emit(response)
        }
}
