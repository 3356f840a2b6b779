package com.renteto.feature.newslist.cardWidgets.shortpostmodule

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.ListViewItemData
import com.renteto.data.card.UGCShortPostCarouselCard
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.cardWidgets.ModuleBaseAdapter
import module.ModuleParams

/**
 * A row of short posts (in the feed, or under an article) with the module's title above; each
 * post opens its detail page.
 */
class UGCShortPostCarouselCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ModuleBaseAdapter.ModuleCardView {

    private val carouselAdapter = UGCShortPostCarouselAdapter(context as Activity, this)
    private var titleView: TextView? = null
    private var topDivider: View? = null

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ensureContent()
    }

    private fun ensureContent(): RecyclerView {
        findViewById<RecyclerView>(R.id.carousel_list)?.let { return it }
        LayoutInflater.from(context).inflate(R.layout.layout_ugc_short_post_carousel, this, true)
        titleView = findViewById(R.id.carousel_title)
        topDivider = findViewById(R.id.carousel_top_divider)
        val list = findViewById<RecyclerView>(R.id.carousel_list)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        return list
    }

    override fun getAdapter(): ModuleBaseAdapter = carouselAdapter

    /** Under an article the row is set off from the article by a divider above it. */
    fun setArticleD2DDivider() {
        ensureContent()
        topDivider?.visibility = VISIBLE
    }

    fun bindData(item: ListViewItemData?, channel: Channel) {
        bindData(item?.card as UGCShortPostCarouselCard?, channel)
    }

    fun bindData(card: UGCShortPostCarouselCard?, channel: Channel) {
        val data = card?.data ?: return
        val list = ensureContent()
        titleView?.text = data.moduleTitle
        carouselAdapter.update(data, channel, ModuleParams(data.moduleId, data.moduleName, "short_post", data.logMeta))
        if (list.adapter !== carouselAdapter) {
            list.adapter = carouselAdapter
        } else {
            carouselAdapter.notifyDataSetChanged()
        }
    }
}
