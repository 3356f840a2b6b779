/*
 * Resolves the device's location through the fused location provider, turns it into a Location2
 * with geocoded postal code, locality and admin area, and reports it through a
 * GPSLocationCallback. Both public lookups check location permission, then hand their Task to
 * asyncRunningLocationTask, which awaits it inside the activity's lifecycleScope. After a location
 * is resolved, a GetNotificationSample request is sent with it, and one time limit covers both the
 * geocoding wait and that request. getNotificationSampleWithTimeout runs the same request on its
 * own and reports the given location only when it finishes in time.
 */
package com.renteto.data.location

import app.common.ui.LocationHelper2
import dispatchers.AppDispatchers
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.push.GetNotificationSample
import app.weather.Location2
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import androidx.appcompat.app.AppCompatActivity

object OBLocationUtils {
    /**
     * Receives the result; null means no permission, no fix, or no fix before the time limit.
     */
    fun interface GPSLocationCallback {
        fun onReceived(location: Location2?)
    }

    private fun AppCompatActivity.asyncRunningLocationTask(task: Task<Location>, timeout: Long, callback: GPSLocationCallback?) {
        lifecycleScope.launch(context = AppDispatchers.io) {
            var nbLocation: Location2? = null
            var gpsLocation: Location? = null
            // Awaits the task by blocking this coroutine; the raw fix is stored in gpsLocation
            // before geocoding, so it is still available if the geocoder throws or finds nothing.
            val deferred = async {
                try {
                    val location: Location = Tasks.await(task) ?: return@async null
                    location.toString()
                    gpsLocation = location
                    val addressInfo = getAddressInfo(location)
                    if (addressInfo != null) {
                        // The returned Location2 takes its coordinates from the Address, not from
                        // the raw fix.
                        return@async Location2(addressInfo.postalCode, "gps", addressInfo.locality, addressInfo.adminArea).apply {
                            latitude = addressInfo.latitude.toString()
                            longitude = addressInfo.longitude.toString()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }

            // If the limit expires during the sample request, nbLocation is already set and is
            // still reported.
            withTimeoutOrNull(timeout) {
                nbLocation = deferred.await()
                val api = async { getNotificationSampleApi(nbLocation) }
                api.await()
            }

            // No address could be resolved: fall back to the raw GPS coordinates
            val tmpGps = gpsLocation
            // Example: the geocoder returns an empty list, so nbLocation is null while the fix is
            // kept; the callback then gets a Location2 with an empty postal code, locality and
            // area, plus the raw latitude and longitude.
            if (nbLocation == null && tmpGps != null) {
                nbLocation = Location2("", "gps", "", "").apply {
                    latitude = tmpGps.latitude.toString()
                    longitude = tmpGps.longitude.toString()
                }
            }

            nbLocation.toString()
            // The callback runs in the coroutine launched with AppDispatchers.io, not on the
            // caller's thread.
            callback?.onReceived(nbLocation)
        }

    }

    private fun Activity.getAddressInfo(location: Location): Address? {
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            // Asks for at most one address; a null or empty list and any thrown exception all give
            // null.
            val addresses: List<Address>? = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            addresses.toString()
            if (addresses?.isNotEmpty() == true) {
                return addresses[0]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun getCurrentLocationSync(activity: AppCompatActivity, timeout: Long, callback: GPSLocationCallback?) {

        if (LocationHelper2.hasLocationPermission()) {
            // The token never reports cancellation and ignores listeners, so the request runs
            // until the provider completes it.
            val latestLocationTask = LocationServices.getFusedLocationProviderClient(activity).getCurrentLocation(
                PRIORITY_HIGH_ACCURACY,
                object : CancellationToken() {
                    override fun onCanceledRequested(onTokenCanceledListener: OnTokenCanceledListener): CancellationToken = this

                    override fun isCancellationRequested() = false
                }
            )
            activity.asyncRunningLocationTask(latestLocationTask, timeout, callback)
        } else  {
            // Without permission, the callback is called at once on the calling thread, and no
            // coroutine is started.
            callback?.onReceived(null)
        }
    }

    @JvmStatic
    fun getLastLocationSync(activity: AppCompatActivity, timeout: Long, callback: GPSLocationCallback?) {
        if (LocationHelper2.hasLocationPermission()) {
            // lastLocation can complete with null when no fix is cached; Tasks.await then yields
            // null, and the callback receives null.
            val lastLocationTask = LocationServices.getFusedLocationProviderClient(activity).lastLocation
            activity.asyncRunningLocationTask(lastLocationTask, timeout, callback)
        } else {
            callback?.onReceived(null)
        }
    }

    /**
     * Suspends until the request's onAllFinish fires, then resumes with the BaseAPI passed to it,
     * which may be null.
     */
    private suspend fun getNotificationSampleApi(location: Location2?) = suspendCancellableCoroutine<BaseAPI?> { continuation ->
        val api = GetNotificationSample(object : BaseAPIListener {
            override fun onAllFinish(api: BaseAPI?) {
                continuation.resume(api)
            }
        }, true, location)
        api.dispatch()
    }

    @JvmStatic
    fun getNotificationSampleWithTimeout(activity: AppCompatActivity, timeout: Long, location: Location2?, callback: GPSLocationCallback?) {
        activity.lifecycleScope.launch(context = AppDispatchers.io) {
            val def = async {
                try {
                    getNotificationSampleApi(location)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // result is null on timeout, on a caught exception, or when onAllFinish passes null.
            val result = withTimeoutOrNull(timeout) {
                def.await()
            }

            if (result == null || callback == null) {
                callback?.onReceived(null)
            } else {
                // On success, the caller's own location is passed back unchanged; this function
                // never fetches a location itself.
                callback.onReceived(location)
            }

        }
    }
}
