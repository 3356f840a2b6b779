/*
 * Shows a card's tabs as a RecyclerView strip of portal items. onFinishInflate finds the list.
 * setItemData reads the LocalPortalCard from the bound news item, styles the list once, and
 * attaches a new LocalPortalItemsAdapter on every bind with tabs.
 */
package com.renteto.feature.newslist.cardWidgets.locationheader

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.renteto.R
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.card.LocalPortalCard

class LocalPortalCardView : LinearLayout {

    private var newsItem: News? = null
    private var card: LocalPortalCard? = null
    private var listview: RecyclerView? = null
    /**
     * Guards the divider and padding setup so that repeated binds of a recycled view do not stack
     * extra item decorations. Once it is false, later binds keep the divider and padding chosen
     * for the first card's tab count.
     */
    private var firstInit = true

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        listview = findViewById(R.id.content_list)
    }

    /**
     * A null or empty tab list skips all the work, leaving any earlier adapter and styling in
     * place.
     */
    fun setItemData(item: ListViewItemData?, position: Int) {
        newsItem = item?.news
        card = newsItem?.card as LocalPortalCard
        card?.tabs?.let {
            if (it.isNotEmpty()) {
                if (firstInit) {
                    firstInit = false
                    val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
                    val padding: Int
                    // The divider drawable and left padding follow the tab count. 3 tabs give 96
                    // px of padding, 4 give 40, and any other count, for example 2 or 5, gives 30.
                    if (card!!.tabs.size == 3) {
                        itemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_local_portal_250))
                        padding = 96
                    } else if (card!!.tabs.size == 4) {
                        itemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_local_portal_180))
                        padding = 40
                    } else {
                        itemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_local_portal_147))
                        padding = 30
                    }
                    listview?.addItemDecoration(itemDecoration)
                    listview?.setPadding(padding, 0, 0, 0)
                }
                // Each bind wraps the card's own tab list, so later item clicks read that same
                // list.
                val adapter = LocalPortalItemsAdapter(card?.tabs!!)
                listview?.setAdapter(adapter)
            }
        }
    }
}
