/*
 * Nearby places response, holding its list of NearbyLocationItem results.
 */
package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep

@Keep
data class NearbyLocation(var results: MutableList<NearbyLocationItem>)
