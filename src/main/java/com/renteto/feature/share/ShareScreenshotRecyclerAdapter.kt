/*
 * Supplies a fixed list of share destinations to a RecyclerView. Each row shows an icon and a
 * label, and tapping it calls the share callback with that row's option. The list is built once
 * per adapter, so its order and length stay the same afterwards, and only the first entry depends
 * on the device's Android version.
 */
package com.renteto.feature.share


import com.renteto.R
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ShareScreenshotRecyclerAdapter(val share: (ShareAppOptionItem) -> Unit) : RecyclerView.Adapter<ShareScreenshotViewHolder>() {

    /**
     * On Android 10 (Q, API 29) and later the first entry is a save-document option, and on older
     * versions Telegram takes that slot, so the list holds nine entries in both cases.
     */
    private val shareItems: ArrayList<Item> = arrayListOf(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Item(
                R.drawable.ic_saving_doc,
                R.string.saving_doc,
                ShareAppOptionItem.SAVE
            )
        } else {
            Item(R.drawable.ic_telegram, R.string.share_to_telegram, ShareAppOptionItem.TELEGRAM)
        },
        Item(R.drawable.ic_message, R.string.share_sms, ShareAppOptionItem.SMS),
        Item(R.drawable.ic_fb, R.string.fb, ShareAppOptionItem.FACEBOOK),
        Item(R.drawable.ic_twitter, R.string.twitter, ShareAppOptionItem.TWITTER),
        Item(R.drawable.ic_whats_app, R.string.whatsapp, ShareAppOptionItem.WHATSAPP),
        Item(R.drawable.ic_mail, R.string.email, ShareAppOptionItem.MAIL),
        Item(R.drawable.ic_messenger, R.string.fb_messenger, ShareAppOptionItem.FB_MESSENGER),
        Item(R.drawable.ic_fb_group, R.string.fb_group, ShareAppOptionItem.FB_GROUP),
        Item(R.drawable.ic_link_green, R.string.share_copy_link, ShareAppOptionItem.SHARE_LINK)
    )

    override fun getItemCount(): Int {
        return shareItems.size
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareScreenshotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_share_screenshot_item, parent, false)
        return ShareScreenshotViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: ShareScreenshotViewHolder, position: Int) {
        val item = shareItems[position]
        holder.iv.setImageResource(item.iconRes)
        holder.tv.setText(item.textRes)
        // The listener captures the item bound at this position, and each bind of a recycled
        // holder replaces the previous listener, so a tap always reports the row currently shown.
        holder.itemView.setOnClickListener { share(item.optionItem) }
    }

    /**
     * Pairs a drawable resource id and a string resource id with the option that is handed to the
     * share callback.
     */
    class Item(val iconRes: Int, val textRes: Int, val optionItem: ShareAppOptionItem)
}
