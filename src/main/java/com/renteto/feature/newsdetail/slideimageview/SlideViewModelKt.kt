package com.renteto.feature.newsdetail.slideimageview

import app.util.NetworkUtil

fun getImageUrl(imageId: String): String {
    // The network type is appended before format, so only imageId fills the %s placeholder.
    return ("https://img.media-cdn.example/img/id/%s?type=webp&net=" + NetworkUtil.getNetworkType()).format(imageId)
}
