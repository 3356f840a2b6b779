/*
 * Shows one of two lists in a RecyclerView: search results while searchList has entries, otherwise
 * hintList, which holds either the current-location, saved and history hint rows or editable
 * saved-location rows. Each row carries an int type that picks its layout in onCreateViewHolder
 * and its binding in onBindViewHolder. Every click is reported through one five-argument callback
 * made of a GPlace, a GLocation and three booleans, and the mix of values tells the listener which
 * action happened. Callers fill the lists through updateSearchList, updateHintList or
 * updateEditSaveList. Each of these clears and rebuilds its list, then redraws the whole adapter.
 */
package com.renteto.feature.map

import com.renteto.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat

class PlaceListAdapter(
    val context: Context,
    private val clickListener: (GPlace?, GLocation?, Boolean, Boolean, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * searchList only ever holds typeSearch items, while hintList holds all other row types.
     */
    private val searchList: ArrayList<PlaceListItem> = arrayListOf()
    private val hintList: ArrayList<PlaceListItem> = arrayListOf()

    /**
     * These values double as RecyclerView view types; typeSearch, 0, is also the type served by
     * the fallback layout in onCreateViewHolder.
     */
    private var typeSearch = 0
    private val typeSavedLabel = 1
    private val typeSaved = 2
    private val typeHistoryLabel = 3
    private val typeHistory = 4
    private val typeGPS = 5
    private val typeBottomDivider = 6
    private val typeEdit = 7


    /**
     * data is a GPlace for search rows and a GLocation for saved, history and edit rows; it is
     * null for the label, current-location and divider rows.
     */
    data class PlaceListItem(val type: Int, val data: Any?)

    override fun getItemCount(): Int {
        /**
         * A non-empty searchList hides hintList completely; with 3 search results and 6 hint rows,
         * the count is 3.
         */
        val list = if (searchList.isEmpty()) hintList else searchList
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        val list = if (searchList.isEmpty()) hintList else searchList
        return list[position].type
    }

    /**
     * Search rows read from searchList and all other rows from hintList, which matches
     * getItemCount because search items exist only in searchList; each cast relies on the row type
     * set when the item was added.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == typeSearch) {
            val place = searchList[position].data as GPlace
            holder.itemView.findViewById<TextView>(R.id.tv_description).text =
                place.description
            holder.itemView.setOnClickListener {
                onPlaceClick(place)
            }
        } else if (type == typeHistory || type == typeSaved) {
            val place = hintList[position].data as GLocation
            holder.itemView.findViewById<TextView>(R.id.tv_description).text =
                place.description
            holder.itemView.setOnClickListener {
                onLocationClick(place)
            }
            // The delete view inside saved and history rows reports the location with the third
            // flag set to true.
            holder.itemView.findViewById<View>(R.id.delete).setOnClickListener {
                onLocationToggleClick(place)
            }
        } else if (type == typeEdit) {
            val location = hintList[position].data as GLocation
            holder.itemView.findViewById<TextView>(R.id.tv_description).text =
                location.description
            holder.itemView.findViewById<TextView>(R.id.tv_address).text = location.address
            holder.itemView.findViewById<View>(R.id.edit_area).setOnClickListener {
                onLocationEditClick(location)
            }
            // The icon reflects notifyStatus only at bind time; the notify click just calls the
            // listener, so the icon changes once the caller rebuilds the list.
            updateNotifyIcon(holder, location)
            holder.itemView.findViewById<View>(R.id.switch_notify).setOnClickListener {
                onLocationNotifyClick(location)
            }
        } else if (type == typeGPS) {
            holder.itemView.setOnClickListener {
                onCurrentLocationClick()
            }
        } else if (type == typeSavedLabel) {
            holder.itemView.findViewById<View>(R.id.tv_settings).setOnClickListener {
                onSettingsClick()
            }
        }
    }

    private fun onPlaceClick(place: GPlace) {
        clickListener.invoke(place, null, false, false, false)
    }

    private fun onLocationClick(location: GLocation) {
        clickListener.invoke(null, location, false, false, false)
    }

    private fun onCurrentLocationClick() {
        clickListener.invoke(null, null, false, true, false)
    }

    /**
     * The settings link and the notify switch both set the fifth flag; the listener can tell them
     * apart because location is null only for settings.
     */
    private fun onSettingsClick() {
        clickListener.invoke(null, null, false, false, true)
    }

    private fun onLocationToggleClick(location: GLocation) {
        clickListener.invoke(null, location, true, false, false)
    }

    private fun onLocationEditClick(location: GLocation) {
        clickListener.invoke(null, location, true, false, false)
    }

    private fun onLocationNotifyClick(location: GLocation) {
        clickListener.invoke(null, location, false, false, true)
    }

    /**
     * Each view type maps to one layout, and any type not matched here, including typeSearch,
     * inflates listitem_place.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeGPS) {
            return ViewHolder(
                layoutInflater.inflate(
                    R.layout.listitem_place_selection_location,
                    parent,
                    false
                )
            )
        } else if (viewType == typeSaved || viewType == typeHistory) {
            return ViewHolder(
                layoutInflater.inflate(
                    R.layout.listitem_place_selection_saved_history,
                    parent,
                    false
                )
            )
        } else if (viewType == typeHistoryLabel) {
            return ViewHolder(
                layoutInflater.inflate(
                    R.layout.listitem_place_selection_history_label,
                    parent,
                    false
                )
            )
        } else if (viewType == typeSavedLabel) {
            return ViewHolder(
                layoutInflater.inflate(
                    R.layout.listitem_place_selection_save_label,
                    parent,
                    false
                )
            )
        } else if (viewType == typeBottomDivider) {
            return ViewHolder(
                layoutInflater.inflate(
                    R.layout.listitem_place_selection_bottom_divider,
                    parent,
                    false
                )
            )
        } else if (viewType == typeEdit) {
            return ViewHolder(
                layoutInflater.inflate(
                    R.layout.item_location_edit,
                    parent,
                    false
                )
            )
        } else {
            return ViewHolder(layoutInflater.inflate(R.layout.listitem_place, parent, false))
        }

    }

    /**
     * A null or empty list leaves searchList empty, so the adapter switches back to showing
     * hintList.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSearchList(list: List<GPlace>?) {
        searchList.clear()
        if (list != null) {
            list.forEach {
                searchList.add(PlaceListItem(typeSearch, it))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Rows are built in a fixed order: the current-location row, then the saved label and saved
     * items if any, then the history label and history items if any, then the divider; for
     * example, 2 saved and no history give 5 rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateHintList(savedList: List<GLocation>?, historyList: List<GLocation>?) {
        hintList.clear()
        hintList.add(PlaceListItem(typeGPS, null))
        if (!savedList.isNullOrEmpty()) {
            hintList.add(PlaceListItem(typeSavedLabel, null))
            savedList.forEach {
                hintList.add(
                    PlaceListItem(
                        typeSaved,
                        it
                    )
                )
            }
        }
        if (!historyList.isNullOrEmpty()) {
            hintList.add(PlaceListItem(typeHistoryLabel, null))
            historyList.forEach {
                hintList.add(
                    PlaceListItem(
                        typeHistory,
                        it
                    )
                )
            }
        }
        hintList.add(PlaceListItem(typeBottomDivider, null))
        notifyDataSetChanged()
    }

    /**
     * Replaces the hint rows with edit rows only, with no current-location row, labels or divider;
     * a null or empty list leaves hintList empty, so with no search results the count is 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateEditSaveList(savedList: List<GLocation>?) {
        hintList.clear()
        if (!savedList.isNullOrEmpty()) {
            savedList.forEach {
                hintList.add(
                    PlaceListItem(
                        typeEdit,
                        it
                    )
                )
            }
        }
        notifyDataSetChanged()
    }


    /**
     * A notifyStatus of 1 shows the red notify icon, and any other value shows the off icon tinted
     * black.
     */
    private fun updateNotifyIcon(holder: RecyclerView.ViewHolder, location: GLocation) {
        val imageView = holder.itemView.findViewById<AppCompatImageView>(R.id.notify_icon)
        if (location.notifyStatus == 1) {
            imageView.setImageResource(R.drawable.icon_location_notify)
            imageView.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red))
        } else {
            imageView.setImageResource(R.drawable.icon_basic_location_notify_off)
            imageView.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))
        }
    }

    /**
     * Plain holder; binding looks up child views by id on every bind.
     */
    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
