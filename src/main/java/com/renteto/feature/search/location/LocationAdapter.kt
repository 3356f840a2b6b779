/*
 * Backs a RecyclerView of location rows, where each item's type field picks the view holder.
 * onCreateViewHolder maps that number to a holder class. onBindViewHolder gives the matching
 * holder the shared LocationPickerCallback, the isSetDefault flag and the item's location. The
 * adapter keeps its own list of rows, filled from the constructor list and later brought in line
 * in place by update. update also stores the search text that search rows receive when bound.
 */
package com.renteto.feature.search.location

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R

class LocationAdapter(
    private val isSetDefault: Boolean,
    private val locatoinHandler: LocationPickerCallback,
    list: List<LocationListItem>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list: the constructor copies the caller's items into it, and afterwards it
     * changes only through update.
     */
    private val list = arrayListOf<LocationListItem>()
    /**
     * The last search text given to update, passed to SearchLocationVH rows when they are bound.
     */
    private var inputString = ""

    init {
        // The constructor list must not be null; a null list throws NullPointerException here.
        this.list.addAll(list!!)
    }

    override fun getItemCount() = list.size
    override fun getItemViewType(position: Int) = list[position].type

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (viewHolder is LabelVH) {
            // Types 0 and 2 both use LabelVH. Type 2 gets the followed heading, and any other
            // label type gets the search heading.
            viewHolder.onBind(
                if (itemViewType == 2) viewHolder.resources.getString(R.string.location_followed)
                else viewHolder.resources.getString(R.string.location_search)
            )
        } else if (viewHolder is NoFollowedVH || viewHolder is AddMoreLocationsVH) {
            // No-followed and add-more rows both record a click metric and ask the callback to
            // show the search list with isSetDefault set to false.
            viewHolder.itemView.setOnClickListener {
                LocationPickerMetricsTracker.trackClickMoreBtn()
                locatoinHandler.showSearchList(false)
            }
        } else if (viewHolder is GPSLocationVH) {
            viewHolder.onBind(locatoinHandler, isSetDefault, list[position].location)
        } else if (viewHolder is FollowedLocationVH) {
            viewHolder.onBind(locatoinHandler, list[position].location)
        } else if (viewHolder is SearchLocationVH) {
            viewHolder.onBind(inputString,isSetDefault,locatoinHandler, list[position].location)
        } else if (viewHolder is PrimaryLocationVH) {
            viewHolder.onBind(locatoinHandler, list[position].location)
        }
    }

    /**
     * Types with no case of their own, such as 6, fall through to the else branch and get
     * SearchLocationVH. NoSearchLocationVH (type 7) is created here but matches no branch in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            4 -> NoFollowedVH.TAG.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
            3 -> FollowedLocationVH.TAG.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
            1 -> PrimaryLocationVH.TAG.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
            5 -> GPSLocationVH.TAG.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
            2 -> LabelVH.TAG.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
            0 -> LabelVH.TAG.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
            7 -> NoSearchLocationVH.TAG.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
            8 -> AddMoreLocationsVH.TAG.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
            else -> SearchLocationVH.TAG.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
        }

    @SuppressLint("NotifyDataSetChanged")
    fun update(data: List<LocationListItem>?, inputString: String) {
        // The text is stored even when no row changes; in that case nothing is notified, so rows
        // already on screen keep their old text until they are rebound.
        this.inputString = inputString
        var hasNewItem = false
        // Null data leaves the current rows as they are.
        data?.let { locations ->
            while (list.size > locations.size) {
                list.removeAt(list.lastIndex)
                hasNewItem = true
            }

            // Indexes past the end of the current list are appended. Existing rows are replaced
            // only when the type differs or the locations are not equal.
            for (i in 0 until locations.size) {
                if (i < 0 || i >= list.size) {
                    list.add(locations[i])
                    hasNewItem = true
                } else if (list[i].type != locations[i].type
                    || list[i].location != locations[i].location
                ) {
                    list[i] = locations[i]
                    hasNewItem = true
                }
            }
        }

        if (hasNewItem) {
            // Any trim, append or replace redraws the whole list in one call rather than with
            // per-item notifications.
            notifyDataSetChanged()
        }
    }
}
