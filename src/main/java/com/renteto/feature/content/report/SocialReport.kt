package com.renteto.feature.content.report

import app.source.SourcePage
import com.renteto.data.News
import com.renteto.data.comment.Comment
import com.renteto.feature.content.social.bean.SocialProfile

/** What the follow events report about where a social action was taken. */
class SocialReport {

    /**
     * The place a follow or unfollow was tapped: the page ([actionSrc]), the document it was
     * shown with, and extra event properties (written last, so they win over the fields).
     */
    class Follow(
        @JvmField val actionSrc: SourcePage,
        @JvmField val docId: String? = null,
        @JvmField val meta: String? = null,
        @JvmField val cType: String? = null,
        @JvmField val parentSrc: String? = null,
        @JvmField val extraInfo: Map<String, String>? = null
    ) {
        companion object {
            @JvmStatic
            fun from(actionSrc: SourcePage): Follow = Follow(actionSrc)

            /** Null without a document. */
            @JvmStatic
            @JvmOverloads
            fun fromNews(news: News?, actionSrc: SourcePage, extraInfo: Map<String, String>? = null): Follow? {
                news ?: return null
                return Follow(actionSrc, news.docid, news.log_meta, news.cType, null, extraInfo)
            }

            @JvmStatic
            @JvmOverloads
            fun fromSocialProfile(profile: SocialProfile?, actionSrc: SourcePage, parentSrc: String? = null): Follow =
                Follow(actionSrc, parentSrc = parentSrc)

            /** A follow from a comment's author line; [source] is the comment list's source. */
            @JvmStatic
            fun fromComment(comment: Comment, source: String?): Follow =
                Follow(SourcePage.FOLLOW_TO_COMMENT, comment.docid, parentSrc = source)

            @JvmStatic
            fun fromSearchMP(): Follow = Follow(SourcePage.SEARCH_MP)
        }
    }
}
