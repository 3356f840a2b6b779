/*
 * Applies a user's add, remove or set-default choice to the saved location list through
 * SetLocationOrderApi. When the API call reports success, it clears location-dependent caches
 * before dispatching the request. handleLocation always wipes the three history fields first. It
 * refills them only when addHistory is set and a location is given. The history is written whether
 * or not the request succeeds. showLocationPopupView picks which bubble to show from LocationMgr's
 * state. All state lives in this object's fields, so every caller shares it.
 */
package com.renteto.feature.search.location

import android.content.Context
import android.view.View
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.api.BaseAPIListener
import com.renteto.api.account.SetLocationOrderApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.data.location.LocationMgr
import app.common.ui.AccountDataCleaner
import app.common.ui.StoragePaths
import concurrent.BackgroundExecutor2
import app.weather.Location2
import app.source.SourcePage
import app.process.StringUtils
import java.io.File

object LocationHelper {
    /**
     * Action codes for handleLocation; any other value matches no branch, leaves ret false and so
     * dispatches nothing.
     */
    const val ADD_LOCATION = 0
    const val REMOVE_LOCATION = 1
    const val SET_DEFAULT = 2

    /**
     * Last action recorded by handleLocation; reset by clearHistory at the start of each call.
     */
    var lastHandleLocation: Location2? = null

    @JvmField
    var lastDefaultLocation: Location2? = null

    /**
     * -1 means no action is recorded.
     */
    var lastHandleState = -1

    @JvmStatic
    fun clearHistory() {
        lastHandleLocation = null
        lastDefaultLocation = null
        lastHandleState = -1
    }

    @JvmStatic
    fun onLocationChanged() {
        // In-memory caches are cleared on the calling thread. File deletion is queued on the
        // background executor, so it may finish after this method returns.
        AccountDataCleaner.cleanupAll()

        GlobalDataCache.getInstance().bestNewsList = null
        ChannelCacheManager.getInstance().clearVisitChannelList()
        BackgroundExecutor2.executor.execute { deleteLocationCacheFiles() }
    }

    /**
     * Deletes two files under StoragePaths.getFilesPath() when they exist; the result of delete()
     * is ignored, so a file that cannot be deleted simply stays.
     */
    private fun deleteLocationCacheFiles() {
        val infeedCache = File(StringUtils.concat(StoragePaths.getFilesPath(), "/k1174"))
        if (infeedCache.exists()) {
            infeedCache.delete()
        }

        val bestNewsFile = File(
            StringUtils.concat(
                StoragePaths.getFilesPath(),
                "/bestNewsList"
            )
        )
        if (bestNewsFile.exists()) {
            bestNewsFile.delete()
        }
    }


    @JvmStatic
    fun showLocationPopupView(context: Context, view: View): Boolean {
        // Returns true when a bubble was shown. The empty-list check runs first, so the IP bubble
        // can only appear when at least one location is saved.
        if (CollectionUtils.isEmpty(LocationMgr.getInstance().locations)) {
            NoLocationPopupView.show(context, view)
            return true
        }
        if (LocationMgr.getInstance().currentLocation != null) {
            val currentLocation: Location2? = LocationMgr.getInstance().currentLocation
            // Only a current location whose source is exactly "ip" shows the IP bubble; any other
            // source falls through to false.
            if ("ip" == currentLocation?.source) {
                IPLocationPopupView.show(context, view)
                return true
            }
        }
        return false
    }


    fun handleLocation(
        handleState: Int, addHistory: Boolean,
        location: Location2?, actionSrc: SourcePage, apiListener: BaseAPIListener?
    ): Boolean {
        // Runs before anything else, so earlier history is dropped even when this call fails or
        // location is null.
        clearHistory()

        var ret = false
        val api = SetLocationOrderApi(apiListener)

        if (location != null) {
            val region = location.adminArea
            val cityName = location.locality
            when (handleState) {
                // The location is rebuilt with source "userMultiPick";
                // LocationPickerMetricsTracker counts exactly that source as additional locations.
                ADD_LOCATION -> ret = api.addLocation2(
                    Location2(
                        location.postalCode,
                        "userMultiPick",
                        cityName,
                        region
                    ), LocationMgr.getInstance().locations
                )

                // Removal passes the caller's object unchanged rather than a rebuilt copy.
                REMOVE_LOCATION -> ret = api.removeLocation2(
                    location,
                    LocationMgr.getInstance().locations
                )

                // Set-default rebuilds the location with source "userPick".
                SET_DEFAULT -> ret = api.setToFirst(
                    Location2(
                        location.postalCode,
                        "userPick",
                        cityName,
                        region
                    ), LocationMgr.getInstance().locations
                )
            }

            if (addHistory) {
                lastHandleState = handleState
                // Read before api.dispatch() runs.
                lastDefaultLocation = LocationMgr.getInstance().pickLocation
                lastHandleLocation = location
            }
        }

        // ret is true only when a known action code matched and the API method returned true.
        // Caches are cleared before the request is dispatched.
        if (ret) {
            onLocationChanged()

            api.dispatch()
        }
        return ret
    }
}
