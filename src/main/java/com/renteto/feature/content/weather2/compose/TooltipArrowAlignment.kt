/*
 * Picks Bottom or Top for a tooltip arrow; Bottom has ordinal 0.
 */
package com.renteto.feature.content.weather2.compose

enum class TooltipArrowAlignment {
    Bottom, Top
}
