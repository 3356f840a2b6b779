/*
 * Wraps the parsed place suggestions, which Gson builds through GPlaceDeserializer.
 */
package com.renteto.feature.map

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(GPlaceDeserializer::class)
data class GPlaceList(
    var list: List<GPlace>,
)
