/*
 * Binds the current-GPS-location row, and its click behaviour depends on a permission check taken
 * at bind time. The row has three states: without permission it shows a permission tip; with
 * permission but a null or out-of-service location it shows the no-local-info tip; otherwise it
 * shows the locality line. The click handler reuses the captured hasPermission, so a grant made
 * after binding takes effect only when the row is bound again.
 */
package com.renteto.feature.search.location

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renteto.R
import com.renteto.feature.home.HomeActivity
import com.renteto.infra.ui.AppSessionTracker
import app.weather.Location2
import app.common.ui.LocationHelper2.hasLocationPermission
import app.common.ui.LocationHelper2.requestLocationPermission
import app.source.SourcePage
import feed.adapter.BaseViewHolder

class GPSLocationVH(itemView: View?) : BaseViewHolder(itemView) {


    private val localityView: TextView = findViewById(R.id.location_tv)
    private val icon: ImageView = findViewById(R.id.iv_image)
    private val tipView: View = findViewById(R.id.ll_tip)
    private val gpsTip: TextView = findViewById(R.id.tv_gps_tip)
    private val turnOnBtn: TextView = findViewById(R.id.btn_gps_turn_on)

    @SuppressLint("SetTextI18n")
    fun onBind(
        locationHandler: LocationPickerCallback,
        isSetDefault: Boolean,
        location: Location2?
    ) {
        // Read once here and captured by the click lambda, so the display and the click action
        // always agree for this bind.
        val hasPermission = hasLocationPermission()
        if (hasPermission) {
            if (location == null || location.outOfService) {
                tipView.visibility = View.VISIBLE
                localityView.visibility = View.GONE
                gpsTip.setText(R.string.no_local_info)
                turnOnBtn.setText(R.string.loc_setting_enable_gps_btn)
            } else {
                // INVISIBLE rather than GONE keeps the tip's space in the layout while it is
                // hidden.
                tipView.visibility = View.INVISIBLE
                localityView.visibility = View.VISIBLE
                localityView.text = location.locality + ", " + location.postalCode +
                        ", " + location.adminArea
            }
        } else {
            tipView.visibility = View.VISIBLE
            localityView.visibility = View.GONE
            gpsTip.setText(R.string.gps_need_permission)
            turnOnBtn.setText(R.string.turn_on)
        }
        itemView.setOnClickListener { view: View? ->
            if (hasPermission) {
                if (location == null || location.outOfService) {
                    locationHandler.requestGPS()
                } else {
                    // isSetDefault picks between the raw action codes 2 and 0 passed to the
                    // handler.
                    locationHandler.handleLocation(
                        location,
                        if (isSetDefault) 2 else 0
                    )
                }
            } else {
                // For permission requests, a HomeActivity context uses its own check tagged with
                // the picker source page, and any other Activity uses the helper directly. A
                // non-Activity context falls back to the tracked current activity; if that is
                // null, the click does nothing.
                if (context is HomeActivity) {
                    (context as HomeActivity).checkLocationPermission(SourcePage.LOCATION_PICKER.value)
                } else if (context is Activity) {
                    requestLocationPermission(context as Activity)
                } else {
                    val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
                    if (activity != null) {
                        requestLocationPermission(activity)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG = ItemLayout(R.layout.item_gps_location) { view -> GPSLocationVH(view) }
    }
}
