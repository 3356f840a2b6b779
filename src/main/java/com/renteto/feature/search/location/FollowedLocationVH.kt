/*
 * Binds one followed-location row: the locality on top, the admin area and postal code below, and
 * three buttons that report to the picker callback. Remove and set-primary first log a metric
 * keyed by postal code, then pass the location with a LocationHelper action. View opens the
 * landing page and is visible only when the app language is English.
 */
package com.renteto.feature.search.location

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.renteto.R
import app.weather.Location2
import app.config2.LocaleManager
import feed.adapter.BaseViewHolder

class FollowedLocationVH(itemView: View?) : BaseViewHolder(itemView) {


    private val topTextView: TextView = findViewById(R.id.location_tv)
    private val bottomTextView: TextView = findViewById(R.id.tv_bottom)
    private val viewBtn: TextView = findViewById(R.id.btn_view)
    private val removeBtn: TextView = findViewById(R.id.btn_remove)
    private val setPrimaryBtn: TextView = findViewById(R.id.btn_setPrimary)
    private val divider: View = findViewById(R.id.divider)

    @SuppressLint("SetTextI18n")
    fun onBind(
        locatoinHandler: LocationPickerCallback,
        location: Location2?
    ) {
        // A null location returns before any text, visibility or listener is set.
        if (location == null) return
        topTextView.text = location.locality
        bottomTextView.text = location.adminArea +", " + location.postalCode
        removeBtn.setOnClickListener {
            // The postal code serves as the location id in the tracked metric.
            val locationId = location.postalCode
            LocationPickerMetricsTracker.trackRemoveLocation(locationId)
            locatoinHandler.handleLocation(location, LocationHelper.REMOVE_LOCATION)
        }
        setPrimaryBtn.setOnClickListener {
            val locationId = location.postalCode
            LocationPickerMetricsTracker.trackSetPrimaryLocation(locationId)
            locatoinHandler.handleLocation(location, LocationHelper.SET_DEFAULT)
        }
        viewBtn.setOnClickListener {
            locatoinHandler.showLandingPage(location)
        }
        divider.visibility = View.VISIBLE
        // The language is compared exactly to "en"; any other code hides the view button.
        if ("en" == LocaleManager.getInstance().language) {
            viewBtn.visibility = View.VISIBLE
        } else {
            viewBtn.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        val TAG = ItemLayout(R.layout.followed_location_item) { view -> FollowedLocationVH(view) }
    }
}
