/*
 * Picks Left or Right for a tooltip bubble; Left has ordinal 0.
 */
package com.renteto.feature.content.weather2.compose

enum class TooltipBubbleAlignment {
    Left, Right
}
