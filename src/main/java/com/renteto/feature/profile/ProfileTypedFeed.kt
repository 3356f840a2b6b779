/*
 * One titled feed section: its type key, title, news items and paging cursor.
 */
package com.renteto.feature.profile

import com.renteto.data.News

data class ProfileTypedFeed(
    val type: String,
    val title: String,
    val documents: MutableList<News>,
    var moreToken: MoreToken?
)
