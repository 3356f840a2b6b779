/*
 * Caps how many recycled holders a RecyclerView keeps for each view type. The first time a type
 * reaches putRecycledView, the method sets that type's capacity once and records the type in list.
 * The base pool then stores the holder or drops it.
 */
package com.renteto.feature.newslist

import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class NBRecyclerViewPool : RecyclerView.RecycledViewPool() {
    // View types that use the pool's default capacity
    private val cacheTypeList: MutableList<Int> = ArrayList(
        listOf(1, 7, 9, 53, 22, 23)
    )

    // Compose-based view types, which are never kept in the pool
    private val composeTypeList: MutableList<Int> = ArrayList(
        listOf(28, 30, 3010, 3011, 29)
    )
    /**
     * View types whose capacity has already been set. Types in cacheTypeList are never added here.
     */
    private val list: ArrayList<Int> = arrayListOf()
    /**
     * A null scrap matches no branch and is ignored. For example, type 30 gets capacity 0, so its
     * holders are dropped, while an unlisted type such as 4 keeps one holder.
     */
    override fun putRecycledView(scrap: RecyclerView.ViewHolder?) {
        if (cacheTypeList.contains(scrap?.itemViewType)) {
            super.putRecycledView(scrap)
        } else if (scrap?.itemViewType == 2021) {
            if (!list.contains(scrap.itemViewType)) {
                list.add(scrap.itemViewType)
                setMaxRecycledViews(scrap.itemViewType, 8)
            }
            super.putRecycledView(scrap)
        } else if (composeTypeList.contains(scrap?.itemViewType)) {
            if (!list.contains(scrap!!.itemViewType)) {
                list.add(scrap.itemViewType)
                setMaxRecycledViews(scrap.itemViewType, 0)
            }
            super.putRecycledView(scrap)
        } else if (scrap != null) {
            if (!list.contains(scrap.itemViewType)) {
                list.add(scrap.itemViewType)
                setMaxRecycledViews(scrap.itemViewType, 1)
            }
            super.putRecycledView(scrap)
        }
    }
}
