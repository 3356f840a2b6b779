/*
 * Fills one mutable News object in place from a single feed-item JSONObject. fromJson first
 * settles identity and content type: plain articles are keyed by docid, and every other ctype must
 * yield a card from CardHelper, otherwise parsing stops with the object only partly filled. After
 * that it copies many flat fields and hands nested sections to private parse* helpers, which all
 * write into the same News instance, so the order of calls matters (parseEmojis reads data.up, set
 * earlier). The ad-targeting category logic is also exposed through getCustomTargetingParams for
 * reuse.
 */
package com.renteto.data

import android.text.TextUtils
import app.ads.AdLog
import app.util.GsonHolder
import app.util.JsonUtils
import app.util.TextFormatUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renteto.ParticleApplication
import com.renteto.data.card.CardHelper
import com.renteto.data.card.EventMetaParam
import com.renteto.data.card.HotCommentInfo
import com.renteto.data.comment.Comment
import com.renteto.data.local.toppicks.LocalTopPicksEditorInfo
import com.renteto.data.video.Attrs
import com.renteto.data.video.PickedLocation
import com.renteto.data.video.UgcRedirectInfo
import com.renteto.data.video.VideoHashTag
import com.renteto.data.video.VideoMetadata
import com.renteto.data.video.VideoPromptSmallCard
import com.renteto.data.video.VideoRejectDetails
import com.renteto.feature.comment.emoji.bean.EmojiBean
import com.renteto.feature.comment.emoji.item.NBEmoji
import com.renteto.feature.comment.option.bean.ReportCommentInfo
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.content.social.bean.Badge
import com.renteto.feature.content.social.bean.CertificatedBadge
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.newslist.NewsEventTracker
import com.renteto.feature.subscription.data.MediaSubInfo
import com.renteto.feature.subscription.data.MediaSubSkuInfo
import com.renteto.feature.subscription.data.SubscriptionType
import com.renteto.feature.videocreator.post.api.Disclaimer
import flags.AdFeatureFlag
import media.MediaUrlChecker
import app.callbacks2.FormatUtil
import config.RemoteConfig
import java.lang.reflect.Type
import java.util.TreeMap
import org.json.JSONException
import org.json.JSONObject

object NewsParser {

    /**
     * Mutates data rather than returning a result; both early returns leave every later field at
     * whatever value data already held. Several helpers append to collections on data (mpTags,
     * authors, imageUrls, contextTags, tag lists), so those must already exist and parsing the
     * same News twice accumulates duplicates.
     */
    @JvmStatic
    fun fromJson(json: JSONObject, data: News) {
        val cType = json.optString("ctype")
        val docId = json.optString("docid")
        // A missing, empty or "news" ctype is treated as an article; it gets NEWS only with a
        // non-empty docid, otherwise UNKNOWN, which ends parsing at the next type check.
        if (cType.isNullOrEmpty() || cType == "news") {
            data.docid = docId
            data.contentType =
                if (!TextUtils.isEmpty(docId)) News.ContentType.NEWS else News.ContentType.UNKNOWN
        } else {
            // A null card means CardHelper does not handle this ctype, and the item is dropped
            // before even docid is assigned.
            val card = CardHelper.generateCard(json, cType)
            if (card != null) {
                data.card = card
            } else {
                return
            }
            // local_portal_module items take module_id as their docid; the check further down
            // keeps the synthetic id from overwriting it, although that id is still computed.
            if (cType == "local_portal_module") {
                data.docid = json.optString("module_id", "")
            }
            // Cards without a docid get a synthetic one
            val finalDocId = if (docId.isNullOrEmpty()) {
                // The hash mixes in the current time, so parsing the same card JSON twice normally
                // produces two different ids.
                FormatUtil.generateId(
                    (json.toString() + System.currentTimeMillis()).hashCode(),
                    "FK_"
                )
            } else {
                docId
            }
            if (cType != "local_portal_module") {
                data.docid = finalDocId
            }
            // For cards the content type comes from the card itself, not from ctype.
            data.contentType = card.contentType
        }

        // Either branch can reach UNKNOWN here; such items keep only docid, card and contentType.
        if (data.contentType == News.ContentType.UNKNOWN) {
            return
        }
        val videoFile = json.optString("video_file")
        // An article that carries video_file has its card replaced by a "shortvideo" card; cards
        // built from other ctypes keep theirs.
        if (videoFile.isNotEmpty() && data.contentType == News.ContentType.NEWS) {
            data.card = CardHelper.generateCard(json, "shortvideo")
        }
        data.videoFile = videoFile

        // dtype defaults to -1 when absent, and that -1 is what gets recorded when the remote flag
        // is on.
        data.displayType = json.optInt("dtype", -1)
        if (RemoteConfig.PopupConfigStore.isEnabled(
                AdFeatureFlag.RECORD_C_TYPE_D_TYPE.key,
                AdFeatureFlag.RECORD_C_TYPE_D_TYPE.defaultValue
            )
        ) {
            NewsEventTracker.recordCTypeDType(data.cType, data.displayType)
        }
        data.transMeta = json.optString("trans_meta")
        if (json.has("drama_metadata")) {
            data.dramaMetadata = DramaMetadata.fromJson(json.optJSONObject("drama_metadata"))
        }
        // Any exception here is swallowed, leaving showAsBloomAds at its previous value.
        try {
            data.showAsBloomAds = json.optBoolean("show_as_bloom_ads")
        } catch (ignore: Exception) {
        }

        data.localBriefingTag = json.optString("loc_tag")
        data.localBriefingTagColor = json.optString("loc_tag_color")
        data.viewType = News.ViewType.valueFrom(json.optString("viewType"))
        data.date = json.optString("date")
        data.isSaved = json.optBoolean("is_like", false)
        data.commentCount = json.optInt("comment_count", 0)
        data.shareCount = json.optInt("share_count", 0)
        data.savedCount = json.optInt("like", 0)

        data.title = json.optString("title")
        // An empty title falls back to the message field.
        if (TextUtils.isEmpty(data.title)) {
            data.title = json.optString("message")
        }
        data.summary = json.optString("summary")
        // parseSummary keeps the linkified form of the summary, with links opening in
        // ParticleWebViewActivity, while summary keeps the raw text.
        data.parseSummary = TextFormatUtils.linkifyHtml(
            ParticleWebViewActivity::class.java,
            data.summary
        )
        data.label = json.optString("label")
        data.isLocalNews = json.optBoolean("is_local_news", false)
        if (json.has("favicon_id")) {
            data.favicon_id = json.optString("favicon_id")
        }
        parsePostCommentOriginNewsInfo(json, data)
        parseImageInfo(json, data)
        data.mediaInfo = parseMediaInfo(json)

        parsePromptInfo(json, data)
        parseVideoInfo(json, data)

        parseCtx(json, data)
        parseInteractStates(json, data)

        data.feedbackFlag = json.optBoolean("feedback", false)
        data.content = json.optString("content")
        data.enableHybrid = json.optBoolean("enable_hybrid", false)
        // When content is present it is replaced by the whole item JSON text and hasOriginContent
        // is set, so content holds raw JSON from here on, not the article body.
        if (!TextUtils.isEmpty(data.content)) {
            data.content = json.toString()
            data.hasOriginContent = true
        }
        data.channelId = json.optString("channel_id")
        data.channelName = json.optString("channel_name")
        data.source = json.optString("source")
        data.url = json.optString("url")
        data.ampUrl = json.optString("amp")
        data.cacheType = json.optString("cache_type")
        data.clearPopup = json.optBoolean("clear_popup");

        // Only entries whose type is 0 are used; if several match, the script of the last one
        // wins, and non-object entries are skipped.
        if (json.has("clear_popup_list")) {
            var jArray = json.optJSONArray("clear_popup_list")
            if (jArray != null) {
                for (i in 0..jArray.length()) {
                    var tb = jArray.optJSONObject(i)
                    if (tb != null) {
                        when (tb.optInt("type")) {
                            0 -> {
                                data.clearPopupScript = tb.optString("script", "")
                            }
                        }
                    }
                }
            }
        }


        val moreSectionOffset = json.optInt("more_section_offset")
        data.moreSectionOffset = moreSectionOffset
        data.referer = json.optString("referer")

        data.premium = json.optBoolean("premium", false)
        data.mediaSubscriptionType = SubscriptionType.fromString(
            json.optString("media_subscription_type")
        )
        data.mediaDesc = json.optString("media_desc")
        data.mediaPosts = json.optLong("media_posts")
        val subSkuArray = json.optJSONArray("media_sub_sku_infos")
        var subSkuInfo: MediaSubSkuInfo? = null
        // Only the first SKU entry is kept; an empty or missing array stores null.
        if (subSkuArray != null && subSkuArray.length() > 0) {
            val item = subSkuArray.optJSONObject(0)
            if (item != null) {
                subSkuInfo = Gson().fromJson(item.toString(), MediaSubSkuInfo::class.java)
            }
        }
        data.mediaSubSkuInfo = subSkuInfo
        val mediaSubInfo = json.optJSONObject("media_sub_info")
        // A missing media_sub_info clears any earlier value to null.
        data.mediaSubInfo = if (mediaSubInfo != null) {
            Gson().fromJson(mediaSubInfo.toString(), MediaSubInfo::class.java)
        } else {
            null
        }
        data.mp_location = json.optString("mp_location")
        data.mp_full_article = json.optBoolean("mp_full_article", false)
        data.bookmarkDisabled = json.optBoolean("bookmark_disabled", false)
        data.mpSourceType = json.optString("mp_source_type")

        // Entries with blank names are skipped, and a missing id falls back to the tag name, e.g.
        // {"name":"food"} becomes VideoHashTag("food", "food").
        if (json.has("mp_tags_manual")) {
            json.optJSONArray("mp_tags_manual")?.let { jArray ->
                for (i in 0..jArray.length()) {
                    jArray.optJSONObject(i)?.let { tb ->
                        val name = tb.optString("name")
                        if (!name.isBlank()) {
                            val id = tb.optString("id", name)
                            data.mpTags.add(VideoHashTag(name, id))
                        }
                    }
                }
            }
        }
        if (json.has("authors")) {
            json.optJSONArray("authors")?.let { jArray ->
                for (i in 0 until jArray.length()) {
                    // optString never returns null, so every element is added, with non-string
                    // elements stored as their string form.
                    jArray.optString(i)?.let { data.authors.add(it) }
                }
            }
        }

        if (json.has("disclaimers")) {
            json.optJSONArray("disclaimers")?.let {
                // A null result from GsonHolder is replaced by an empty Disclaimer, so the list
                // stays the same length as the JSON array.
                data.disclaimers = ArrayList<Disclaimer>().apply {
                    for (i in 0 until it.length()) this.add(
                        (GsonHolder.fromJson(Disclaimer::class.java, it.optJSONObject(i).toString())
                            ?: Disclaimer("", "", "", null))
                    )
                }
            }
        }
        // These fields are only assigned when their key exists, so absent keys leave earlier
        // values in place.
        if (json.has("media_type")) {
            data.mediaType = json.optString("media_type")
        }
        if (json.has("cmt_disabled")) {
            data.cmtDisabled = json.optBoolean("cmt_disabled")
        }
        if (json.has("editorRecommend")) {
            json.optJSONObject("editorRecommend")?.let {
                data.editorRecommend =
                    GsonHolder.fromJson(LocalTopPicksEditorInfo::class.java, it.toString())
            }
        }

        json.optJSONObject("event_meta")?.let {
            data.eventMetaParam = EventMetaParam.fromJson(it)
        }

        // up is read before parseEmojis, which uses it as a floor for the thumbs-up count.
        data.up = json.optInt("up", 0)
        data.isUp = json.optBoolean("is_up", false)
        data.down = json.optInt("down", 0)
        data.isDown = json.optBoolean("is_down", false)
        data.mpPostType = json.optString("mp_post_type")
        data.noAds = json.optBoolean("no_ads", false)
        // Only "manual" sets fromMediaPlatform; other values never reset it to false.
        if (data.mpPostType == "manual") {
            data.fromMediaPlatform = true
        }
        // The contextMeta object passed on the next line may be null, and parseContextMeta returns
        // at once in that case.
        data.customTargetingParams = getCustomTargetingParams(json)
        (json.optJSONObject("contextMeta")).let { parseContextMeta(it, data) }
        // The array is stored as its JSON text, or null when the key is absent.
        data.originImageUrls =
            json.optJSONArray("origin_image_urls")?.toString()
        data.categories = getCategories(json)
        data.endingWords = json.optString("ending_words")
        parseDebugTag(json, data)
        parseEmojis(json, data)
        parseVideoUgc(json, data)
        parseUrlBlockList(json, data)
        data.recReason = json.optString("rec_reason")
        data.nbid = json.optString("nbid")
        parseCommentArea(json, data)
        parsePreferenceCard(json, data)
        parseJournalistInfos(json, data)
    }

    /**
     * Returns the keys of text_category.first_cat in the JSON object's iteration order, ignoring
     * their weights; an empty list when either level is missing.
     */
    private fun getCategories(content: JSONObject): List<String> {
        val categories = ArrayList<String>()
        val categoriesJson = content.optJSONObject("text_category")
        if (categoriesJson != null) {
            val firstCat = categoriesJson.optJSONObject("first_cat")
            if (firstCat != null) {
                val iter = firstCat.keys()
                while (iter.hasNext()) {
                    val key = iter.next()
                    categories.add(key)
                }
            }
        }
        return categories
    }

    @JvmStatic
    fun getCustomTargetingParams(content: JSONObject): MutableMap<String, Any?> {
        val customTargetingParams = mutableMapOf<String, Any?>()
        val categoriesJson = content.optJSONObject("text_category")
        if (categoriesJson != null) {
            AdLog.logTimeout("Article category: $categoriesJson")
            val firstCat = categoriesJson.optJSONObject("first_cat")
            if (firstCat != null) {
                val primaryFirstCategory = getPrimaryFirstCategory(firstCat)
                if (!primaryFirstCategory.isEmpty()) {
                    customTargetingParams["article_first_cat"] = primaryFirstCategory
                }
            }
        }
        return customTargetingParams
    }

    // Keeps the highest-weighted category whose weight reaches its targeting threshold
    private fun getPrimaryFirstCategory(categories: JSONObject): List<String> {
        // Keyed by weight, so two qualifying categories with equal weights share one entry, and
        // the key read later replaces the earlier one.
        val categoriesOrder = LinkedHashMap<Double, String>()
        val iter = categories.keys()
        // Thresholds are looked up with the normalized key, but the key stored in the result is
        // the original, unnormalized one.
        val targetingCat =
            ParticleApplication.instance.adTargetingCategories
        while (iter.hasNext()) {
            val key = iter.next()
            if (targetingCat != null && targetingCat.containsKey(MediaUrlChecker.normalize(key))) {
                try {
                    // getDouble throws for non-numeric weights; the catch below simply skips that
                    // category.
                    val catWeight = categories.getDouble(key)
                    var threshold: Double? =
                        targetingCat.get(MediaUrlChecker.normalize(key)) as Double?
                    if (threshold != null) {
                        // Example: first_cat {"Sports":0.8,"Politics":0.6} with thresholds 0.5 and
                        // 0.7 keeps only Sports, since 0.6 < 0.7; the result is ["Sports"].
                        if (catWeight >= threshold) {
                            categoriesOrder[catWeight] = key
                        }
                    }
                } catch (ex: JSONException) {
                }
            }
        }
        // Reversed comparison sorts weights in descending order, so first() below is the
        // highest-weighted qualifying category.
        var sortOrder: Comparator<Double> =
            Comparator { a, b -> compareValues(b, a) }
        val sortedCategories = TreeMap<Double, String>(sortOrder)
        sortedCategories.putAll(categoriesOrder)
        var categoriesStr: Collection<String> = sortedCategories.values
        val selectedCategory = ArrayList<String>()
        if (categoriesStr.isNotEmpty()) {
            val t = categoriesStr.first()
            selectedCategory.add(t)
        }
        categoriesStr = selectedCategory
        return categoriesStr.toList()
    }

    /**
     * comments and hotCommentInfo are only replaced when their keys are present; the list can hold
     * nulls where GsonHolder returned null for an element.
     */
    private fun parseCommentArea(json: JSONObject, data: News) {
        json.optJSONArray("comments")?.let {
            val list = mutableListOf<Comment?>()
            for (i in 0 until it.length()) {
                list += GsonHolder.fromJson(Comment::class.java, it[i].toString())
            }
            data.comments = list
        }
        json.optJSONObject("hot_cmt_info")?.let {
            data.hotCommentInfo = GsonHolder.fromJson(HotCommentInfo::class.java, it.toString())
        }
    }

    /**
     * Tags from "tags" and "displayTags" both go into contextTags; fromId ends up as the id of the
     * last tag with a non-null id, with displayTags read after tags.
     */
    private fun parseContextMeta(metaJson: JSONObject?, data: News) {
        metaJson ?: return
        metaJson.optJSONArray("tags")?.let {
            for (i in 0 until it.length()) {
                val tjson = it.optJSONObject(i)
                NewsTag.fromJson(tjson)?.let { tag ->
                    data.contextTags.add(tag)
                    if (tag.id != null) {
                        data.fromId = tag.id
                    }
                }
            }
        }

        metaJson.optJSONArray("displayTags")?.let {
            for (i in 0 until it.length()) {
                val tjson = it.optJSONObject(i)
                NewsTag.fromJson(tjson)?.let { tag ->
                    data.contextTags.add(tag)
                    if (tag.id != null) {
                        data.fromId = tag.id
                    }
                    // channel_desc display tags are kept in contextTags and also added to
                    // notInterestTags.
                    if (tag.type == "channel_desc") {
                        data.notInterestTags.add(tag)
                    }
                }
            }
        }

        metaJson.optJSONObject("rateTags")?.let { json ->
            data.rateTagInfo = GsonHolder.fromJson(RateTagInfo::class.java, json.toString())
        }

        // The TypeToken keeps the generic List<ReportCommentInfo> type for Gson;
        // reportCommentInfos is assigned on every call, overwriting any earlier value.
        val type: Type = object : TypeToken<List<ReportCommentInfo>>() {}.type
        val reportCommentInfo: List<ReportCommentInfo>? =
            GsonHolder.fromJsonType(metaJson.optJSONArray("report_info")?.toString(), type)
        data.reportCommentInfos = reportCommentInfo

        metaJson.optJSONArray("negTags")?.let {
            for (i in 0 until it.length()) {
                val tjson = it.optJSONObject(i)
                NewsTag.fromJson(tjson)?.let { tag ->
                    if (tag.type == "7") {
                        data.reportTags.add(tag)
                    } else if (tag.type == "14") {
                        data.reportVideoTags.add(tag)
                    } else {
                        data.negativeTags.add(tag)
                    }
                }
            }
        }

        data.internalTag = metaJson.optString("condition")
        data.ctxKey = metaJson.optString("key")
    }

    /**
     * An object-valued ctx is stored as JSON text, a string-valued one as that string, and a
     * missing one as an empty string.
     */
    private fun parseCtx(json: JSONObject, data: News) {
        json.optJSONObject("ctx")?.let {
            data.ctx = it.toString()
        } ?: run {
            data.ctx = json.optString("ctx")
        }
        data.log_meta = json.optString("meta")
        // log_meta falls back to module_log_meta when meta is missing or empty.
        if (data.log_meta.isNullOrEmpty()) {
            data.log_meta = json.optString("module_log_meta")
        }
    }

    private fun parseDebugTag(json: JSONObject, data: News) {
        // Condition and key are read from ctx here, unlike parseContextMeta, which reads them from
        // contextMeta; missing parts appear as the text "null" in the string.
        data.debugTag = "docId = ${json.optString("docid")}, \n" +
                "cond = (${json.optJSONObject("ctx")?.optString("condition")}, " +
                "${json.optJSONObject("ctx")?.optString("key")}), \n" +
                "poi = ${json.optJSONArray("poi")}, \n" +
                "cat = ${json.optJSONObject("contextMeta")?.optJSONArray("category")}"
    }

    /**
     * emojis is reset to a new list on every call, while totalEmojiCount is only added to.
     * Example: up = 5 with a thumbs-up entry of 3 and another known emoji of 2 gives thumbs-up 5
     * and adds 7 to the total.
     */
    private fun parseEmojis(json: JSONObject, data: News) {
        var hasThumbUp = false
        data.emojis = ArrayList()
        json.optJSONArray("emoji_count")?.let {
            for (i in 0 until it.length()) {
                val item = it.optJSONObject(i) ?: continue
                val emoji = EmojiBean(
                    item.optString("emoji_id", ""),
                    item.optInt("count", 0)
                )
                // Ids that NBEmoji does not recognise are dropped and do not count toward the
                // total.
                val e = NBEmoji.get(emoji.id)
                if (e != null) {
                    if (e == NBEmoji.THUMB_UP) {
                        hasThumbUp = true
                        emoji.count = emoji.count.coerceAtLeast(data.up)
                    }
                    data.totalEmojiCount += emoji.count
                    data.emojis.add(emoji)
                }
            }
        }
        // With no thumbs-up entry but positive up votes, a thumbs-up emoji carrying the up count
        // is appended.
        if (!hasThumbUp && data.up > 0) {
            data.emojis.add(EmojiBean(NBEmoji.THUMB_UP.id, data.up))
            data.totalEmojiCount += data.up
        }
    }

    /**
     * imageUrls is appended to, not replaced, and entries that are not strings become their string
     * form.
     */
    private fun parseImageInfo(json: JSONObject, data: News) {
        data.image = json.optString("image")
        json.optJSONArray("image_urls")?.let {
            for (i in 0 until it.length()) {
                data.imageUrls.add(it.optString(i))
            }
        }
        // imageSize is set only when image_sizes has an entry keyed by the main image URL that is
        // exactly [width, height], with both values positive.
        if (json.has("image_sizes") && !TextUtils.isEmpty(data.image)) {
            json.optJSONObject("image_sizes")?.let {
                it.optJSONArray(data.image)?.let { ja ->
                    if (ja.length() == 2) {
                        val width = ja.optInt(0)
                        val height = ja.optInt(1)
                        if (width > 0 && height > 0) {
                            data.imageSize = News.ImageSize(width, height)
                        }
                    }

                }
            }
        }
        // Whenever image_sizes exists, imageSizes is rebuilt from scratch with one entry per
        // listed image URL that has a valid [width, height] pair; invalid pairs are left out.
        json.optJSONObject("image_sizes")?.let { sizesMap ->
            data.imageSizes = HashMap<String, News.ImageSize>()
            data.imageUrls?.forEach { imgUrl ->
                sizesMap.optJSONArray(imgUrl)?.let { ja ->
                    if (ja.length() == 2) {
                        val width = ja.optInt(0)
                        val height = ja.optInt(1)
                        if (width > 0 && height > 0) {
                            data.imageSizes[imgUrl] = News.ImageSize(width, height)
                        }
                    }
                }
            }
        }
    }

    /**
     * interactStates is left unchanged when the key is missing.
     */
    private fun parseInteractStates(json: JSONObject, data: News) {
        var interactStatesJson = json.optJSONObject("interact_states")
        if (interactStatesJson != null) {
            data.interactStates =
                GsonHolder.fromJson(InteractStates::class.java, interactStatesJson.toString())
        }
    }

    /**
     * uniqueJournalist is built only when there is exactly one journalist entry; followed is true
     * only when that entry's followed equals 1.
     */
    private fun parseJournalistInfos(json: JSONObject, data: News) {
        json.optJSONArray("journalist_infos")?.let {
            val list = mutableListOf<JournalistInfo?>()
            for (i in 0 until it.length()) {
                list += GsonHolder.fromJson(JournalistInfo::class.java, it[i].toString())
            }
            data.journalistInfos = list
            if (data.journalistInfos.isNotEmpty() && data.journalistInfos.size == 1) {
                val journalistMediaInfo = SocialProfile()
                journalistMediaInfo.followed = data.journalistInfos[0].followed == 1
                journalistMediaInfo.mediaId = data.journalistInfos[0].media_id
                journalistMediaInfo.name = data.journalistInfos[0].media_name
                journalistMediaInfo.icon = data.journalistInfos[0].media_icon
                data.uniqueJournalist = journalistMediaInfo
            }
        }
    }

    /**
     * Returns null without media_id, so the caller clears mediaInfo for such items; followed is
     * true only for the value 1.
     */
    private fun parseMediaInfo(json: JSONObject): SocialProfile? {
        if (json.has("media_id")) {
            val mediaInfo = SocialProfile()
            mediaInfo.mediaId = json.optString("media_id")
            mediaInfo.name = json.optString("media_account")
            mediaInfo.icon = json.optString("media_icon")
            mediaInfo.horizontalIconLight = json.optString("media_horizontal_icon_light")
            mediaInfo.horizontalIconDark = json.optString("media_horizontal_icon_dark")
            mediaInfo.tagline = json.optString("tagline")
            mediaInfo.followerCount = json.optLong("follower_count")
            mediaInfo.followed = JsonUtils.optInt(json, "followed", 0) == 1
            mediaInfo.mpSourceType = json.optString("mp_source_type")
            json.optJSONArray("badges")?.let {
                for (i in 0 until it.length()) {
                    val item = it.optJSONObject(i)
                    if (item != null) {
                        // Badges that parse to null are skipped; non-object entries are skipped
                        // before parsing.
                        Badge.parse(item)?.let { badge -> mediaInfo.badges.add(badge) }
                    }
                }
            }
            json.optJSONArray("certifications_badges")?.let {
                for (i in 0 until it.length()) {
                    val item = it.optJSONObject(i)
                    if (item != null) {
                        CertificatedBadge.parse(item)?.let { badge -> mediaInfo.certificatedBadges.add(badge) }
                    }
                }
            }
            return mediaInfo
        }
        return null
    }

    /**
     * media_account and media_icon are copied flat onto News here and read again into the
     * SocialProfile by parseMediaInfo.
     */
    private fun parsePostCommentOriginNewsInfo(json: JSONObject, data: News) {
        data.mediaAccount = json.optString("media_account")
        data.mediaIcon = json.optString("media_icon")
        data.publishTime = json.optString("publish_time")
    }

    /**
     * preferenceCard is only touched when the key holds an object.
     */
    private fun parsePreferenceCard(json: JSONObject, data: News) {
        if (json.has("preference_card")) {
            json.optJSONObject("preference_card")?.let {
                data.preferenceCard = NewsPreferenceCard.fromJSON(it)
            }
        }
    }

    /**
     * The small prompt card is only set when prompt_info is a JSON object.
     */
    private fun parsePromptInfo(json: JSONObject, data: News) {
        if (json.has("prompt_info")) {
            json.optJSONObject("prompt_info")?.let {
                data.videoPromptSmallCard = GsonHolder.fromJson(
                    VideoPromptSmallCard::class.java,
                    it.toString()
                )
            }
        }
    }

    /**
     * Missing or null elements become empty strings, so the list keeps the array's length.
     */
    private fun parseUrlBlockList(json: JSONObject, data: News) {
        json.optJSONArray("blacklist_url_patterns")?.let {
            val urlBlockList = ArrayList<String>()
            for (i in 0 until it.length()) {
                urlBlockList.add(it.optString(i, ""))
            }
            data.urlBlockList = urlBlockList
        }
    }

    /**
     * videoMetadata keeps its previous value when video_metadata is not an object.
     */
    private fun parseVideoInfo(json: JSONObject, data: News) {
        data.hasVideo = json.optBoolean("has_video", false)
        data.post_id = json.optString("post_id")
        data.sensitive = json.optBoolean("sensitive", false)
        data.isSensitiveVideo = json.optBoolean("sensitive_video_content", false)
        json.optJSONObject("video_metadata")?.let {
            data.videoMetadata = GsonHolder.fromJson(VideoMetadata::class.java, it.toString())
        }
    }

    /**
     * Each nested UGC object is assigned only when present and an object; the flat fields below
     * are always overwritten, with 0 or false as defaults.
     */
    private fun parseVideoUgc(json: JSONObject, data: News) {
        if (json.has("picked_location")) {
            json.optJSONObject("picked_location")?.let {
                data.pickedLocation = GsonHolder.fromJson(PickedLocation::class.java, it.toString())
            }
        }
        if (json.has("reject_details")) {
            json.optJSONObject("reject_details")?.let {
                data.videoRejectDetails =
                    GsonHolder.fromJson(VideoRejectDetails::class.java, it.toString())
            }
        }
        if (json.has("ugc_redirect_info")) {
            json.optJSONObject("ugc_redirect_info")?.let {
                data.ugcRedirectInfo = GsonHolder.fromJson(UgcRedirectInfo::class.java, it.toString())
            }
        }
        if (json.has("attrs")) {
            json.optJSONObject("attrs")?.let {
                data.attrs = GsonHolder.fromJson(Attrs::class.java, it.toString())
            }
        }
        data.titleImmersive = json.optString("title_immersive")
        data.auditStatus = json.optInt("audit_status")
        data.inProgress = json.optBoolean("in_progress", false)
        data.horizontalVideo = json.optBoolean("horizontal_video", false)
    }
}
