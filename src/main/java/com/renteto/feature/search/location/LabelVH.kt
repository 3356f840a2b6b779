/*
 * Section header row that writes a label string into its text view. A null label returns early and
 * leaves the view's current text unchanged.
 */
package com.renteto.feature.search.location

import android.view.View
import android.widget.TextView
import com.renteto.R
import feed.adapter.BaseViewHolder

class LabelVH(itemView: View?) : BaseViewHolder(itemView) {
    fun onBind(label: String?) {
        if (label == null) return
        val tvLabel: TextView = findViewById(R.id.tv_label)
        tvLabel.text = label
    }

    companion object {
        @JvmField
        val TAG = ItemLayout(R.layout.item_label) { view -> LabelVH(view) }
    }
}
