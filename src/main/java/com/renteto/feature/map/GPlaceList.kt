package com.renteto.feature.map

import wb.a_2

/**
 * Gson parses this type through GPlaceDeserializer.
 */
@a_2(GPlaceDeserializer::class)
data class GPlaceList(
    var list: List<GPlace>,
)
