package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.almevia.android.ads.internal.NativeAdImpl

/**
 * Shows a carousel creative's items in a horizontal list; tapping an item clicks the ad through
 * to that item's own url.
 */
internal class MediaViewCarouselRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MediaViewRenderer(context, attrs, defStyleAttr) {
    private val adapter = MediaViewCarouselAdapter()
    private var ad: NativeAdImpl? = null

    init {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        adapter.onItemClick = { view, item, _ ->
            ad?.onAdClicked(view, "media", item.clickThroughUrl)
        }
    }

    override fun setNativeAd(ad: NativeAdImpl?) {
        this.ad = ad
        adapter.items = ad?.creative?.carouselItems
        adapter.notifyDataSetChanged()
    }
}
