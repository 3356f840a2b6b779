package com.renteto.feature.map

import wb.a_2

/**
 * Gson reads this type through GLocationListDeserializer.
 */
@a_2(GLocationListDeserializer::class)
data class GLocationList(
    var list: ArrayList<GLocation>,
)
