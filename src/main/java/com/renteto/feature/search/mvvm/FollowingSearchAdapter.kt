/*
 * Shows SocialProfile items in one following-item layout and records the media ID of each profile
 * as its row binds. reportCheckedView sends those IDs as one VIEW_SEARCH_ACCOUNT event, together
 * with the current page's query and impression ID. It then empties the record, so a later report
 * sends only rows bound after this one.
 */
package com.renteto.feature.search.mvvm

import app.analytics3.TrackingEvent2
import android.view.ViewGroup
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.core.BaseViewHolder
import com.renteto.core.ItemListAdapter
import com.renteto.core.ViewHolderFactory
import com.renteto.feature.content.social.bean.SocialProfile
import app.logging.TaskScheduler

class FollowingSearchAdapter :
    ItemListAdapter<SocialProfile>() {

    /**
     * Insertion-ordered set, so a row that binds again does not duplicate its ID, and IDs keep
     * their first-bind order.
     */
    private val simpleCheckedRecorder = LinkedHashSet<String>()

    override fun getItemViewLayout(position: Int): Int {
        return R.layout.find_people_home_item_following_layout
    }

    override fun getViewHolder(parent: ViewGroup, viewLayout: Int): FollowingSearchViewHolder {
        return FollowingSearchViewHolder(
            ViewHolderFactory.create(parent, viewLayout)
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<SocialProfile>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        simpleCheckedRecorder.add(getItem(position)!!.mediaId)
    }

    fun reportCheckedView() {
        // If no row has bound since the last report, no event is sent. Empty IDs are also dropped
        // below.
        if (simpleCheckedRecorder.isEmpty()) {
            return
        }
        val ids: MutableList<String> = ArrayList()
        for (id in simpleCheckedRecorder) {
            if (id.isNotEmpty()) {
                ids.add(id)
            }
        }
        simpleCheckedRecorder.clear()
        val arrayOfMediaId = JsonArray()
        for (id in ids) {
            arrayOfMediaId.add(id)
        }
        val params = JsonObject().apply {
            // Casts the view model's page to FollowingSearchPage, the type onLoad returns. Any
            // other page type would throw ClassCastException.
            val page = fragment.viewModel.page as FollowingSearchPage
            addProperty("impression_id", page.impressionId)
            addProperty("query", page.query)
            add("account_list", arrayOfMediaId)
        }
        TaskScheduler.scheduleEvent(TrackingEvent2.VIEW_SEARCH_ACCOUNT, params)
    }
}
