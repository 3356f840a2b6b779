/*
 * Backs the inbox message list: it keeps its own copy of the messages, picks a view holder per
 * message type, shades read rows, and turns a tap on a row into navigation chosen by the message
 * type. Every holder except the empty ones gets the same click listener. After a tap that listener
 * opens a screen, marks the message read, passes it to the view model and redraws all rows. Video
 * messages first load their News item through GetNewsContentApi and open it only once the response
 * arrives and the activity is still alive. refreshData swaps in a whole new list.
 */
package com.renteto.feature.home.tab.inbox.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.news.routing.NewsIntents
import app.source.SourcePage
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.doc.GetNewsContentApi
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.GlobalDataCache
import com.renteto.data.Message
import com.renteto.data.News
import com.renteto.feature.comment.reply.QuickCommentReplyListActivity
import com.renteto.feature.community.detail.CommunityDetailActivity
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.tab.inbox.message.followerlist.FollowerListActivity
import com.renteto.feature.home.tab.inbox.message.vh.BaseMessageViewHolder
import com.renteto.feature.home.tab.inbox.message.vh.MessageCampaignHolder
import com.renteto.feature.home.tab.inbox.message.vh.MessageCommentBanVH
import com.renteto.feature.home.tab.inbox.message.vh.MessageEmptyHolder
import com.renteto.feature.home.tab.inbox.message.vh.MessageGeneralAnnouncementVH
import com.renteto.feature.home.tab.inbox.message.vh.MessagePrivatePolicyHolder
import com.renteto.feature.home.tab.inbox.message.vh.MessageReplyVH
import com.renteto.feature.home.tab.inbox.message.vh.MessageReportItemVH
import com.renteto.feature.home.tab.inbox.message.vh.MessageShareThanksHolder
import com.renteto.feature.home.tab.inbox.message.vh.MessageTextCampaignItemVH
import com.renteto.feature.home.tab.inbox.message.vh.MessageUserBanVH
import com.renteto.feature.home.tab.inbox.message.vh.MessageVideoStatusVH
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.ugc.UGCShortPostDetailActivity
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailActivity
import com.renteto.feature.videocreator.videomanagement.VideoMgrTracker

/**
 * The constructor list is copied into mMessageList in init, so a null or empty list starts the
 * adapter with zero rows, and later edits to the caller's list do not show until refreshData is
 * called.
 */
class MessageListAdapter(
    private val activity: Activity,
    list: List<Message>?,
    val viewModel: MessageListViewModel
) : RecyclerView.Adapter<BaseMessageViewHolder<List<Message>>>() {

    /**
     * Rows are read from this list by position in getItemViewType and onBindViewHolder; only init
     * and refreshData change its contents.
     */
    private val mMessageList = mutableListOf<Message>()

    /**
     * Dispatches on data.type; types with no branch of their own, such as TYPE_REPLY,
     * TYPE_PIN_COMMENT, the ban types or TYPE_COM_POST_COMMENT, fall to the else branch and open
     * the comment reply list.
     */
    private var mItemClickListener: onItemClickListener<Message> = object : onItemClickListener<Message> {
        override fun onClick(v: View, data: Message?) {
            // A null message does nothing at all, so it is not marked read either.
            if (data == null) return
            when (data.type) {
                Message.TYPE_SHARE_THANKS, Message.TYPE_SHARE_VIEW -> { // share and thanks
                    activity?.apply {
                        // The detail intent is built without a News object; the page is located
                        // only by the doc_id extra.
                        val websiteIntent = NewsDetailUtil.buildNewsDetailIntent(activity, null)
                        websiteIntent.putExtra("no_cjv", true)
                        websiteIntent.putExtra("doc_id", data.docId)
                        startActivity(websiteIntent)
                    }
                }

                Message.TYPE_COM_POST_LIKE -> { // community post
                    openCommunityDetail(data.docId)
                }

                Message.TYPE_VIDEO_COMMENT -> {
                    // Comment messages pass launchComment true and like messages pass false; both
                    // fetch the document before anything opens.
                    fetchNativeVideoDocContent(data.docId, true)
                }

                Message.TYPE_VIDEO_LIKE -> {
                    fetchNativeVideoDocContent(data.docId, false)
                }

                Message.TYPE_VIDEO_REJECTED -> {
                    // Rejected videos skip the fetch and open the video stream straight from the
                    // doc id.
                    openVideoStream(data.docId, false)
                }

                Message.TYPE_SHORT_POST_REJECTED,
                Message.TYPE_SHORT_POST_COMMENTED,
                Message.TYPE_SHORT_POST_LIKED -> {
                    // isSelf is true here, while the report branch below opens short posts with
                    // false.
                    openShortPost(data.docId, true)
                }

                Message.TYPE_VIDEO_FOLLOWING -> {
                    // The follow value picks the screen: with 0 or 1 the profile of data.target
                    // opens; with 3, for example, the follower list for data.mediaId opens.
                    if (data.follow <= 1) {
                        activity.startActivity(
                            IntentBuilder.buildUnifiedProfile(
                                data.target,
                                data.replyUserName,
                                data.replyUserProfile,
                                false,
                                FromSourcePage.INBOX_MESSAGE.toString()
                            )
                        )
                    } else
                        FollowerListActivity.start(activity, data.mediaId)
                }

                Message.TYPE_PRIVACY_POLICY -> {
                    val intent = Intent(activity, ParticleWebViewActivity::class.java)
                    // The web view gets the message's hrefUrl under the "url" extra.
                    intent.putExtra("url", data.hrefInfo.hrefUrl)
                    activity.startActivity(intent)
                }

                Message.TYPE_GENERAL_ANNOUNCEMENT -> {
                    // open video creator management
                    if ("page" == data.targetType &&
                        "video_management" == data.target &&
                        VideoCreatorUtils.canShowCreatorFeature()
                    ) {
                        VideoMgrTracker.reportUgcEnterPostManagement(
                            "announcement_push"
                        )
                        // All three deeplink arguments are null and the resulting uri is opened
                        // with a plain ACTION_VIEW intent.
                        val uri = VideoCreator.videoCreator
                            .getDeeplinkToVideoManagement(null, null, null)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                    }
                }

                Message.TYPE_VIDEO_CAMPAIGN -> {
                    // An empty promptId means no screen opens, though the message is still marked
                    // read.
                    if ("page" == data.targetType &&
                        "video_campaign" == data.target &&
                        !TextUtils.isEmpty(data.promptId)
                    ) {
                        VideoPromptDetailActivity.start(
                            activity,
                            data.promptId,
                            "activities"
                        )
                    }
                }

                Message.TYPE_CAMPAIGN_CARD, Message.TYPE_TEXT_CAMPAIGN_CARD -> {
                    // A null target opens nothing.
                    data.target?.let { target ->
                        NewsIntents.openUrl(activity, target)
                    }
                }

                Message.TYPE_REPORT_VIDEO, Message.TYPE_REPORT_SHORT_POST, Message.TYPE_REPORT_COM_POST -> {
                    // open the reported content according to its type
                    if (TextUtils.isEmpty(data.docId)) {
                        // This early return also skips the read marking and redraw at the end of
                        // onClick, so the row stays unread.
                        return
                    }
                    // Any ctype other than these three opens nothing, but the message is still
                    // marked read.
                    if ("native_video" == data.ctype) {
                        fetchNativeVideoDocContent(data.docId, false)
                    } else if ("short_post" == data.ctype) {
                        openShortPost(data.docId, false)
                    } else if ("com_post" == data.ctype) {
                        openCommunityDetail(data.docId)
                    }
                }

                else -> {
                    QuickCommentReplyListActivity.launchActivity(
                        activity,
                        data.commentId,
                        if (data.type == Message.TYPE_UPVOTE && !TextUtils.isEmpty(data.likedReplyId)) data.likedReplyId else data.replyId,
                        data.docId,
                        null,
                        SourcePage.INBOX_MESSAGE,
                        true,
                        FromSourcePage.INBOX_MESSAGE,
                        null,
                        null
                    )
                }
            }
            // The read state is set after navigation starts, including for fetches still in
            // flight. notifyDataSetChanged redraws every row so the new background shows.
            data.hasRead = true
            onMessageRead(data)
            notifyDataSetChanged()
        }

        // Only expanding triggers a redraw; collapsing redraws nothing here.
        override fun onClickViewMore(view: View?, data: Message?, isExpand: Boolean) {
            if (data == null) return
            if (isExpand) notifyDataSetChanged()
        }
    }

    init {
        if (!list.isNullOrEmpty()) {
            mMessageList.addAll(list)
        }
    }

    /**
     * viewType is the message type from getItemViewType. Several types share a holder class:
     * TYPE_VIDEO_COMMENT and the like/rejected/following group both get MessageVideoStatusVH.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ) : BaseMessageViewHolder<List<Message>> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            Message.TYPE_LOADING -> {
                // The loading row gets no click listener.
                MessageEmptyHolder(
                    inflater.inflate(R.layout.item_message_empty, parent, false)
                )
            }

            Message.TYPE_REPLY,
            Message.TYPE_UPVOTE,
            Message.TYPE_PIN_COMMENT -> {
                MessageReplyVH(
                    inflater.inflate(R.layout.item_message_comment, parent, false),
                    mItemClickListener
                )
            }

            Message.TYPE_COMMENT_BAN,
            Message.TYPE_COMMENT_APPEAL_FAILED,
            Message.TYPE_COMMENT_APPEAL_SUCCESS,
            Message.TYPE_COMMENT_DELETED_INFORM_REPORTER -> {
                MessageCommentBanVH(
                    inflater.inflate(R.layout.item_message_comment_ban, parent, false),
                    mItemClickListener
                )
            }

            Message.TYPE_SHARE_THANKS,
            Message.TYPE_SHARE_VIEW -> {
                MessageShareThanksHolder(
                    inflater.inflate(R.layout.item_message_share_thanks, parent, false),
                    mItemClickListener
                )
            }

            Message.TYPE_VIDEO_COMMENT -> {
                MessageVideoStatusVH(
                    inflater.inflate(R.layout.item_message_video_status, parent, false),
                    mItemClickListener
                )
            }

            Message.TYPE_PRIVACY_POLICY -> {
                MessagePrivatePolicyHolder(
                    inflater.inflate(R.layout.item_message_private_policy, parent, false),
                    mItemClickListener
                )
            }

            Message.TYPE_CAMPAIGN_CARD -> {
                MessageCampaignHolder(
                    inflater.inflate(R.layout.item_message_campaign, parent, false),
                    mItemClickListener
                )
            }

            Message.TYPE_GENERAL_ANNOUNCEMENT,
            Message.TYPE_VIDEO_CAMPAIGN -> {
                MessageGeneralAnnouncementVH(
                    inflater.inflate(R.layout.item_general_announcement, parent, false),
                    mItemClickListener
                )
            }

            Message.TYPE_USER_BAN,
            Message.TYPE_USER_BAN_EXPIRE_OR_CRP_UNBAN,
            Message.TYPE_USER_BAN_APPEAL_FAILED,
            Message.TYPE_USER_BAN_APPEAL_SUCCESS -> {
                MessageUserBanVH(
                    inflater.inflate(R.layout.item_message_user_ban, parent, false),
                    mItemClickListener
                )
            }

            Message.TYPE_REPORT_VIDEO,
            Message.TYPE_REPORT_SHORT_POST,
            Message.TYPE_REPORT_COM_POST -> {
                MessageReportItemVH(
                    inflater.inflate(R.layout.item_message_report_item, parent, false),
                    mItemClickListener
                )
            }

            Message.TYPE_VIDEO_LIKE,
            Message.TYPE_VIDEO_REJECTED,
            Message.TYPE_SHORT_POST_REJECTED,
            Message.TYPE_SHORT_POST_COMMENTED,
            Message.TYPE_SHORT_POST_LIKED,
            Message.TYPE_VIDEO_FOLLOWING,
            Message.TYPE_COM_POST_LIKE,
            Message.TYPE_COM_POST_COMMENT -> {
                MessageVideoStatusVH(
                    inflater.inflate(R.layout.item_message_video_status, parent, false),
                    mItemClickListener
                )
            }

            Message.TYPE_TEXT_CAMPAIGN_CARD -> {
                // The text campaign holder reuses the report item layout.
                MessageTextCampaignItemVH(
                    inflater.inflate(R.layout.item_message_report_item, parent, false),
                    mItemClickListener
                )
            }

            else -> {
                // Unknown types, including the -1 from getItemViewType, get a bare View with no
                // listener.
                MessageEmptyHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseMessageViewHolder<List<Message>>, position: Int) {
        // Holders are recycled, so the date divider is hidden on every bind before setData
        // receives the whole list and the position.
        holder.hideDateDivider(true)
        val data = mMessageList[position]
        // Both branches set a background, so a recycled view never keeps the shade of the row it
        // showed before. Read rows use the divider colour and unread rows use white.
        if (data?.hasRead == true) {
            holder.itemView.setBackgroundResource(R.color.majority_divider_color)
        } else {
            holder.itemView.setBackgroundResource(R.color.white)
        }
        holder.setData(mMessageList, position)
    }

    override fun getItemCount(): Int {
        // Both branches give the list size, since an empty list has size 0.
        return if (CollectionUtils.isEmpty(mMessageList)) 0 else mMessageList.size
    }

    override fun getItemViewType(position: Int): Int {
        val data = mMessageList[position]
        // -1 is never a case in onCreateViewHolder, so it ends in the empty-view branch.
        return data?.type ?: -1
    }

    /**
     * Called from the click listener after every tap that gets past the early returns.
     */
    fun onMessageRead(message: Message) {
        viewModel.onMessageRead(message)
    }

    /**
     * The request is asynchronous. On failure or an empty result nothing opens, yet the caller has
     * already marked the message read. Only the first result is used.
     */
    private fun fetchNativeVideoDocContent(docId: String, launchComment: Boolean) {
        val getNewsContentApi = GetNewsContentApi(object : EasyListener() {
            override fun onAllFinish(task: BaseAPI) {
                if (task.isSuccessful) {
                    val resultList = (task as GetNewsContentApi).resultList
                    if (!CollectionUtils.isEmpty(resultList)) {
                        val news = resultList[0]
                        // Checked because the response may arrive after the user has left the
                        // screen.
                        if (!activity.isDestroyed) {
                            openNativeVideo(news, launchComment)
                        }
                    }
                }
            }
        })
        // Only the single docId is requested.
        getNewsContentApi.setParams(arrayOf(docId), false, false, "")
        getNewsContentApi.dispatch()
    }

    private fun openCommunityDetail(docId: String) {
        val bundle = Bundle()
        // no_cjv is set on every screen opened from this adapter.
        bundle.putBoolean("no_cjv", true)
        activity.startActivity(
            CommunityDetailActivity.getCommunityDetailActivityIntent(
                activity, docId, null, null, bundle
            )
        )
    }

    /**
     * launchComment decides whether the video screen starts with comments open, and it is
     * forwarded in the bundle.
     */
    private fun openNativeVideo(data: News, launchComment: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("launch_comment", launchComment)
        bundle.putString("ugc_video_source", "inbox")
        bundle.putSerializable("action_source", SourcePage.INBOX_MESSAGE)
        bundle.putString("from", "native_video")
        bundle.putBoolean("no_cjv", true)
        // The fetched item is stored under its docid before the intent is sent.
        GlobalDataCache.sJumpNewsMap[data.docid] = data
        NewsIntents.startNewsIntent(activity, data, null, bundle)
    }

    private fun openShortPost(docId: String, isSelf: Boolean) {
        val bundle = Bundle()
        bundle.putString("ugc_video_source", "inbox")
        bundle.putBoolean("no_cjv", true)
        bundle.putSerializable("action_source", SourcePage.INBOX_MESSAGE)
        // Only docId and isSelf reach the intent.
        activity.startActivity(
            UGCShortPostDetailActivity.getIntent(
                activity, docId, isSelf
            )
        )
    }

    /**
     * Currently reached only from rejected-video messages, always with launchComment false;
     * self_ugc_video is always true.
     */
    private fun openVideoStream(docId: String, launchComment: Boolean) {
        val bundle = Bundle()
        bundle.putString("ugc_video_source", "inbox")
        bundle.putSerializable("action_source", SourcePage.INBOX_MESSAGE)
        bundle.putString("from", "native_video")
        bundle.putBoolean("launch_comment", launchComment)
        bundle.putBoolean("self_ugc_video", true)
        bundle.putBoolean("no_cjv", true)
        activity.startActivity(VideoStreamActivity.getIntent(activity, docId, bundle))
    }

    fun refreshData(list: List<Message>?) {
        // The list is cleared first, so a null or empty argument leaves no rows. The full redraw
        // then drops every old row.
        mMessageList.clear()
        if (!list.isNullOrEmpty()) {
            mMessageList.addAll(list)
        }
        notifyDataSetChanged()
    }

}
