/*
 * Loads account search results for the query passed in as parameter, turning a callback-based API
 * request for 20 results into a suspend call. onLoad ignores the paging key and copies the
 * keyword, impression ID and result items into a FollowingSearchPage, using an empty list when the
 * result list is null.
 */
package com.renteto.feature.search.mvvm

import androidx.paging.PagingSource
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.channel.DiscoverMeidaApi
import com.renteto.core.BasePagingDataSource
import com.renteto.feature.content.social.bean.SocialProfile
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FollowingSearchDataSource(parameter: String?) :
    BasePagingDataSource<SocialProfile, String>(parameter) {

    suspend fun getResult(): DiscoverMeidaApi {
        // Suspends until the API's onAllFinish callback runs, then resumes with the finished task
        // cast back to DiscoverMeidaApi.
        return suspendCoroutine { it ->
            DiscoverMeidaApi(object : EasyListener() {
                override fun onAllFinish(task: BaseAPI?) {
                    it.resume(task as DiscoverMeidaApi)
                }
            }).apply {
                setQueryKeyword(parameter)
                setPageSize(20)
            }.dispatch()
        }
    }

    override suspend fun onLoad(params: PagingSource.LoadParams<Int>): FollowingSearchPage {
        val page = FollowingSearchPage()
        val data = getResult()
        page.query = data.keyword
        page.impressionId = data.impressionId
        page.items.addAll(data.data ?: emptyList())
        return page
    }
}
