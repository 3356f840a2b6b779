/*
 * Wraps a list of locations; Gson builds it through GLocationListDeserializer.
 */
package com.renteto.feature.map

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(GLocationListDeserializer::class)
data class GLocationList(
    var list: ArrayList<GLocation>,
)
