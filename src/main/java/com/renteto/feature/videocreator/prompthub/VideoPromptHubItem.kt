/*
 * Binds one VideoPromptDetail into a prompt hub list row and sends row taps to a listener. Every
 * item shares one creator that inflates video_prompt_hub_item into a VideoPromptHubItemVH, and
 * getType returns it. bind fills the date, cover, title, hashtag, avatars and user-count text. A
 * tap on the card calls onClickItem, and a tap on the create button calls onClickCreateBtn.
 */
package com.renteto.feature.videocreator.prompthub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.feature.video.api.bean.VideoPromptDetail
import com.renteto.feature.videocreator.prompthub.VideoPromptHubItem.Companion.VideoPromptHubItemVH
import com.renteto.infra.image.NBImageView
import app.common.ui.ProfileImages
import ui.recycler.ItemCreator
import ui.recycler.ListItem2
import app.util.TextFormatUtils

class VideoPromptHubItem(private val campaignDetail: VideoPromptDetail, val listener:VideoPromptHubItemClickListener) : ListItem2<VideoPromptHubItemVH> {
    companion object {
        /**
         * One creator instance in the companion is shared by every VideoPromptHubItem.
         */
        private val creator: ItemCreator<VideoPromptHubItemVH> = ItemCreator<VideoPromptHubItemVH> { inflater: LayoutInflater, parent: ViewGroup? ->
            val root = inflater.inflate(R.layout.video_prompt_hub_item, parent, false) as ViewGroup
            VideoPromptHubItemVH(root)
        }

        /**
         * Looks up all child views once when the holder is built, so bind only assigns values.
         */
        class VideoPromptHubItemVH(root: ViewGroup) : RecyclerView.ViewHolder(root) {
            val calendarTimeTv: TextView = root.findViewById(R.id.calendarTimeTv)
            val promptCardLayout: ViewGroup = root.findViewById(R.id.promptCardLayout)
            val coverIv: NBImageView = root.findViewById(R.id.coverIv)
            val promptTitleTv: TextView = root.findViewById(R.id.promptTitleTv)
            val promptTagTv: TextView = root.findViewById(R.id.promptTagTv)
            val promptCreateBtn: NBUIShadowLayout = root.findViewById(R.id.promptCreateBtn)



            val avatar1: NBImageView = root.findViewById(R.id.avatar1)
            val avatar2: NBImageView = root.findViewById(R.id.avatar2)
            val avatar3: NBImageView = root.findViewById(R.id.avatar3)
            val avatar4: NBImageView = root.findViewById(R.id.avatar4)
            val avatar5: NBImageView = root.findViewById(R.id.avatar5)
            val avatarLayout: ViewGroup = root.findViewById(R.id.avatarLayout)
            val promptPostCountTv:TextView = root.findViewById(R.id.promptPostCountTv)    }
    }

    override fun getType(): ItemCreator<out VideoPromptHubItemVH> = creator

    /**
     * Every view access uses a safe call, so a null holder skips all view updates.
     */
    override fun bind(
        viewHolder: VideoPromptHubItemVH?,
        position: Int
    ) {

        // Listeners are set again on each bind, so a recycled holder reports the detail of the
        // item it now shows.
        viewHolder?.promptCardLayout?.setOnClickListener{
            listener.onClickItem(campaignDetail)
        }
        viewHolder?.calendarTimeTv?.text = campaignDetail.dateTime
        viewHolder?.coverIv?.loadImage(
            0,
            campaignDetail.coverImageUrl
        )
        viewHolder?.promptTitleTv?.text = campaignDetail.title
        viewHolder?.promptTagTv?.text = campaignDetail.hashtag
        viewHolder?.promptCreateBtn?.setOnClickListener {
            listener.onClickCreateBtn(campaignDetail)
        }
        val urls = campaignDetail.iconImageUrls
        // CollectionUtils.isEmpty treats both null and empty lists as empty; either case hides the
        // whole avatar row.
        if(CollectionUtils.isEmpty(urls)){
            viewHolder?.avatarLayout?.visibility = View.GONE
        }else{
            viewHolder?.avatarLayout?.visibility = View.VISIBLE
            // Nothing here changes avatar1's visibility, so it keeps the state given by the
            // layout.
            ProfileImages.loadAvatar(viewHolder?.avatar1,urls[0])
            // Each later slot is shown only when the list reaches it. Example: three URLs show
            // avatar2 and avatar3 and hide avatar4 and avatar5. URLs past the fifth are ignored.
            if(urls.size > 1){
                viewHolder?.avatar2?.visibility = View.VISIBLE
                ProfileImages.loadAvatar(viewHolder?.avatar2,urls[1])
            }else{
                viewHolder?.avatar2?.visibility = View.GONE
            }
            if(urls.size > 2){
                viewHolder?.avatar3?.visibility = View.VISIBLE
                ProfileImages.loadAvatar(viewHolder?.avatar3,urls[2])
            }else{
                viewHolder?.avatar3?.visibility = View.GONE
            }
            if(urls.size > 3){
                viewHolder?.avatar4?.visibility = View.VISIBLE
                ProfileImages.loadAvatar(viewHolder?.avatar4,urls[3])
            }else{
                viewHolder?.avatar4?.visibility = View.GONE
            }
            if(urls.size > 4){
                viewHolder?.avatar5?.visibility = View.VISIBLE
                ProfileImages.loadAvatar(viewHolder?.avatar5,urls[4])
            }else{
                viewHolder?.avatar5?.visibility = View.GONE
            }
        }
        // Row visibility follows the URL list, not this count, so a count of zero blanks the text
        // while the avatars may still show. A negative count falls into the plural branch.
        viewHolder?.promptPostCountTv?.text = when (campaignDetail.uniqueUserCount) {
            0 -> ""
            // Strings are resolved through the application instance rather than the holder's
            // context.
            1 -> ParticleApplication.instance.getString(R.string.video_prompt_small_card_user_desc_singular)
            else -> ParticleApplication.instance.getString(R.string.video_prompt_small_card_user_desc_plural)
                .format(TextFormatUtils.formatShortCount(campaignDetail.uniqueUserCount.toLong()))
        }
    }
}
