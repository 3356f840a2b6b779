package com.renteto.feature.search.magic

import app.coroutine.ApiServiceFactory
import com.renteto.feature.search.keyword.data.QuerySuggestion
import com.renteto.feature.search.magic.model.QueryCompletion
import com.renteto.feature.search.magic.model.SearchListResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The search screen's calls: results of a query by tab, completions while typing, trending queries. */
interface SearchService {
    @GET("search/list")
    suspend fun getSearchList(
        @Query("query") query: String,
        @Query("type") type: String,
        @Query("offset") offset: Int,
        @Query("size") size: Int,
        @Query("qid") qid: String,
        @Query("source") searchSource: String?,
    ): SearchListResponse.Success

    @GET("search/query-completion")
    suspend fun getQueryCompletion(@Query("query") query: String): QueryCompletion?

    @GET("search/query-suggestion")
    suspend fun getQuerySuggestion(@Query("mode") mode: String = "search_box"): QuerySuggestion?

    companion object {
        private val service: SearchService = ApiServiceFactory.createService(SearchService::class.java, null)

        @JvmStatic
        fun getService() = service
    }
}
