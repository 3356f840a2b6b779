package com.renteto.feature.minidrama.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renteto.feature.minidrama.api.requestDramaPage
import kotlin.coroutines.cancellation.CancellationException

class DramaPagingSource(
    private val tags: List<String>? = null,
    private val sourcePlatform: List<String>? = null,
) : PagingSource<Int, DramaItem>() {
    // Start offset of the earliest page loaded so far; a prepend loads up to it, so it neither
    // overlaps nor skips items when its key was clamped at 0 or made with another load size.
    private var firstLoadedOffset = 0

    /**
     * Returns an offset near the anchor page: one page after its previous key, or one page before
     * its next key. Null makes a refresh start from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, DramaItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
        return anchorPage.prevKey?.plus(state.config.pageSize)
            ?: anchorPage.nextKey?.minus(state.config.pageSize)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DramaItem> {
        // Keys are item offsets, not page numbers. A missing key means the first load starts at 0.
        val offset = params.key ?: 0
        // loadSize can differ from pageSize; the first load asks for twice the page size.
        val pageSize = if (params is LoadParams.Prepend) firstLoadedOffset - offset else params.loadSize
        return try {
            val response = requestDramaPage(
                offset = offset,
                count = pageSize,
                tags = tags,
                sourcePlatform = sourcePlatform,
            )
            val items = response.data.list
            val hasMore = response.data.hasMore
            // Stops paging on an empty list, or on a short page that the server marks as the last.
            // A full page still gets a next key even when hasMore is false.
            val nextKey = when {
                !hasMore && items.size != pageSize -> null
                items.isEmpty() -> null
                else -> offset + items.size
            }
            // Moves back one pageSize and is clamped at 0. For example, offset 30 with size 20
            // gives 10, and offset 10 gives 0; the prepend from 0 then loads only items 0 to 9.
            val prevKey = if (offset == 0) null else maxOf(0, offset - pageSize)
            if (params !is LoadParams.Append) firstLoadedOffset = offset
            LoadResult.Page(
                data = items,
                prevKey = prevKey,
                nextKey = nextKey,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Every other throwable becomes an error page instead of being
            // thrown.
            LoadResult.Error(e)
        }
    }
}
