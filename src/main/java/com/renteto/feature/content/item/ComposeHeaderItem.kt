/*
 * A list row that shows a Compose header: the shared creator inflates the header layout into a
 * ComposeHeaderVH, and bind hands that layout's ComposeView to the render callback given to the
 * constructor.
 */
package com.renteto.feature.content.item

import androidx.compose.ui.platform.ComposeView
import com.renteto.R
import com.renteto.feature.content.vh.ComposeHeaderVH
import ui.recycler.DiffItem
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

/** Compose header item. */
class ComposeHeaderItem(
    private var renderCompose: ((ComposeView) -> Unit)? = null,
) : ListItem2<ComposeHeaderVH>, DiffItem {

    /**
     * Nothing is drawn when the holder is null, the layout has no header_compose view, or no
     * callback was given.
     */
    override fun bind(viewHolder: ComposeHeaderVH?, position: Int) {
        viewHolder?.itemView?.findViewById<ComposeView>(R.id.header_compose)?.let {
            renderCompose?.invoke(it)
        }
    }

    override fun getType(): ItemCreator<out ComposeHeaderVH> {
        return creator
    }

    /**
     * Both checks return true for any DiffItem, so a list diff treats this row as unchanged no
     * matter which callback it holds.
     */
    override fun isSameItem(data: DiffItem?): Boolean = true
    override fun isSameContent(data: DiffItem?): Boolean = true

    companion object {
        /**
         * One creator is shared by every instance, and attachToRoot is false because the
         * RecyclerView attaches the row itself.
         */
        private val creator: ItemCreator<ComposeHeaderVH> = ItemCreator { inflater, parent ->
            val itemView = inflater.inflate(R.layout.original_news_compose_header, parent, false)
            ComposeHeaderVH(itemView)
        }
    }
}
