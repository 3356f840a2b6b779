/*
 * Builds a webp image URL by putting the image id into the server's image base, tagged with the
 * current network type.
 */
package com.renteto.feature.newsdetail.slideimageview

import app.misc.ServerConfig
import app.util.NetworkUtil

fun getImageUrl(imageId: String): String {
    return (ServerConfig.getInstance().imgUrl + "img/id/%s?type=webp&net=" + NetworkUtil.getNetworkType()).format(imageId)
}
