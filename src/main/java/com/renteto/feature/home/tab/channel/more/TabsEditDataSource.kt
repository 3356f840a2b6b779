package com.renteto.feature.home.tab.channel.more

import androidx.paging.PagingSource
import com.renteto.api.NBService
import com.renteto.core.BasePagingDataSource
import com.renteto.data.channel.Channel

/** The tab editor's channels: the user's tab info from the server, as one page. */
class TabsEditDataSource(parameter: String?) : BasePagingDataSource<Channel, String?>(parameter) {

    override suspend fun onLoad(params: PagingSource.LoadParams<Int>): TabsEditPage {
        val page = NBService.service.getTabInfo()
        page.prevKey = null
        page.nextKey = null
        return page
    }
}
