/*
 * Builds ReportEntity records, the element type CheckViewPayload collects, from either a feed News
 * item or a Comment. NewsFactory.fromNews first copies generic counters and display fields from
 * the News, then picks a type string, then fills id, meta and module details from the class of
 * card behind the item, so later setters overwrite values set earlier. fromComment in the
 * companion copies per-comment counts and flags and takes meta, push id, page id, source and doc
 * id from the shared CommentTrackHelper.CommonParams. Fields that no path sets stay null in the
 * record.
 */
package app.feed.tracking

import android.text.TextUtils
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renteto.data.News
import com.renteto.data.account.InterestInfoV1
import com.renteto.data.card.AskNBCard
import com.renteto.data.card.Card
import com.renteto.data.card.ContactsModuleVerticalCard
import com.renteto.data.card.FeedCommentCard
import com.renteto.data.card.LocalNewsVideoModuleCard
import com.renteto.data.card.NewsModuleCard
import com.renteto.data.card.NewsModuleVerticalCard
import com.renteto.data.card.PoliticalMedia
import com.renteto.data.card.PromptCard
import com.renteto.data.card.PromptPoliticalBiasSelection
import com.renteto.data.card.TopicSelectionCard
import com.renteto.data.card.UGCShortPostCarouselCard
import com.renteto.data.card.VideoModuleHorizontalCard
import com.renteto.data.card.ZestRedirectCard
import com.renteto.data.comment.Comment
import com.renteto.data.location.LocationMgr
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.google.gson.annotations.SerializedName

/**
 * One analytics record for a feed card or a comment, serialized by field name through the SerializedName
 * annotations. Every field starts null, and a field left null stays null unless a setter or
 * factory fills it.
 */
class ReportEntity {
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("id")
    private var id: String? = null

    @SerializedName("docid")
    private var docid: String? = null

    @SerializedName("meta")
    private var meta: String? = null

    /**
     * No setter writes push id, so only fromComment fills it and News records leave it null.
     */
    @SerializedName("push_id")
    private var pushId: String? = null

    @SerializedName("duration_ms")
    private var durationMs: Long? = null

    @SerializedName("ctype")
    private var ctype: String? = null

    @SerializedName("dtype")
    private var dtype: Int? = null

    @SerializedName("thumb_ups")
    private var thumbUps: Int? = null

    @SerializedName("thumb_downs")
    private var thumbDowns: Int? = null

    @SerializedName("replies")
    private var replies: Int? = null

    @SerializedName("comments")
    private var comments: Int? = null

    @SerializedName("comment_src")
    private var commentSrc: String? = null

    @SerializedName("shares")
    private var shares: Int? = null

    @SerializedName("offset")
    private var offset: Int? = null

    @SerializedName("page_id")
    private var pageId: String? = null

    /**
     * The is_* flags, like comment_src and withImage, have no setters and are filled only by
     * fromComment.
     */
    @SerializedName("is_collapsed")
    private var isCollapsed: Boolean? = null

    @SerializedName("is_hot")
    private var isHot: Boolean? = null

    @SerializedName("is_author")
    private var isAuthor: Boolean? = null

    @SerializedName("is_author_liked")
    private var isAuthorLiked: Boolean? = null

    @SerializedName("is_author_replied")
    private var isAuthorReplied: Boolean? = null

    @SerializedName("is_manual_top")
    private var isManualTop: Boolean? = null

    @SerializedName("section")
    private var section: String? = null

    @SerializedName("location")
    private var location: String? = null

    @SerializedName("prime_location_zip")
    private var primeLocationZip: String? = null

    @SerializedName("module_name")
    private var moduleName: String? = null

    @SerializedName("module_title")
    private var moduleTitle: String? = null

    @SerializedName("module_description")
    private var moduleDescription: String? = null

    @SerializedName("question_name")
    private var questionName: String? = null

    @SerializedName("question_type")
    private var questionType: String? = null

    @SerializedName("question_display_name")
    private var questionDisplayName: String? = null

    @SerializedName("ask_ids")
    private var askIds: String? = null

    @SerializedName("withImage")
    private var withImage: Boolean? = null

    @SerializedName("source")
    private var source: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("topics")
    private var topics: String? = null

    @SerializedName("topics_lines")
    private var topicsLines: Int? = null

    @SerializedName("topics_number")
    private var topicsNumber: Int? = null

    /**
     * Starts null, and within this class it is only ever set to false, through resetTopicsDtype;
     * nothing writes true.
     */
    @SerializedName("topics_dtype")
    private var topicsDtype: Boolean? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Within this class only the TopicSelectionCard branch of fromNews calls this, so
     * topic-selection records carry false here while records from the other branches keep null.
     */
    fun resetTopicsDtype() {
        topicsDtype = false
    }

    fun setTopics(topics: String?) {
        this.topics = topics
    }

    fun setTopicsLines(topicsLines: Int?) {
        this.topicsLines = topicsLines
    }

    fun setTopicsNumber(topicsNumber: Int?) {
        this.topicsNumber = topicsNumber
    }

    fun setQuestionName(questionName: String?) {
        this.questionName = questionName
    }

    fun setQuestionType(questionType: String?) {
        this.questionType = questionType
    }

    fun setQuestionDisplayName(questionDisplayName: String?) {
        this.questionDisplayName = questionDisplayName
    }

    fun setModuleDescription(moduleDescription: String?) {
        this.moduleDescription = moduleDescription
    }

    fun setType(type: String?) {
        this.type = type
    }

    fun setId(id: String?) {
        this.id = id
    }

    fun setDocid(docid: String?) {
        this.docid = docid
    }

    fun setMeta(meta: String?) {
        this.meta = meta
    }

    fun setDurationMs(durationMs: Long?) {
        this.durationMs = durationMs
    }

    fun getCtype(): String? {
        return ctype
    }

    fun setCtype(ctype: String?) {
        this.ctype = ctype
    }

    fun getDtype(): Int? {
        return dtype
    }

    fun setDtype(dtype: Int?) {
        this.dtype = dtype
    }

    fun setThumbUps(thumbUps: Int?) {
        this.thumbUps = thumbUps
    }

    fun setThumbDowns(thumbDowns: Int?) {
        this.thumbDowns = thumbDowns
    }

    fun setReplies(replies: Int?) {
        this.replies = replies
    }

    fun setComments(comments: Int?) {
        this.comments = comments
    }

    fun setShares(shares: Int?) {
        this.shares = shares
    }

    fun setOffset(offset: Int?) {
        this.offset = offset
    }

    fun setLocation(location: String?) {
        this.location = location
    }

    fun setPrimeLocationZip(zip: String?) {
        this.primeLocationZip = zip
    }

    fun setModuleName(moduleName: String?) {
        this.moduleName = moduleName
    }

    fun setSource(source: String?) {
        this.source = source
    }
    fun setModuleTitle(title: String?) {
        this.moduleTitle = title
    }
    fun setPageId(pageId: String?) {
        this.pageId = pageId
    }

    /**
     * JvmStatic on fromNews lets Java callers write NewsFactory.fromNews without going through
     * INSTANCE.
     */
    object NewsFactory {

        @JvmStatic
        fun fromNews(news: News, durationMs: Long): ReportEntity {
            val reportEntity = ReportEntity()
            reportEntity.setCtype(news.getCType())
            // This must stay before the type selection, which reads the display type back through
            // getDtype to detect the value 48.
            reportEntity.setDtype(news.displayType)
            reportEntity.setDurationMs(durationMs)
            // This is only a default meta: most module and prompt card branches replace it with
            // the card's own log meta, which may be null, while political media records keep it.
            reportEntity.setMeta(news.log_meta)
            // The FEED_COMMENT branch below overwrites these thumb counts with the card's like and
            // dislike counts.
            reportEntity.setThumbUps(news.up)
            reportEntity.setThumbDowns(news.down)
            reportEntity.setComments(news.commentCount)
            reportEntity.setShares(news.shareCount)
            reportEntity.setOffset(news.positionInList)

            // display type 48 marks reaction cards
            reportEntity.setType(
                if (news.contentType.isModule) {
                    "module"
                } else if (news.contentType.isPrompt) {
                    "feed_prompt"
                } else if (news.contentType == News.ContentType.POLITICAL_PROMPT_DOC) {
                    "media_account"
                } else if (news.contentType == News.ContentType.FEED_COMMENT) {
                    "feed_comment"
                } else if (news.contentType == News.ContentType.UGC_SHORT_POST && reportEntity.getDtype() == 48) {
                    "reaction_short_post"
                } else if (news.contentType == News.ContentType.NATIVE_VIDEO && reportEntity.getDtype() == 48) {
                    "reaction_native_video"
                } else if (news.contentType == News.ContentType.COMMUNITY && reportEntity.getDtype() == 48) {
                    "reaction_community_post"
                } else {
                    "doc"
                }
            )

            // These branches test content types in the same order as the type selection above.
            // isModule and isPrompt win before the exact content-type checks. A reaction-typed
            // item falls through to the final else, so its id is still the News docid. For
            // example, a UGC_SHORT_POST with display type 48 gets type reaction_short_post, one
            // with display type 7 gets doc, and both take the else branch here.
            if (news.contentType.isModule) {
                // Module cards are matched by class and the first match wins; each class exposes
                // id, name and meta under its own property names.
                if (news.card is NewsModuleCard) {
                    val newsModuleCard = news.card as NewsModuleCard
                    reportEntity.setId(newsModuleCard.moduleId)
                    reportEntity.setMeta(newsModuleCard.logMeta)
                    reportEntity.setModuleName(newsModuleCard.moduleName)
                } else if (news.card is NewsModuleVerticalCard) {
                    val newsModuleVerticalCard = news.card as NewsModuleVerticalCard
                    reportEntity.setId(newsModuleVerticalCard.moduleId)
                    reportEntity.setModuleName(newsModuleVerticalCard.moduleName)
                    // Only the multi_location vertical module adds location fields. A missing zip
                    // parameter becomes an empty string and skips the lookup, leaving location
                    // null; the name is also null when LocationMgr finds no location for the zip.
                    // The prime zip is set either way from the current location, and is null when
                    // there is none.
                    if ("multi_location" == newsModuleVerticalCard.moduleId) {
                        val zip =
                            newsModuleVerticalCard.paramsMap["zip"] as String?
                                ?: ""
                        if (zip.isNotEmpty()) {
                            reportEntity.setLocation(LocationMgr.getInstance().getLocationByZipCode(zip)?.name)
                        }
                        reportEntity.setPrimeLocationZip(LocationMgr.getInstance().currentLocation?.postalCode)
                    }
                    reportEntity.setMeta(newsModuleVerticalCard.logMeta)
                } else if (news.card is AskNBCard) {
                    val card = news.card as AskNBCard
                    reportEntity.setModuleName(card.contentType.toString())
                    reportEntity.setModuleTitle(card.cardTitle)
                    reportEntity.setModuleDescription(card.description)
                    reportEntity.setId(card.moduleId)
                    reportEntity.setMeta(card.moduleLogMeta)
                    // The prompt ids are joined with commas and nothing around them: prompts with
                    // ids a1 and b2 give a1,b2, and an empty prompt list gives an empty string
                    // rather than null.
                    reportEntity.setAskIds(
                        card.promptList.map { promptBean ->
                            promptBean.id
                        }.joinToString(",", prefix = "", postfix = "")
                    )
                } else if (news.card is VideoModuleHorizontalCard) {
                    val newsModuleVerticalCard = news.card as VideoModuleHorizontalCard
                    reportEntity.setId(newsModuleVerticalCard.moduleId)
                    reportEntity.setModuleName(newsModuleVerticalCard.moduleName)
                    reportEntity.setMeta(newsModuleVerticalCard.logMeta)
                } else if (news.card is UGCShortPostCarouselCard) {
                    val card = news.card as UGCShortPostCarouselCard
                    // When card.data is null, id, module name and meta all become null, which also
                    // erases the log meta copied from the News earlier.
                    reportEntity.setId(card.data?.moduleId)
                    reportEntity.setModuleName(card.data?.moduleName)
                    reportEntity.setMeta(card.data?.logMeta)
                } else if (news.card is LocalNewsVideoModuleCard) {
                    val card = news.card as LocalNewsVideoModuleCard
                    reportEntity.setId(card.moduleId)
                    reportEntity.setModuleName(card.moduleName)
                    reportEntity.setMeta(card.moduleLogMeta)
                } else if (news.card is ZestRedirectCard) {
                    val card = news.card as ZestRedirectCard
                    reportEntity.setId(card.module_id)
                    reportEntity.setModuleName(card.contentType.toString())
                    reportEntity.setMeta(card.module_log_meta)
                } else {
                    // An unmatched module card gets an empty id rather than null, keeps the News
                    // log meta and has no module name.
                    reportEntity.setId("")
                }
            } else if (news.contentType.isPrompt) {
                // Prompt items first get generic values: id feed_prompt, the current location's
                // zip, and the ctype as module name. The card branches below overwrite only what
                // their class provides, so a ContactsModuleVerticalCard or an unmatched card keeps
                // the feed_prompt id and the ctype name.
                val location = LocationMgr.getInstance().getCurrentLocation()
                reportEntity.setId("feed_prompt")
                reportEntity.setPrimeLocationZip(location?.postalCode)
                reportEntity.setModuleName(news.getCType())
                if (news.card is PromptCard) {
                    val promptCard = news.card as PromptCard
                    reportEntity.setId(promptCard.moduleId)
                    reportEntity.setMeta(promptCard.logMeta)
                    reportEntity.setModuleName(promptCard.moduleName)
                } else if (news.card is TopicSelectionCard) {
                    reportEntity.resetTopicsDtype()
                    val topicSelectionCard = news.card as TopicSelectionCard
                    reportEntity.setMeta(topicSelectionCard.logMeta)
                    reportEntity.setId(topicSelectionCard.moduleId)
                    reportEntity.setModuleName(topicSelectionCard.moduleName)
                    reportEntity.setTopicsLines(topicSelectionCard.topicsLines)
                    val interestInfoList = topicSelectionCard.interestInfoList
                    // When the interest list is null, topics and topics number stay null; an empty
                    // list gives topics number 0 and topics [].
                    if (interestInfoList != null) {
                        reportEntity.setTopicsNumber(interestInfoList.size)
                        val jsonArray = JsonArray()
                        for (interestInfo in interestInfoList) {
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("topic_display_name", interestInfo.name)
                            jsonObject.addProperty("topic_id", interestInfo.id)
                            jsonObject.addProperty("topic_offset", interestInfo.position)

                            // The condition key is added only when the interest has a non-null
                            // condition list, so it is absent rather than null otherwise.
                            val topicCondition: List<String>? = interestInfo.condition
                            if (topicCondition != null) {
                                val topicConditionArray = JsonArray()
                                for (condition in topicCondition) {
                                    topicConditionArray.add(condition)
                                }
                                jsonObject.add("condition", topicConditionArray)
                            }

                            jsonArray.add(jsonObject)
                        }
                        // The array is stored as its JSON text, so topics is serialized as one
                        // string value that holds JSON, not as a nested array. For example, one
                        // interest without a condition gives the text of a one-element array with
                        // keys topic_display_name, topic_id and topic_offset.
                        reportEntity.setTopics("" + jsonArray)
                    }
                } else if (news.card is PromptPoliticalBiasSelection) {
                    val pollitcbiiasCard = news.card as PromptPoliticalBiasSelection
                    reportEntity.setMeta(pollitcbiiasCard.logMeta)
                    reportEntity.setModuleName(pollitcbiiasCard.moduleName)
                    reportEntity.setId(pollitcbiiasCard.moduleId)
                } else if (news.card is ContactsModuleVerticalCard) {
                    val promptCard = news.card as ContactsModuleVerticalCard
                    reportEntity.setMeta(promptCard.logMeta)
                }
            } else if (news.contentType == News.ContentType.POLITICAL_PROMPT_DOC) {
                // This branch requires the card to be a PoliticalMedia, since the cast has no
                // is-check before it. source holds the ctype, and meta stays the News log meta.
                val media = news.card as PoliticalMedia
                reportEntity.setId(media.mediaId)
                reportEntity.setTitle(media.title)
                reportEntity.setSource(news.getCType())
            } else if (news.contentType == News.ContentType.FEED_COMMENT) {
                // Feed comment records carry two ids: id is the feed item's docid, while docid
                // comes from the card's ori_doc_info and is null when that is null. The reply
                // count is set only in this branch of fromNews.
                val card = news.card as FeedCommentCard
                reportEntity.setThumbUps(card.like)
                reportEntity.setThumbDowns(card.dislike)
                reportEntity.setReplies(card.reply_n)
                reportEntity.setId(news.docid)
                reportEntity.setDocid(card.ori_doc_info?.docid)
                reportEntity.setMeta(news.log_meta)
            } else {
                // Plain documents and all three reaction types land here and are identified by
                // their News docid.
                reportEntity.setId(news.docid)
                reportEntity.setMeta(news.log_meta)
            }
            return reportEntity
        }
    }

    fun setAskIds(askIds: String?) {
        this.askIds = askIds
    }

    /**
     * The private fields are assigned directly, which works because the companion sits inside the
     * class. ctype, dtype, offset and all module, question and topic fields stay null.
     */
    companion object {
        @JvmStatic
        fun fromComment(
            comment: Comment,
            durationMs: Long,
            commonParams: CommentTrackHelper.CommonParams
        ): ReportEntity {
            val reportEntity = ReportEntity()
            // TextUtils.isEmpty treats null and the empty string the same, so a comment with no
            // reply_id or an empty one is typed comment, and any other is typed reply.
            reportEntity.type = if (TextUtils.isEmpty(comment.reply_id)) "comment" else "reply"
            reportEntity.id = comment.id
            // meta, push id, page id, comment source and docid come from CommonParams rather than
            // the comment, so records built with the same params share these values.
            reportEntity.meta = commonParams.meta
            reportEntity.pushId = commonParams.pushId
            reportEntity.durationMs = durationMs
            reportEntity.thumbUps = comment.likeCount
            reportEntity.thumbDowns = comment.disLikeCount
            reportEntity.pageId = commonParams.pageId
            // The JSON names differ from the comment's own names here: is_collapsed takes isFolded
            // and is_manual_top takes isTop.
            reportEntity.isCollapsed = comment.isFolded
            reportEntity.isHot = comment.isHot
            reportEntity.isAuthor = comment.isAuthor
            reportEntity.isAuthorLiked = comment.isAuthorLiked
            reportEntity.isAuthorReplied = comment.isAuthorReplied
            reportEntity.isManualTop = comment.isTop
            reportEntity.commentSrc = commonParams.actionSrc
            // CollectionUtils.isEmpty is true for null as well as for an empty list, so withImage
            // is true only when the comment has at least one image.
            reportEntity.withImage = (!CollectionUtils.isEmpty(comment.images))
            reportEntity.docid = commonParams.docId
            return reportEntity
        }
    }
}
