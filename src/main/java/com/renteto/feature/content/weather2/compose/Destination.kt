/*
 * Lists four activity destinations, each paired with a lowercase route string.
 */
package com.renteto.feature.content.weather2.compose

enum class Destination(
    val route: String
) {
    HIKING("hiking"), GARDENING("gardening"), FISHING("fishing"), SURFING("surfing");
}
