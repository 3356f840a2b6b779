/*
 * Shows a share-video card sized to the given item width with a 7:4 height-to-width ratio. setData
 * shows the header only on the first position and the footer only on the last, and forwards taps
 * to onClickShareVideo with the item and its position.
 */
package com.renteto.feature.newslist.cardWidgets.videomodule.vh

import com.renteto.R
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.data.News
import com.renteto.feature.newslist.cardWidgets.videomodule.OnVideoModuleItemClickListener
import feed.adapter.BaseViewHolder

class ShareVideoCardItemVH(
    itemView: View,
    itemWidth: Int,
    private val itemClickListener: OnVideoModuleItemClickListener?
) : BaseViewHolder(itemView) {

    private var content3: NBUIShadowLayout = findViewById(R.id.card_content)
    private var rootLayout: NBUIShadowLayout = content3
    private var header: View? = findViewById(R.id.card_header)
    private var footer: View? = findViewById(R.id.card_footer)

    /**
     * Height comes from integer arithmetic, so itemWidth 401 gives 401 * 7 / 4 = 2807 / 4 = 701
     * pixels, rounded down.
     */
    init {
        val lp = rootLayout.layoutParams
        lp.width = itemWidth
        lp.height = itemWidth * 7 / 4
        rootLayout.layoutParams = lp
    }

    fun setData(item: News?, position: Int, size: Int) {
        item ?: return
        // When size is 1, position 0 is both first and last, so header and footer both show.
        header?.isVisible = position == 0
        footer?.isVisible = position == size - 1

        content3.isGone = true
        rootLayout.apply {
            setOnClickListener {
                itemClickListener?.onClickShareVideo(item, position)
            }
            isVisible = true
        }
    }
}
