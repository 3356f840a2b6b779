/*
 * Loads device videos one page at a time for the paging library, using a running offset into the
 * native video list.
 */
package com.renteto.feature.videocreator.album

import androidx.paging.PagingSource
import com.renteto.core.BasePagingDataSource
import com.renteto.feature.videocreator.model.VideoAlbumInfo
import com.renteto.feature.videocreator.utils.VideoAlbumUtils

class VideoAlbumDataSource(parameter: String?) : BasePagingDataSource<VideoAlbumInfo, String>(parameter) {
    /**
     * The offset of the next video to fetch is kept on the instance and advances by loadSize after
     * each load.
     */
    private var index: Int = 0

    override suspend fun onLoad(params: PagingSource.LoadParams<Int>): VideoAlbumPage {
        val nextPage = VideoAlbumPage()
        val dataList = VideoAlbumUtils.getNativeVideo(index, params.loadSize)
        nextPage.items.addAll(dataList)
        index += params.loadSize
        // Pages are only appended forward, so there is never a previous key.
        nextPage.prevKey = null
        // For example, with a loadSize of 20 the first load reads from 0, sets index to 20 and
        // returns nextKey 20; an empty result returns nextKey null, which ends paging.
        nextPage.nextKey = if (dataList.isNotEmpty()) index else null
        return nextPage
    }
}
