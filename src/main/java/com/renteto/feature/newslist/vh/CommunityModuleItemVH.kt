package com.renteto.feature.newslist.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ComposeContainerBinding
import com.renteto.data.News
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.compose.CommunityItemView

/**
 * One post of the community module row, drawn by CommunityItemView; a tap goes to the module's
 * listener with the post's position.
 */
class CommunityModuleItemVH(
    private val binding: ComposeContainerBinding,
    private val listener: OnModuleItemClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun setData(news: News, position: Int, size: Int) {
        binding.topDivider.visibility = View.GONE
        binding.bottomDivider.visibility = View.GONE
        binding.composeView.setContent {
            CommunityItemView(news) { listener?.onClick(news, position) }
        }
    }
}
