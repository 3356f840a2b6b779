/*
 * Enumerates fourteen weather detail kinds, each paired with a lowercase string key; FISHING here
 * is a separate constant from Destination.FISHING despite the shared name.
 */
package com.renteto.feature.content.weather2.compose

enum class DetailType(
    val type: String
) {
    TEMP("temp"),
    PRECIPITATION("precipitation"),
    UV("uv"),
    VISIBILITY("visibility"),
    HUMIDITY("humidity"),
    DIRECTION("direction"),
    WIND("wind"),
    WAVE("wave"),
    FISHING("fishing"),
    PRESSURE("pressure"),
    UMBRELLA("umbrella"),
    LEAF("leaf"),
    MOON("moon"),
    CLOUD("cloud");
}
