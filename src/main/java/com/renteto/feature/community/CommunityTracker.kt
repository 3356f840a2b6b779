/*
 * Reports community events: each method builds one protobuf message through its generated builder
 * and passes it, with a CommentCountEvent constant, to ProtoEventSender.sendProtoEvent. The object
 * keeps no state of its own. The only values it reads besides its arguments are a stored reject
 * count, which the two comment-to-post popup reports add, and a channel-to-source mapping used by
 * the two flow banner reports.
 */
package com.renteto.feature.community

import app.analytics3.ProtoEventSender
import app.util.PreferenceStore
import clientlog.community.CampaignMessageShowOuterClass
import clientlog.community.CommPostCreate
import clientlog.community.CommPostSend
import clientlog.community.FlowBannerClickOuterClass
import clientlog.community.FlowBannerShowOuterClass
import clientlog.community.PopupInviteCommentsClickOuterClass
import clientlog.community.PopupInviteCommentsViewOuterClass
import events.CommentCountEvent

object CommunityTracker {

    /**
     * Builds the same CampaignMessageShow message as reportCampaignMessageShow; only the
     * CAMPAIGN_MESSAGE_CLICK event constant tells the two apart.
     */
    fun reportCampaignMessageClick(campaignId: String, campaignType: String) {
        val campaignMessageShow: CampaignMessageShowOuterClass.CampaignMessageShow =
            CampaignMessageShowOuterClass.CampaignMessageShow.newBuilder().setCampaignId(campaignId).setCampaignType(campaignType)
                .build()
        ProtoEventSender.sendProtoEvent(CommentCountEvent.CAMPAIGN_MESSAGE_CLICK, campaignMessageShow)
    }

    fun reportCampaignMessageShow(campaignId: String, campaignType: String) {
        val campaignMessageShow: CampaignMessageShowOuterClass.CampaignMessageShow =
            CampaignMessageShowOuterClass.CampaignMessageShow.newBuilder().setCampaignId(campaignId).setCampaignType(campaignType)
                .build()
        ProtoEventSender.sendProtoEvent(CommentCountEvent.CAMPAIGN_MESSAGE_SHOW, campaignMessageShow)
    }

    /**
     * The reject count is not passed in: it is read from PreferenceStore under the same key that
     * reportCommentToPostDialogShow uses and sent as a string. The btn value goes into the click
     * message as given.
     */
    fun reportCommentToPostButtonClick(docId: String, commentId: String, commentLength: String, imageCount: String, btn: String) {
        val popupInviteCommentsClick: PopupInviteCommentsClickOuterClass.PopupInviteCommentsClick =
            PopupInviteCommentsClickOuterClass.PopupInviteCommentsClick.newBuilder()
            .setDocId(docId).setCommentId(commentId).setCommentLength(commentLength)
            .setImageCount(imageCount)
            .setRejectCount(
                PreferenceStore.getInt(
                    0, "community_comment_to_post_dialog_reject_count"
                ).toString()
            )
            .setBtn(btn).build()
        ProtoEventSender.sendProtoEvent(
            CommentCountEvent.POPUP_INVITE_COMMENTS_CLICK,
            popupInviteCommentsClick
        )
    }

    /**
     * Sends the same fields as reportCommentToPostButtonClick except btn, so the view and click
     * events can be matched by docId and commentId.
     */
    fun reportCommentToPostDialogShow(docId: String, commentId: String, commentLength: String, imageCount: String) {
        val popupInviteCommentsView: PopupInviteCommentsViewOuterClass.PopupInviteCommentsView =
            PopupInviteCommentsViewOuterClass.PopupInviteCommentsView.newBuilder()
            .setDocId(docId).setCommentId(commentId).setCommentLength(commentLength)
            .setImageCount(imageCount)
            .setRejectCount(
                PreferenceStore.getInt(
                    0, "community_comment_to_post_dialog_reject_count"
                ).toString()
            )
            .build()
        ProtoEventSender.sendProtoEvent(
            CommentCountEvent.POPUP_INVITE_COMMENTS_VIEW,
            popupInviteCommentsView
        )
    }

    /**
     * Both values are set exactly as given, with no defaults or conversion.
     */
    fun reportCommunityPostCreate(draftId: String, source: String) {
        val communityPostCreate: CommPostCreate.CommunityPostCreate =
            CommPostCreate.CommunityPostCreate.newBuilder().setDraftId(draftId).setSource(source)
                .build()
        ProtoEventSender.sendProtoEvent(CommentCountEvent.COMM_POST_CREATE, communityPostCreate)
    }

    /**
     * Numeric counts are converted to strings for the message fields. Title, content and source
     * may be null and are sent as empty strings in that case.
     */
    fun reportCommunityPostSend(draftId: String, hashtagCount: Int, picCount: Int, titleLength: Int,
        contentLength: Int, source: String?, title: String?, content: String?) {
        val communityPostSend: CommPostSend.CommunityPostSend =
            CommPostSend.CommunityPostSend.newBuilder().setDraftId(draftId)
                .setHashtagCount(hashtagCount.toString()).setPicCount(picCount.toString())
                .setTitleLength(titleLength.toString())
                .setContentLength(contentLength.toString()).setTitle(title.orEmpty()).setContent(content.orEmpty())
                .setSource(source.orEmpty())
                .build()
        ProtoEventSender.sendProtoEvent(CommentCountEvent.COMM_POST_SEND, communityPostSend)
    }

    /**
     * Only the channel id "CommunityImmerse" maps to the source "immersive". Every other id,
     * including an empty one, is reported as "foryou".
     */
    fun reportPostToFlowBannerClick(channelId: String, btn: String) {
        val flowBannerClick: FlowBannerClickOuterClass.FlowBannerClick =
            FlowBannerClickOuterClass.FlowBannerClick.newBuilder()
            .setSource(if ("CommunityImmerse" == channelId) "immersive" else "foryou")
            .setBtn(btn).build()

        ProtoEventSender.sendProtoEvent(CommentCountEvent.FLOW_BANNER_CLICK, flowBannerClick)
    }

    /**
     * Uses the same channel-to-source mapping as reportPostToFlowBannerClick, so show and click
     * events for a banner carry the same source.
     */
    fun reportPostToFlowBannerShow(channelId: String) {
        val flowBannerShow: FlowBannerShowOuterClass.FlowBannerShow =
            FlowBannerShowOuterClass.FlowBannerShow.newBuilder()
            .setSource(if ("CommunityImmerse" == channelId) "immersive" else "foryou").build()

        ProtoEventSender.sendProtoEvent(CommentCountEvent.FLOW_BANNER_SHOW, flowBannerShow)
    }

}
