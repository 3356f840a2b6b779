/*
 * Passes video and onClick straight to LocationLandingVideoItem, adding no behaviour of its own.
 */
package com.renteto.feature.video.hashtag

import com.renteto.data.News
import com.renteto.feature.video.location.LocationLandingVideoItem

class HashTagLandingVideoItem(video: News, onClick: (News) -> Unit) :
    LocationLandingVideoItem(video, onClick)
