/*
 * Binds the primary-location row. The locality goes on top and "adminArea, postalCode" goes below.
 * The change button opens the search list in set-default mode, and the view button opens the
 * landing page for this location. Click handlers live in the companion and take the callback as an
 * argument. Listeners are re-set on every bind.
 */
package com.renteto.feature.search.location

import com.renteto.R
import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.weather.Location2
import app.config2.LocaleManager
import feed.adapter.BaseViewHolder

class PrimaryLocationVH(itemView: View?) : BaseViewHolder(itemView) {
    /**
     * Looked up once at construction, so the inflated layout must contain all four ids.
     */
    private val topTextView: TextView = findViewById(R.id.location_name_tv)
    private val bottomTextView: TextView = findViewById(R.id.location_detail_tv)

    private val viewBtn: TextView = findViewById(R.id.view_btn)
    private val changeBtn: TextView = findViewById(R.id.change_btn)

    companion object {
        @JvmField
        val TAG: BaseViewHolder.ItemLayout<PrimaryLocationVH> =
            BaseViewHolder.ItemLayout<PrimaryLocationVH>(R.layout.primary_location_item) { view: View ->
                PrimaryLocationVH(view)
            }

        // Logs the change click, then passes true so the search list opens in set-default mode.
        private fun onChangeClick(callback: LocationPickerCallback, view: View) {
            LocationPickerMetricsTracker.trackClickChangeBtn()
            callback.showSearchList(true)
        }

        private fun onViewClick(callback: LocationPickerCallback, location: Location2, view: View) {
            callback.showLandingPage(location)
        }
    }

    @SuppressLint("SetTextI18n")
    fun onBind(locatoinHandler: LocationPickerCallback, location: Location2?) {
        // A null location returns early, leaving any text and listeners from an earlier bind in
        // place.
        if (location == null) {
            return
        }

        topTextView.text = location.locality

        // Example: adminArea "CA" with postal code "94103" gives "CA, 94103".
        var text = location.adminArea


        val postalCode = location.postalCode
        text += ", $postalCode"

        bottomTextView.text = text

        changeBtn.setOnClickListener { view -> onChangeClick(locatoinHandler, view) }
        viewBtn.setOnClickListener { view -> onViewClick(locatoinHandler, location, view) }

        // Exact match on "en"; any other language hides the view button and removes it from
        // layout.
        if ("en" == LocaleManager.getInstance().getLanguage()) {
            viewBtn.setVisibility(View.VISIBLE)
        } else {
            viewBtn.setVisibility(View.GONE)
        }
    }
}
