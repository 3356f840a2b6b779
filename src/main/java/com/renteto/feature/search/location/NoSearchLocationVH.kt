/*
 * View holder that only inflates R.layout.no_found_search_item through its TAG factory; it keeps
 * no fields and binds no data.
 */
package com.renteto.feature.search.location

import com.renteto.R
import android.view.View
import feed.adapter.BaseViewHolder

class NoSearchLocationVH(itemView: View?) : BaseViewHolder(itemView) {
    companion object {
        @JvmField
        val TAG: BaseViewHolder.ItemLayout<NoSearchLocationVH> =
            BaseViewHolder.ItemLayout<NoSearchLocationVH>(R.layout.no_found_search_item) { view: View ->
                NoSearchLocationVH(view)
            }
    }
}
