/*
 * Groups a list of News documents with a VideoManagementMoreToken and an isInitFetch flag that
 * defaults to false.
 */
package com.renteto.feature.videocreator.videomanagement.list

import com.renteto.data.News

data class VideoManagementFeed(
    var documents: List<News>,
    var moreToken: VideoManagementMoreToken,
    var isInitFetch: Boolean = false
)
