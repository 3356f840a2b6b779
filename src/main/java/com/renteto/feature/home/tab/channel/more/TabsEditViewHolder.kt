/*
 * Shows one channel row with an icon that tells whether the channel is currently in the selected
 * group, and toggles the channel on tap. A tap switches the channel in TabsEditViewModel, which
 * replaces the whole list, so the holder remembers the first visible position and restores it
 * afterwards.
 */
package com.renteto.feature.home.tab.channel.more

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renteto.R
import com.renteto.core.BaseViewHolder
import com.renteto.data.channel.Channel
import app.work3.MainThreadHandler

class TabsEditViewHolder(view: View) : BaseViewHolder<Channel>(view) {

    private val iconView: ImageView = itemView.findViewById(R.id.icon)
    private val textView: TextView = itemView.findViewById(R.id.title_text)

    init {
        itemView.setOnClickListener {
            val viewModel = fragment.viewModel as TabsEditViewModel
            val recyclerView = itemView.parent as RecyclerView
            // Read before switchChannelState, because the replaced list can shift positions; the
            // tapped row is a child, so child 0 exists.
            val top = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
            viewModel.switchChannelState(model)
            renderView()
            // after the list is rebuilt, go back to the item that was shown first
            MainThreadHandler.postDelayed(100) {
                recyclerView.invalidateItemDecorations()
                recyclerView.scrollToPosition(top)
            }
        }
    }

    override fun bind(model: Channel) {
        super.bind(model)
        renderView()
    }

    private fun renderView() {
        textView.setText(model.name)
        val viewModel: TabsEditViewModel = fragment.viewModel as TabsEditViewModel
        // Uses the package's current group, not its original one, so the icon flips right after a
        // tap; a channel with no package gets an empty name and the second icon.
        if (viewModel.getCurrentGroupName(model) == TabsEditPage.selectedGroupName) {
            iconView.setImageResource(R.drawable.ic_tab_add_to_remove)
            iconView.setImageTintList(itemView.context.resources.getColorStateList(R.color.ds_colors_text_text_primary_default_default_enabled))
        } else {
            iconView.setImageResource(R.drawable.ic_region_content_choosed)
            iconView.setImageTintList(itemView.context.resources.getColorStateList(R.color.ds_colors_text_text_muted_default_default_enabled))
        }
    }
}
