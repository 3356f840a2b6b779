/*
 * Exposes paged drama items through a Pager over DramaPagingSource, and separately fetches the
 * first feed card for a header. The two calls share no state.
 */
package com.renteto.feature.minidrama.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.renteto.data.card.DramaSelectionCard
import com.renteto.feature.minidrama.api.requestDramaFeed
import kotlinx.coroutines.flow.Flow

class DramaRepository {
    /**
     * With the default size of 20, the first load asks for 40 items, and later pages load when 10
     * items remain before an edge.
     */
    fun dramasFlow(
        pageSize: Int = 20,
        tags: List<String>? = null,
        sourcePlatform: List<String>? = null,
    ): Flow<PagingData<DramaItem>> = Pager(
        config = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize / 2,
            enablePlaceholders = false,
            initialLoadSize = pageSize * 2,
        ),
        pagingSourceFactory = {
            DramaPagingSource(
                tags = tags,
                sourcePlatform = sourcePlatform,
            )
        },
    ).flow

    suspend fun loadHeaderCard(): DramaSelectionCard? {
        return try {
            requestDramaFeed().result?.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }
}
