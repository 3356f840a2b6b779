/*
 * Holds optional aggregated and scattered point lists returned together.
 */
package com.renteto.feature.map

data class MarkerResult (
    var aggregatedPointsList: AggregatedPointsList?,
    var scatteredPointsList: ScatteredPointsList?
)
