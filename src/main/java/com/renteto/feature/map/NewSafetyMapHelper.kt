/*
 * Drives the clustered markers of the safety map: it observes the view model's marker and
 * default-marker results, turns each entry into a PointsItem, and hands them to a ClusterManager
 * whose renderer draws them. Taps on an item or a cluster open a bottom sheet, swap the tapped
 * marker for a highlighted copy, and then nudge the camera. The isDetailShow flag ties these
 * together: while a sheet is open, camera-idle reclustering, new fetches and clearing are all
 * skipped, and each sheet's dismiss callback resets the flag. initClusterManager must run before
 * markers arrive, because every clusterManager call is null-safe and does nothing until then.
 */
package com.renteto.feature.map

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import app.work3.DisplayUtils

class NewSafetyMapHelper(
    private val activity: SafetyMapActivity,
    val map: GoogleMap,
    val viewModel: SafetyMapViewModel,
) : ClusterManager.OnClusterClickListener<PointsItem>,
    ClusterManager.OnClusterItemClickListener<PointsItem> {
    companion object {
        const val TAG = "NewSafetyMapHelper"

        /**
         * The first page of an aggregated item's markers: the list sheet opens when it has any.
         */
        @JvmStatic
        fun onAggregatedPointsLoaded(helper: NewSafetyMapHelper, item: PointsItem, onDismiss: Function0<*>?, result: ScatteredPointsList): Any {
            // An empty first page leaves no sheet to dismiss, so the flag that
            // showSafetyDetailDialog set is cleared here instead.
            if (result.list.isNotEmpty()) {
                MarkerVerticalDetailBottomFragment.show(
                    helper.activity.supportFragmentManager,
                    item.aggregatedPoint!!,
                    helper.isSexOffender,
                ) {
                    helper.cancelSelectMarker()
                    helper.isDetailShow = false
                    onDismiss?.invoke()
                }
            } else {
                helper.isDetailShow = false
            }
            return Unit
        }
    }

    /**
     * Both stay null until initClusterManager runs, and the renderer is built with this helper and
     * the same manager.
     */
    private var clusterManager: ClusterManager<PointsItem>? = null
    private var clusterRenderer: NewSafetyClusterRenderer? = null
    /**
     * Holds the items added from the latest result, in the order they were added. The horizontal
     * sheet takes this list as its pages, so a page position indexes straight into it.
     */
    val clusterItemList = arrayListOf<PointsItem>()

    /**
     * The map marker the user last tapped. It stays hidden while selectMarker, its highlighted
     * copy from the renderer, is shown in its place.
     */
    private var lastClickMarker: Marker? = null
    private var selectMarker: Marker? = null

    /**
     * True while a detail sheet is open or an aggregated page is loading. It guards onCameraIdle,
     * fetchSafetyMapData and clear.
     */
    private var isDetailShow = false

    var isSexOffender: Boolean = false

    /**
     * Main-thread handler used to defer camera moves to a later turn of the loop.
     */
    val handler = Handler(Looper.getMainLooper())
    private var targetMarker: Marker? = null

    var radioDataCount = 0
    var radioMarkerCount = 0

    /**
     * Ids already handed to the cluster manager, so a repeated result does not add the same point
     * twice. Aggregated area ids and scattered point ids share this one set, and only clear()
     * empties it.
     */
    private val markerIdSet = HashSet<String>()

    init {
        // Both observers are tied to the activity's lifecycle. Each marker result adds new items,
        // and each default marker opens its sheet.
        viewModel.markerResult.observe(activity) {
            updateSafetyMarkers(it)
        }

        viewModel.defaultMarker.observe(activity) {
            updatePassMarkerAndShow(it)
        }
    }


    fun initClusterManager() {
        clusterManager = ClusterManager(activity, map)
        clusterRenderer = NewSafetyClusterRenderer(activity, map, clusterManager, this)
        clusterManager?.renderer = clusterRenderer
        // Items within this distance of each other are grouped into one cluster, so a larger value
        // merges more of them.
        clusterManager?.algorithm?.maxDistanceBetweenClusteredItems = 40
        // This helper registers for both tap callbacks, which is why it implements both listener
        // interfaces.
        clusterManager?.setOnClusterClickListener(this)
        clusterManager?.setOnClusterItemClickListener(this)
    }


    fun onCameraIdle() {
        // Reclustering is skipped while a sheet is open, so the markers on screen do not change
        // under it.
        if (isDetailShow) {
            return
        }
        clusterManager?.onCameraIdle()
    }


    override fun onClusterItemClick(item: PointsItem): Boolean {
        // The filter LiveData must already hold a value here, or the !! throws.
        val currentFilter = viewModel.liveRiskFilter.value!!
        val currentBounds = map.projection.visibleRegion.latLngBounds
        val currentZoom = map.cameraPosition.zoom
        SafetyMapTracker.trackAction(currentFilter, currentBounds, currentZoom, "click", item)

        // The sheet opens first, and then the marker is highlighted. Returning true marks the tap
        // as consumed for the cluster manager.
        showSafetyDetailDialog(item)

        val selectMarker = clusterRenderer?.getMarker(item)
        if (selectMarker != null) {
            showSelectMarker(selectMarker)
        }
        return true
    }

    private fun cancelSelectMarker() {
        // Restores the hidden original and removes the highlighted copy, which undoes the swap
        // made in showSelectMarker.
        lastClickMarker?.isVisible = true
        selectMarker?.remove()
        lastClickMarker = null
    }

    private fun showClusterScatteredDetailDialog(cluster: Cluster<PointsItem>) {
        cluster.items.toList()
        val scatteredPointList = arrayListOf<ScatteredPoint>()
        // Only scattered points go into the list; aggregated items in the cluster are left out, so
        // the list can be empty.
        cluster.items.toList().forEach {
            if (it.scatteredPoint != null) {
                scatteredPointList.add(it.scatteredPoint!!)
            }
        }

        MarkerVerticalDetailBottomFragment.showList(
            activity.supportFragmentManager,
            scatteredPointList,
            isSexOffender,
        ) {
            cancelSelectMarker()
            isDetailShow = false
        }
        // The flag is set after showList returns, and the dismiss callback clears it.
        isDetailShow = true
    }


    private fun showSafetyDetailDialog(item: PointsItem, autoPlay: Boolean = false, onDismiss: (() -> Unit)? = null) {
        // A scattered point opens its sheet at once, while an aggregated one first requests page 0
        // of its points.
        if (item.scatteredPoint != null) {
            if (item.isSexOffender) {
                MarkerSexOffenderDetailBottomFragment.show(
                    activity.supportFragmentManager,
                    item.scatteredPoint!!,
                    false,
                ) {
                    cancelSelectMarker()
                    isDetailShow = false
                    onDismiss?.invoke()
                }
                isDetailShow = true
            } else {
                // The sheet receives the whole clusterItemList, so swiping moves across every item
                // of the current result, not just the tapped one.
                MarkerHorizontalDetailBottomFragment.show(item, autoPlay, clusterItemList, activity.supportFragmentManager, {
                    cancelSelectMarker()
                    isDetailShow = false
                    onDismiss?.invoke()
                }, object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // The bounds check guards against a position from a list that
                        // updateSafetyMarkers has since cleared or refilled.
                        if (position in 0 until clusterItemList.size) {
                            val item = clusterItemList[position]
                            val currentFilter = viewModel.liveRiskFilter.value!!
                            val currentBounds = map.projection.visibleRegion.latLngBounds
                            val currentZoom = map.cameraPosition.zoom
                            SafetyMapTracker.trackAction(currentFilter, currentBounds, currentZoom, "swipe", item)
                            val selectMarker = clusterRenderer?.getMarker(item)
                            if (selectMarker != null) {
                                showSelectMarker(selectMarker)
                            }
                        }
                    }
                })
                isDetailShow = true
            }
        } else {
            viewModel.getAggPointList(
                item.aggregatedPoint!!,
                0,
                { isDetailShow = false },
            ) {
                // Hands the result to the companion, so the list sheet opens only when the first
                // page has points.
                onAggregatedPointsLoaded(this, item, onDismiss, it)
            }
            // Set before the request returns; cleared again if the sheet never opens.
            isDetailShow = true
        }
    }


    private fun showSelectMarker(marker: Marker) {
        val lastMarker = lastClickMarker
        // Tapping the already highlighted marker again skips the swap and only recenters the
        // camera.
        if (lastMarker == null || lastMarker.id != marker.id) {
            marker.isVisible = false
            // The new marker is hidden first. cancelSelectMarker then restores only the previous
            // original, because lastClickMarker is not yet set to this marker.
            cancelSelectMarker()

            selectMarker = clusterRenderer?.renderItemWithNewMarker(marker)
            // The maximum z-index keeps the copy drawn above every other marker.
            selectMarker?.zIndex = Int.MAX_VALUE.toFloat()

            lastClickMarker = marker
        }

        // Move the camera so the marker sits a tenth of the screen above the center
        val mapProjection = map.projection
        val currentCameraTarget = marker.position
        val pixelCenter = mapProjection.toScreenLocation(currentCameraTarget)
        // On a 2000 px tall screen the offset is 200 px, so the point 200 px below the marker
        // becomes the new center.
        val offset = DisplayUtils.getScreenHeight() / 10
        val newPixelCenter = Point(pixelCenter.x, pixelCenter.y + offset)
        val newLatLng = mapProjection.fromScreenLocation(newPixelCenter)
        // The move is posted so it runs after the current click or observer callback returns.
        handler.post {
            val scaleCommand = CameraUpdateFactory.newLatLng(newLatLng)
            map.moveCamera(scaleCommand)
        }
    }


    fun fetchSafetyMapData(latLngBounds: LatLngBounds, zoom: Float) {
        // No data is requested while a sheet is open, so new results cannot replace
        // clusterItemList under the sheet's pages.
        if (isDetailShow) {
            return
        }
        viewModel.getMarkerList(latLngBounds, zoom) {
            Log.e(TAG, Log.getStackTraceString(it))
        }
    }

    private fun updatePassMarkerAndShow(scatteredPointsList: ScatteredPointsList) {
        // isSexOffender is updated even when the list is empty, so the next sheet still uses the
        // latest value.
        isSexOffender = scatteredPointsList.isSexOffender
        if (scatteredPointsList.list.isNullOrEmpty() || activity.isDestroyed) {
            return
        }
        // Only the first entry becomes a marker, and any others are ignored.
        val entity = scatteredPointsList.list[0]
        // The trailing true sets this item apart from those built in updateSafetyMarkers, which
        // leave that argument out.
        val item = PointsItem(
            entity.getLatLng(),
            null,
            entity,
            scatteredPointsList.zoom,
            null,
            scatteredPointsList,
            true,
        )
        clusterManager?.addItem(item)
        clusterItemList.add(item)
        // Recording the id stops the point from being added a second time when a later marker
        // result contains it.
        markerIdSet.add(entity.id)
        clusterManager?.cluster()
        // Fetches are skipped while the sheet is open, so closing it fetches data for the current
        // view.
        showSafetyDetailDialog(item, true, {
            fetchSafetyMapData(map.projection.visibleRegion.latLngBounds, map.cameraPosition.zoom)
        })

        val mapProjection = map.projection
        val pixelCenter = mapProjection.toScreenLocation(entity.getLatLng())

        val offset = DisplayUtils.getScreenHeight() / 10
        val newPixelCenter = Point(pixelCenter.x, pixelCenter.y + offset)
        val newLatLng = mapProjection.fromScreenLocation(newPixelCenter)
        handler.post {
            val scaleCommand = CameraUpdateFactory.newLatLng(newLatLng)
            map.moveCamera(scaleCommand)
        }
    }

    private fun updateSafetyMarkers(markerResult: MarkerResult) {
        // Only results holding exactly one of the two lists are handled. A result with both lists
        // or with neither leaves the map as it is.
        if (markerResult.aggregatedPointsList != null && markerResult.scatteredPointsList == null) {
            // clusterItemList is rebuilt from this result alone, but the cluster manager keeps its
            // earlier items. Ids already in markerIdSet go into neither of them.
            clusterItemList.clear()
            isSexOffender = markerResult.aggregatedPointsList?.isSexOffender ?: false

            markerResult.aggregatedPointsList?.list?.forEach {
                // The isDestroyed check stops items from being added after the activity is gone.
                if (!activity.isDestroyed && !markerIdSet.contains(it.aredId)) {
                    val item = PointsItem(
                        it.latLng,
                        it,
                        null,
                        markerResult.aggregatedPointsList!!.zoom,
                        markerResult.aggregatedPointsList,
                        null,
                    )
                    clusterManager?.addItem(item)
                    clusterItemList.add(item)
                    markerIdSet.add(it.aredId)
                }
            }
            // cluster() is called once, after all the adds, to redraw the clusters.
            clusterManager?.cluster()
        } else if (markerResult.aggregatedPointsList == null && markerResult.scatteredPointsList != null) {
            clusterItemList.clear()
            isSexOffender = markerResult.scatteredPointsList?.isSexOffender ?: false
            radioDataCount = 0
            radioMarkerCount = 0

            markerResult.scatteredPointsList?.list?.forEach {
                if (!markerIdSet.contains(it.id) && !activity.isDestroyed) {
                    val item = PointsItem(
                        it.getLatLng(),
                        null,
                        it,
                        markerResult.scatteredPointsList!!.zoom,
                        null,
                        markerResult.scatteredPointsList,
                    )
                    clusterManager?.addItem(item)
                    clusterItemList.add(item)
                    markerIdSet.add(it.id)
                }
            }

            clusterManager?.cluster()
        }
    }

    fun clear() {
        // Does nothing while a sheet is open. clusterItemList is left as it is here, and the next
        // marker result clears it.
        if (isDetailShow) {
            return
        }
        markerIdSet.clear()
        clusterManager?.clearItems()
        cancelSelectMarker()
    }


    override fun onClusterClick(cluster: Cluster<PointsItem>): Boolean {
        showClusterScatteredDetailDialog(cluster = cluster)
        val selectMarker = clusterRenderer?.getMarker(cluster)
        if (selectMarker != null) {
            showSelectMarker(selectMarker)
        }
        // Unlike onClusterItemClick, this returns false, so the tap is not marked as consumed.
        return false
    }

    fun addTargetMarker(latLng: LatLng) {
        // Removing the old marker first means only one target marker is on the map at a time.
        removeTargetMarker()
        targetMarker = map.addMarker(
            MarkerOptions()
                .position(latLng)
                .visible(false),
        )
        targetMarker?.let {
            clusterRenderer?.renderTargetMarker(it)
        }
    }

    fun removeTargetMarker() {
        targetMarker?.remove()
    }

    fun fetchPassMarker(pointId: String) {
        viewModel.getScatteredPointDetail(pointId, null) {
            // Setting defaultMarker fires the observer set up in init, which then runs
            // updatePassMarkerAndShow for this point.
            viewModel.defaultMarker.value = it
        }
    }
}
