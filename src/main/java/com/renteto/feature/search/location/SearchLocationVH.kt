/*
 * Binds one search-result row for a location. It shows a primary line with the typed query in bold
 * and a secondary detail line. Tapping the row reports the location back to the
 * LocationPickerCallback. TAG pairs the row layout with the factory that builds this holder.
 */
package com.renteto.feature.search.location

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.feature.widgets.CustomTypefaceSpan
import app.weather.Location2
import feed.adapter.BaseViewHolder
import java.util.Locale

class SearchLocationVH(itemView: View?) : BaseViewHolder(itemView) {

    private val topTextView: TextView
    private val bottomTextView: TextView
    private val locationDetailView: View
    init {
        topTextView = findViewById(R.id.tv_location) as TextView
        bottomTextView = findViewById(R.id.tv_location_desc) as TextView
        locationDetailView = findViewById(R.id.ll_location_detail)
    }

    @SuppressLint("SetTextI18n")
    fun onBind(
        inputString: String,
        isSetDefault: Boolean,
        locatoinHandler: LocationPickerCallback,
        location: Location2?
    ) {
        // A null location returns early and leaves the row's views as they were from any earlier
        // bind.
        if (location == null) return
        var placeName: String
        // A numeric query is matched against the postal code, anything else against the locality
        try {
            // For example, "10001" parses and takes the postal-code branch, while "New York"
            // throws. Input is not trimmed here, so " 10001" also throws, as does any number too
            // large for an Int.
            Integer.valueOf(inputString)
            placeName = location.postalCode
            bottomTextView.text = location.name
        } catch (ex: Throwable) {
            placeName = location.locality
            bottomTextView.text = location.adminArea + ", " + location.postalCode
        }
        val result = SpannableStringBuilder(placeName)
        // Both sides are upper-cased with a fixed locale, so the match ignores case the same way
        // on every device locale.
        val placeUpper = placeName.uppercase(Locale.US)
        val queryUpper = inputString.trim().uppercase(Locale.US)
        // The typeface is loaded from assets again on every bind.
        val boldFont = Typeface.createFromAsset(
            context.assets,
            context.getString(R.string.roboto_medium)
        )
        val customSpan = CustomTypefaceSpan("", boldFont)
        // Only the first match is bolded. For example, "Springfield" with query "field" bolds
        // indices 6 to 11. An empty query matches at 0 and gives a zero-length span.
        if (placeUpper.contains(queryUpper)) {
            val start = placeUpper.indexOf(queryUpper)
            val end = start + queryUpper.length
            result.setSpan(customSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        topTextView.text = result
        // The listener is replaced on each bind, so a recycled row always reports the location it
        // was most recently bound to.
        locationDetailView.setOnClickListener {
            val postalCode = location.postalCode
            LocationPickerMetricsTracker.trackClickSearchLocation(postalCode)
            // SET_DEFAULT makes the picked location the default and ADD_LOCATION adds it; these
            // values select the messages shown in SearchLocationActivity.handleLocation.
            if (isSetDefault) {
                locatoinHandler.handleLocation(location, LocationHelper.SET_DEFAULT)
            } else {
                locatoinHandler.handleLocation(location, LocationHelper.ADD_LOCATION)
            }
        }
    }

    companion object {
        @JvmField
        val TAG = BaseViewHolder.ItemLayout<SearchLocationVH>(R.layout.item_search_location) { SearchLocationVH(it) }
    }
}
