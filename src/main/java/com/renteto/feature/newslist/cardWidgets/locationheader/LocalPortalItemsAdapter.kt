/*
 * Adapts a list of LocalPortalItem entries into LocalPortalCardItemView rows and turns each tap
 * into navigation plus an analytics event. onCreateViewHolder inflates local_portal_card_item,
 * whose root must be a LocalPortalCardItemView for the cast in onBindViewHolder. The bind fills
 * the row, then sets a click listener. That listener picks a destination by feature_id, starts it
 * only from an Activity context, and logs ENTER_LOCAL_PORTAL.
 */
package com.renteto.feature.newslist.cardWidgets.locationheader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.data.card.LocalPortalItem
import com.renteto.data.channel.Channel
import com.renteto.data.location.LocationMgr
import com.renteto.feature.newslist.NewsChannelListActivity

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

import java.util.LinkedList

class LocalPortalItemsAdapter(private val portalItems: LinkedList<LocalPortalItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return if (portalItems.isEmpty()) 0 else portalItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as LocalPortalCardItemView
        val item = portalItems[position]
        // The smallSize flag is true only when there are more than 4 items, for example 5 tabs.
        view.setItemData(item, itemCount > 4)
        view.setOnClickListener {
            // The position captured at bind time is checked again against the current size. A
            // click after the list has shrunk does nothing instead of throwing.
            if (portalItems.size > position) {
                val portalItem = portalItems[position]
                val intent = Intent(Intent.ACTION_VIEW)
                val context = it.context
                // Two feature ids open app URIs through an implicit ACTION_VIEW intent. weather
                // and events open NewsChannelListActivity with fixed channels, and weather also
                // passes the current postal code, which is null when there is no location. Any
                // other id, including null, opens the item's own channel_id titled by short_name.
                when (portalItem.feature_id) {
                    "crime_map" -> {
                        intent.data = Uri.parse("dalnelin://opencrimemap")
                    }
                    "sex_offender_map" -> {
                        intent.data = Uri.parse("dalnelin://opensexoffender")
                    }
                    "weather" -> {
                        val channel = Channel("k122723", context.getString(R.string.channel_weather), "category")
                        intent.setClass(context, NewsChannelListActivity::class.java)
                        intent.putExtra("channel", channel)
                        intent.putExtra("zipcode", LocationMgr.getInstance().currentLocation?.postalCode)
                    }
                    "events" -> {
                        val channel = Channel("k122725", "things to do", "category")
                        intent.setClass(context, NewsChannelListActivity::class.java)
                        intent.putExtra("channel", channel)
                    }
                    else -> {
                        val channel = Channel(portalItem.channel_id, portalItem.short_name, "category")
                        intent.setClass(context, NewsChannelListActivity::class.java)
                        intent.putExtra("channel", channel)
                    }
                }
                // With a non-Activity context, such as an application context, no screen opens,
                // but the event below is still logged.
                if (context is Activity) {
                    context.startActivity(intent)
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                val jsonObject = JsonObject()
                // A null feature_id is logged as "channel", and a null channel_id falls back to
                // short_name, so plain channel entries still report a name and an id.
                jsonObject.addProperty("name", portalItem.feature_id ?: "channel")
                jsonObject.addProperty("channel_id", portalItem.channel_id ?: portalItem.short_name)
                jsonObject.addProperty("show_red_point", portalItem.show_red_point)
                EventRouter.logEventWithDefaults(TrackingEvent2.ENTER_LOCAL_PORTAL, jsonObject)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.local_portal_card_item, parent, false)
        return PortalItemViewHolder(view)
    }

    class PortalItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
