/*
 * View holder that only inflates R.layout.no_followed_item through the TAG factory; it keeps no
 * fields and binds no data.
 */
package com.renteto.feature.search.location

import com.renteto.R
import android.view.View
import feed.adapter.BaseViewHolder

class NoFollowedVH(itemView: View?) : BaseViewHolder(itemView) {
    companion object {
        @JvmField
        val TAG: BaseViewHolder.ItemLayout<NoFollowedVH> =
            BaseViewHolder.ItemLayout<NoFollowedVH>(R.layout.no_followed_item) { view: View ->
                NoFollowedVH(view)
            }
    }
}
