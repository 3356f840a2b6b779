/*
 * List item that binds a PrivacyVH in manage mode with the given isAll flag and the clear button
 * hidden. The companion builds its view-holder factory lazily once, and every instance shares it
 * as its type.
 */
package com.renteto.feature.profile.v1

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

class PrivacyItem(private val isAll: Boolean) : ListItem2<PrivacyVH> {

    override fun bind(viewHolder: PrivacyVH?, position: Int) {
        viewHolder?.bind(true, isAll, false)
    }

    override fun getType() = recyclerType

    companion object {

        private val recyclerType : ItemCreator<PrivacyVH> by lazy {
            createRecyclerType()
        }

        private fun createRecyclerType(): ItemCreator<PrivacyVH> {
            return ItemCreator { inflater, parent -> createViewHolder(inflater, parent) }
        }

        private fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): PrivacyVH {
            return PrivacyVH(inflater, parent)
        }
    }
}
