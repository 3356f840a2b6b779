/*
 * Parsed location result: the attached deserializer sets code 0 with locations, or -1.
 */
package com.renteto.feature.nia.data

import app.weather.Location2
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(LocationResultDeserializer::class)
data class LocationResult(
    val code: Int,
    val message: String = "",
    val locations: List<Location2> = emptyList()
)
