/*
 * Turns the three kinds of local drafts into News items so they can be shown like published
 * content. Each builder marks the News as UGC_DRAFT, sets audit status 4, copies the draft id and
 * passes the post id as a string. It also attaches a card that matches the draft: a video native
 * card, a community card or a short-post card. The community and short-post builders read the
 * nickname and profile image of the active account at call time.
 */
@file:JvmName("VideoCreatorUtilsKt")

package com.renteto.feature.videocreator

import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.CommunityCard
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.card.VideoNativeCard
import com.renteto.data.community.CommunityData
import com.renteto.data.community.Image
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.draft.UgcShortPostDraft
import com.renteto.feature.videocreator.draft.UgcVideoDraft
import com.renteto.feature.videocreator.post.api.UGCShortPostImage

fun UgcVideoDraft.toNews(): News {
    return News().apply {
        contentType = News.ContentType.UGC_DRAFT
        val videoNativeCard = VideoNativeCard()
        // Play count and duration are set to zero explicitly instead of being left unset on the
        // new card.
        videoNativeCard.playCnt = 0
        videoNativeCard.duration = 0L
        card = videoNativeCard
        // The local thumbnail file path is stored in the News image field.
        image = this@toNews.thumbnailFilePath
        title = this@toNews.caption
        auditStatus = 4
        draftId = this@toNews.draftId
        // A null postId leaves post_id null.
        post_id = this@toNews.postId?.toString()
    }
}
fun UgcCommunityPostDraft.toNews(): News {
    return News().apply {
        contentType = News.ContentType.UGC_DRAFT
        val communityCard = CommunityCard()
        val communityData = CommunityData().apply {
            media_account =
                GlobalDataCache.getInstance().activeAccount.nickname
            media_icon =
                GlobalDataCache.getInstance().activeAccount.profileImage
            media_id = this@toNews.mediaId
            // Inside the card data a missing location becomes an empty string, while the
            // News-level mp_location set below stays null.
            mp_location = this@toNews.location?.name ?: ""
            audit_status = 4
            title = this@toNews.title
            content = this@toNews.content
            // Each URL is wrapped in an Image with zeros for the other two arguments, and a null
            // list becomes an empty list.
            mp_ugc_images = this@toNews.imageUrls?.map { Image(0, it, 0) } ?: emptyList()
        }
        communityCard.communityData = communityData
        card = communityCard
        mp_location = this@toNews.location?.name
        auditStatus = 4
        draftId = this@toNews.draftId
        post_id = this@toNews.postId?.toString()
    }
}
fun UgcShortPostDraft.toNews(): News {
    return News().apply {
        contentType = News.ContentType.UGC_DRAFT
        val shortPostCard =
            UGCShortPostCard().also { card ->
                card.mediaIcon = GlobalDataCache.getInstance().activeAccount.profileImage
                card.mediaAccount = GlobalDataCache.getInstance().activeAccount.nickname
                card.postTitle = this@toNews.title
                card.content = this@toNews.content
                // URLs are appended to the card's existing imageList, and a null list adds
                // nothing.
                this@toNews.imageUrls?.forEach {
                    card.imageList.add(UGCShortPostImage(it))
                }
            }
        card = shortPostCard
        mp_location = this@toNews.location?.name
        auditStatus = 4
        draftId = this@toNews.draftId
        post_id = this@toNews.postId?.toString()
    }
}
