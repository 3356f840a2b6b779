/*
 * Mutable data holder for one media entry's id, name, icon and role. Any of these may be null.
 */
package com.renteto.feature.newsdetail.viewmodel

data class JournalistBottomSheetItem(
    var mediaId: String?,
    var mediaName: String?,
    var mediaIcon: String?,
    var mediaRole: String?
)
