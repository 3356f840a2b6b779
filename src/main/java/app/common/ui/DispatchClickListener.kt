package app.common.ui

import android.view.View
import app.ui.binding.RecyclerPageBinding
import com.renteto.data.Message
import com.renteto.data.News
import com.renteto.data.card.DramaSelectionCard
import com.renteto.data.comment.Comment
import com.renteto.feature.comment.option.fragment.OptionReportFragment
import com.renteto.feature.home.tab.inbox.message.vh.MessageCommentBanVH
import com.renteto.feature.newslist.RecyclerAdapter
import com.renteto.feature.newslist.vh.DramaSelectionCardVH
import com.renteto.feature.videocreator.article.ImageUploadFromWebBottomSheetFragment
import com.renteto.infra.image.NBImageView

/**
 * Click action listener for dispatched tasks
 */
class DispatchClickListener(val action: Int, val targetInstance: Any, val invokeInstance: Any): View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            // Action 0 forwards the image view's context into a DispatchFunction, which then opens
            // the media profile for action 0.
            0 -> (targetInstance as DispatchFunction).invoke((invokeInstance as NBImageView).context)
            1 -> OptionReportFragment.onReportOptionClick(targetInstance as OptionReportFragment, invokeInstance as Comment, view)
            2 -> MessageCommentBanVH.onItemClick(targetInstance as MessageCommentBanVH, invokeInstance as Message, view)
            3 -> RecyclerAdapter.onTopMediasDislike(targetInstance as RecyclerAdapter, invokeInstance as News, view)
            4 -> DramaSelectionCardVH.onMoreButtonClick(targetInstance as DramaSelectionCardVH, invokeInstance as DramaSelectionCard, view)
            else -> ImageUploadFromWebBottomSheetFragment.onUploadClick(targetInstance as RecyclerPageBinding, invokeInstance as ImageUploadFromWebBottomSheetFragment, view)
        }
    }
}
