/*
 * Row holder with no bind logic. Its TAG pairs the add-more-place layout with a factory that
 * builds this holder.
 */
package com.renteto.feature.search.location

import android.view.View
import com.renteto.R
import feed.adapter.BaseViewHolder

class AddMoreLocationsVH(itemView: View?) : BaseViewHolder(itemView) {
    companion object {
        @JvmField
        val TAG = ItemLayout(R.layout.item_add_more_place) { view -> AddMoreLocationsVH(view) }
    }
}
