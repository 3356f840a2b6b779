/*
 * Nests coordinates under location, matching the geometry object in responses.
 */
package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep

@Keep
data class Geometry(var location: Location)
