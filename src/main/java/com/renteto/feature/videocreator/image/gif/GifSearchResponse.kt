/*
 * Holds one page of GIF results together with the cursor string for the next page.
 */
package com.renteto.feature.videocreator.image.gif

import java.util.ArrayList

data class GifSearchResponse(
    val next: String?,
    val results: ArrayList<GifItem>?
)
