package com.renteto.data.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.source.SourcePage
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.infra.image.NBImageView

/**
 * The rows of the feed's follow suggestion card: each media account with its avatar, name, follow
 * button and a close button that hands the suggestion to [onClose].
 */
class FollowSuggestionAdapter(
    news: News,
    private val suggestions: ArrayList<FollowSuggestion>,
    channelId: String,
    private val channelName: String,
    private val onClose: (FollowSuggestion) -> Unit,
) : RecyclerView.Adapter<FollowSuggestionAdapter.SuggestionViewHolder>() {

    class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: NBImageView = view.findViewById(R.id.iv_avatar)
        val name: TextView = view.findViewById(R.id.tv_name)
        val closeButton: View = view.findViewById(R.id.iv_close)

        /** The follow button's holder, made on first use. */
        val followBtnVH: SocialFollowBtnVH by lazy {
            SocialFollowBtnVH(view.findViewById(R.id.btn_follow), SocialFollowBtnVH.Style.FOLLOW_SUGGEST)
        }
    }

    override fun getItemCount(): Int = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_suggestion, parent, false)
        return SuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val item = suggestions[position]
        holder.avatar.loadImage(0, item.icon)
        holder.name.text = item.name
        val profile = SocialProfile(item.mediaId, item.name, item.icon)
        holder.followBtnVH.setData(profile)
        holder.followBtnVH.setReport(SocialReport.Follow.from(SourcePage.FEED_FOLLOW_SUGGEST))
        holder.followBtnVH.setChannelName(channelName)
        holder.closeButton.setOnClickListener { onClose(item) }
    }

    /** Shows [newList] (the card's suggestions that were not closed). */
    fun updateList(newList: List<FollowSuggestion>) {
        suggestions.clear()
        suggestions.addAll(newList)
        notifyDataSetChanged()
    }
}
