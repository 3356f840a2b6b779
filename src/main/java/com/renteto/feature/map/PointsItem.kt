/*
 * Wraps a map position and optional aggregated or scattered point data as a ClusterItem for the
 * Maps clustering utility, with no title or snippet and a fixed z-index of 1.
 */
package com.renteto.feature.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class PointsItem (private val position: LatLng, var aggregatedPoint: AggregatedPoint?, var scatteredPoint: ScatteredPoint?,
                  var zoom:Float?, var aggregatedPointsList: AggregatedPointsList?, var scatteredPointsList: ScatteredPointsList?,
                  var defaultShow: Boolean = false): ClusterItem {
    override fun getPosition(): LatLng = position

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = 1f

    // Computed once from the lists given at construction.
    val isSexOffender: Boolean =
        aggregatedPointsList?.isSexOffender == true || scatteredPointsList?.isSexOffender == true

    /**
     * This is null whenever scatteredPoint is null.
     */
    val isRadio: Boolean? = scatteredPoint?.isRadio()
}
