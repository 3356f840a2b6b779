/*
 * Callbacks for item and feedback taps, paging by a nullable cursor, and clearing all.
 */
package com.renteto.feature.profile.v1

import com.renteto.data.News

interface ItemHandleListener {

    fun onClickItem(position: Int, news: News)

    fun onClickFeedback(position: Int, news: News)

    fun loadMore(cursor: String?)

    fun clearAll()
}
