/*
 * Holds the configuration of one ad slot, parsed from a JSON config object, together with the
 * native ad cards it serves and per-display state. The companion's fromJSON reads each entry of
 * "ads" into a NativeAdCard, records its placement id, and reads the slot settings, falling back
 * to defaults for absent keys. Callers then add targeting parameters and load extras (channel,
 * position, doc and session ids). Each one is stored or applied at that moment and copied to every
 * child already in ads, so children added later do not get it. nextCardForPrefetch uses position,
 * start and interval to build the card for the next in-feed slot.
 */
package com.renteto.data.card

import app.ads.AdEventParams
import app.ads.AdLog
import app.ads.AdSize2
import app.ads.AdUtils
import app.util.JsonUtils
import config.FeatureFlags
import bidding.WinningBid
import com.google.android.gms.ads.ResponseInfo
import com.renteto.data.News
import com.almevia.msp.api.MSPAd
import java.io.Serializable
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class AdListCard : Card(), Serializable {

    @Transient
    @JvmField
    var adDedupInfo: AdEventParams? = null

    @JvmField
    var uuid: String? = null

    @JvmField
    var name: String? = null

    @JvmField
    var slotName: String? = null

    @JvmField
    var contentUrl: String? = null

    @JvmField
    var neighboringContentUrls: List<String>? = null

    @JvmField
    var shouldPrefetch: Boolean = true

    @Transient
    @JvmField
    var isSlotImpressionReported: Boolean = false

    @Transient
    @JvmField
    var isRevenueImpressionReported: Boolean = false

    @JvmField
    var shownResponseInfo: ResponseInfo? = null

    @JvmField
    var shownWinningBid: WinningBid? = null


    @JvmField
    var filledAdSize: AdSize2? = null

    @Transient
    @JvmField
    var filledAdCard: NativeAdCard? = null

    @Transient
    @JvmField
    var filledAdId: String? = null

    @Transient
    @JvmField
    var filledAdSetId: String? = null

    @Transient
    @JvmField
    var filledAdRequestId: String? = null

    @JvmField
    @Transient
    var filledAdTitle: String? = null

    @JvmField
    @Transient
    var filledAdBody: String? = null

    @JvmField
    @Transient
    var filledAdvertiser: String? = null

    @JvmField
    @Transient
    var filledAdCreativeType: String? = null

    @JvmField
    @Transient
    var filledAdLoadedTimeMs: Long = 0

    @JvmField
    @Transient
    var filledAdInterScroller: Boolean = false

    @JvmField
    var adchoiceType: String? = null

    @JvmField
    var shownAdObjectId: String? = null

    /**
     * Children in config order; getChildren and size expose this same list.
     */
    @JvmField
    var ads: LinkedList<NativeAdCard> = LinkedList()

    /**
     * A LinkedHashSet keeps the order in which placement ids were first seen and stores a
     * duplicate id only once.
     */
    @JvmField
    var placements: MutableSet<String> = LinkedHashSet()

    /**
     * Stays -1 only on cards not built by fromJSON, which sets it to 0 when "start" is absent.
     */
    @JvmField
    var start: Int = -1

    @JvmField
    var startDistribution: List<Double>? = null

    @JvmField
    var end: Int = -1

    /**
     * fromJSON defaults this to 3. It is the divisor in addPositionToCustomTargetingParams, so it
     * must be nonzero when in-feed position targeting runs.
     */
    @JvmField
    var interval: Int = 0

    @JvmField
    var intervals: List<Int>? = null

    @JvmField
    var intervalDistribution: List<Double>? = null

    @JvmField
    var adRequestId: String? = null

    /**
     * fromJSON overwrites the default of 1 with optInt("dtype"), which is 0 when the key is
     * absent.
     */
    @JvmField
    var dtype: Int = 1

    @JvmField
    var adViewType: String? = null

    @JvmField
    var showAdIcon: Boolean = false

    @JvmField
    var showAdHeadline: Boolean = false

    @JvmField
    var showAdBody: Boolean = false

    @JvmField
    var showAdMedia: Boolean = false

    @JvmField
    var prefetch_distance: Int = 0

    @JvmField
    var timeout: Int = 0

    @JvmField
    var skipTimeout: Int = 0

    @JvmField
    var waitInSplash: Boolean = false

    @JvmField
    var inAppDisplay: Boolean = false

    @JvmField
    var isRelatedLateInit: Boolean = false

    @JvmField
    var inAppDisplaySlots: Set<String> = HashSet()

    @JvmField
    var inAppDisplayDelay: Int = 0

    /**
     * Whether to remove only the current slot rather than all slots.
     */
    @JvmField
    var isRemoveCurrentSlotOnly: Boolean = false

    @JvmField
    var bidding: Boolean = false

    @JvmField
    var newIsWinnerDecided: Boolean = false

    @JvmField
    var useMspSdk: Boolean = false

    @Transient
    @JvmField
    var loadedMspAd: MSPAd? = null

    @JvmField
    var enablePush: Boolean = false

    @JvmField
    var impressionLatencyMs: Long = 0

    @JvmField
    var prefetch: Boolean = false

    @JvmField
    var newBiddingPrefetch: Boolean = false

    @JvmField
    var adCardVisibleStartMs: Long = -1

    /**
     * Set only by addPositionToCustomTargetingParams while the position-targeting flag is on. It
     * is read by the debug log and by nextCardForPrefetch.
     */
    private var channelId: String? = null

    @JvmField
    var position: Int = -1

    @JvmField
    var newUpdateApsPrice: Boolean = false

    @JvmField
    var isAdClickable: Boolean = false

    /**
     * Int.MAX_VALUE is also the value fromJSON uses when "interstitial_impression_cap" is absent.
     */
    @JvmField
    var interstitialImpCap: Int = Int.MAX_VALUE

    @JvmField
    var disableInAppDisplayFaceBook: Boolean = false

    @JvmField
    var isImmersiveMultiFormat: Boolean = false

    /**
     * Set when a Google ("dfp") ad is configured with the app open display type.
     */
    @JvmField
    var isGoogleAppOpenAd: Boolean = false

    @JvmField
    var googleInlineMaxHeightEnabled: Boolean = false
    /**
     * Accumulates every targeting pair added to this card; adding an existing key replaces its
     * value.
     */
    private val customTargetingParamsMap = HashMap<String, Any?>()

    /**
     * Returns the backing map itself, typed as read-only, so it reflects later additions.
     */
    val customTargetingParams: Map<String, Any?>
        get() = customTargetingParamsMap

    /**
     * Each entry goes through the single-pair overload, so every pair is logged and forwarded to
     * the children one by one.
     */
    fun addCustomTargetingParams(params: Map<String, Any?>) {
        for ((key, value) in params) {
            addCustomTargetingParams(key, value)
        }
    }

    /**
     * Stores the pair and pushes it to each child currently in ads.
     */
    fun addCustomTargetingParams(key: String, value: Any?) {
        val logDebugInfo = String.format(
            Locale.US,
            "Add custom targeting params (%s, %s) to AdListCard. SlotName: %s, Position: %d, ChannelId: %s",
            key,
            value,
            slotName,
            position,
            channelId
        )
        AdLog.logDebug(logDebugInfo)
        customTargetingParamsMap[key] = value
        for (adCard in ads) {
            adCard.addCustomTargetingParam(key, value)
        }
    }

    /**
     * Only children whose adType is "nb" or "prebid" get the channel id and name as load extras;
     * other ad types are left unchanged.
     */
    private fun addChannelToNovaExtras(channelId: String?, channelName: String?) {
        for (adCard in ads) {
            if ("nb" == adCard.adType || "prebid" == adCard.adType) {
                adCard.addAdLoadExtraParam("channel_id", channelId)
                adCard.addAdLoadExtraParam("channel_name", channelName)
            }
        }
    }

    /**
     * The channel extras always reach the nb and prebid children. The "channel" targeting key is
     * skipped for channel ids "k1174" and "-999", but is still added when channelId is null.
     */
    fun addChannelToCustomTargetingParams(channelId: String?, channelName: String?) {
        addChannelToNovaExtras(channelId, channelName)
        if ("k1174" != channelId &&
            "-999" != channelId
        ) {
            addCustomTargetingParams("channel", channelName)
        }
    }

    /**
     * Every child gets docId and sessionId in its mesContext. "nb" and "prebid" children also get
     * doc_id as a load extra, and only "prebid" children get session_id.
     */
    fun addExtraParameters(docId: String?, sessionId: String?) {
        for (adCard in ads) {
            adCard.mesContext.also {
                it.contextId = docId
                it.sessionId = sessionId
            }
            if ("nb" == adCard.adType || "prebid" == adCard.adType) {
                adCard.addAdLoadExtraParam("doc_id", docId)
                if ("prebid" == adCard.adType) {
                    adCard.addAdLoadExtraParam("session_id", sessionId)
                }
            }
        }
    }

    /**
     * Does nothing while the flag is off, and channelId is recorded only when it is on. Position
     * is the ordinal of this slot among in-feed slots, using integer division. Example: start 2,
     * interval 3 and position 8 give (8-2)/3 = 2, and position 9 also gives 2.
     */
    fun addPositionToCustomTargetingParams(channelId: String?) {
        if (FeatureFlags.isEnabled("android.ads_pos_targeting", "true")) {
            if (INFEED_AD_NAME == slotName) {
                if (channelId == null || "-999" == channelId) {
                    addCustomTargetingParams("position", (position - start) / interval)
                }
            }
            this.channelId = channelId
        }
    }

    /**
     * A null slotName yields the empty string as the key.
     */
    fun getAuctionCacheKey(): String {
        return slotName ?: ""
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.AD_LIST
    }

    override fun getChildren(): LinkedList<NativeAdCard> {
        return ads
    }

    /**
     * True as soon as any child has deDupe set; an empty ads list yields false.
     */
    fun getDeDupeFlag(): Boolean {
        for (card in ads) {
            if (card.deDupe) return true
        }
        return false
    }

    /**
     * Returns this unless the flag is on, the slot is in-feed and channelId is null or "-999". In
     * that case it builds a fresh card from the channel's config, so it has a new uuid and a
     * timestamped name. Its position is advanced by one interval, for example 5 + 3 = 8, and
     * position targeting is applied to it. The !! throws NullPointerException when fromJSON
     * returns null, as it does for a null config or one without "ads".
     */
    fun nextCardForPrefetch(): AdListCard {
        if (!FeatureFlags.isEnabled("android.ads_pos_targeting", "true")) {
            return this
        }
        if (INFEED_AD_NAME == slotName) {
            if (channelId == null || "-999" == channelId) {
                fromJSON(AdUtils.getAdConfig(channelId))!!.let {
                    it.position = position + interval
                    it.addPositionToCustomTargetingParams(channelId)
                    return it
                }
            }
        }
        return this
    }

    fun setContentUrl(contentUrl: String?) {
        this.contentUrl = contentUrl
    }

    override fun size(): Int = ads.size

    companion object {
        /**
         * Changing this makes previously serialized cards fail to deserialize.
         */
        private const val serialVersionUID = 7L

        const val INFEED_AD_NAME = "in-feed"
        const val RELATED_AD_NAME = "related"
        const val ARTICLE_AD_NAME = "inside"
        const val TAB_AD_NAME = "tab"
        const val TAB_BANNER_AD_NAME = "tab-top"
        const val LOCAL_AD_NAME = "local"
        const val HUGE_AD_NAME = "huge"
        const val BANNER_AD_NAME = "article-top"
        const val INTERSTITIAL_AD_NAME = "article-interstitial"
        const val IMMERSIVE_VIDEO_AD_NAME = "immersive-video"
        const val NB_APPOPEN_AD_NAME = "nb-appopen"
        const val COMMENT_AD_NAME = "comment"

        /**
         * Always requests the timestamp suffix on name.
         */
        @JvmStatic
        fun fromJSON(o: JSONObject?): AdListCard? {
            return fromJSON(o, true)
        }

        /**
         * Returns null when o is null or has no "ads" array. A JSONException is caught and
         * printed, and the card is returned with only the fields set before the failure. For
         * example, if the third ad entry is not an object, the first two children remain and no
         * slot settings are set.
         */
        @JvmStatic
        fun fromJSON(o: JSONObject?, hasSlotTs: Boolean): AdListCard? {
            var card: AdListCard? = null
            if (o == null) return null
            try {
                val biddingEnabled = JsonUtils.optBoolean(o, "bidding", false)
                val adsArray = o.optJSONArray("ads")
                if (adsArray != null) {
                    // assigned first so that a card parsed up to an error is still returned
                    card = AdListCard()
                    card.apply {
                        for (i in 0 until adsArray.length()) {
                            // Entries for which NativeAdCard.fromJson returns null are skipped, so
                            // ads and placements may hold fewer items than the array.
                            NativeAdCard.fromJson(adsArray.getJSONObject(i), this, o.optInt("dtype"))?.let { adCard ->
                                if (adCard.displayType < 0) adCard.displayType = o.optInt("dtype")
                                adCard.isBidding = biddingEnabled
                                ads.add(adCard)
                                placements.add(adCard.placementId)
                                // A "dfp" child with display type 6 marks the slot as a Google app
                                // open ad.
                                if ("dfp" == adCard.adType &&
                                    adCard.displayType == 6
                                ) {
                                    isGoogleAppOpenAd = true
                                }
                            }
                        }
                        // Turns debug logging on globally, and only if it was off, so the message
                        // appears once per switch.
                        if (isGoogleAppOpenAd && !AdLog.debugEnabled) {
                            AdLog.debugEnabled = true
                            AdLog.logInfo("Interstitial Ad is configured as Google App Open Ads")
                        }
                        // A new random uuid on every parse, even for identical config.
                        uuid = UUID.randomUUID().toString()
                        this.dtype = o.optInt("dtype")
                        bidding = biddingEnabled
                        slotName = JsonUtils.optString("name", o)
                        // With hasSlotTs, name is slotName, then "-", then the current epoch
                        // milliseconds, which makes separate parses of the same slot
                        // distinguishable.
                        name = if (hasSlotTs) {
                            slotName + "-" + System.currentTimeMillis()
                        } else {
                            slotName
                        }
                        start = o.optInt("start")
                        startDistribution = parseIndexDistribution(o, "start_distribution")
                        // end keeps -1 and interval 3 when their keys are absent, unlike start,
                        // which falls to 0.
                        this.end = o.optInt("end", -1)
                        interval = o.optInt("interval", 3)
                        val intervals: MutableList<Int> = ArrayList()
                        // intervals is never null: absent or null JSON gives an empty list. If an
                        // entry is not an integer, getInt throws and the integers read before it
                        // are kept.
                        if (o.has("intervals") && !o.isNull("intervals")) {
                            try {
                                val intervalsJson = o.getJSONArray("intervals")
                                val intervalsCount = intervalsJson.length()
                                for (k in 0 until intervalsCount) {
                                    intervals.add(Integer.valueOf(intervalsJson.getInt(k)))
                                }
                            } catch (e: JSONException) {
                                // keep the intervals read so far
                            }
                        }
                        this.intervals = intervals
                        intervalDistribution = parseIndexDistribution(o, "interval_distribution")
                        // Defaults differ by key. show_ad_body and show_ad_media default to true,
                        // the other display flags to false, and prefetch_distance to 1.
                        adchoiceType = o.optString("adchoice_type", "v2")
                        showAdIcon = o.optBoolean("show_ad_icon", false)
                        showAdHeadline = o.optBoolean("show_ad_headline", false)
                        showAdBody = o.optBoolean("show_ad_body", true)
                        showAdMedia = o.optBoolean("show_ad_media", true)
                        prefetch_distance = o.optInt("prefetch_distance", 1)
                        timeout = o.optInt("timeout", 0)
                        skipTimeout = o.optInt("skip_timeout", 0)
                        waitInSplash = o.optBoolean("wait_in_splash", false)
                        inAppDisplay = o.optBoolean("in_app_display", false)
                        isRelatedLateInit = o.optBoolean("related_late_init", false)
                        // The three default slots apply only when "in_app_display_slots" is
                        // absent; an empty array yields an empty set.
                        inAppDisplaySlots = parseInAppDisplaySlots(
                            o,
                            listOf("switch_channel", "back_from_article", "article_card_click")
                        )
                        inAppDisplayDelay = o.optInt("in_app_display_delay", 0)
                        newIsWinnerDecided = o.optBoolean("new_is_winner_decided", false)
                        isRemoveCurrentSlotOnly = o.optBoolean("only_remove_current_slot", false)
                        enablePush = o.optBoolean("enable_push", false)
                        // Derived from the slot name, not read from JSON.
                        adViewType = getAdViewType(slotName)
                        newBiddingPrefetch = o.optBoolean("new_bidding_prefetch", false)
                        prefetch = o.optBoolean("prefetch", false)
                        googleInlineMaxHeightEnabled = o.optBoolean("inline_adaptive_max_height", false)
                        // Also derived from the slot name rather than a config key.
                        isImmersiveMultiFormat =
                            (IMMERSIVE_VIDEO_AD_NAME == slotName)
                        newUpdateApsPrice = o.optBoolean("new_update_aps_price", false)
                        isAdClickable = o.optBoolean("is_ad_clickable", false)
                        disableInAppDisplayFaceBook = o.optBoolean("disable_in_app_display_facebook", false)
                        interstitialImpCap =
                            JsonUtils.optInt(o, "interstitial_impression_cap", Int.MAX_VALUE)
                        useMspSdk = o.optBoolean("use_msp_sdk", false)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return card
        }

        @JvmStatic
        fun getAdViewType(slotName: String?): String? {
            if (slotName == null) return null
            return when (slotName) {
                INFEED_AD_NAME -> "infeed"
                RELATED_AD_NAME -> "related"
                ARTICLE_AD_NAME -> "article"
                TAB_AD_NAME -> "tab"
                LOCAL_AD_NAME -> "local"
                BANNER_AD_NAME -> "banner"
                INTERSTITIAL_AD_NAME -> "interstitial"
                else -> slotName
            }
        }

        /**
         * Falls back to defaultValue only when the key is missing or not an array. If reading an
         * entry throws JSONException, the entries read before it are kept.
         */
        private fun parseInAppDisplaySlots(configJson: JSONObject, defaultValue: List<String>): Set<String> {
            val slotsArray = configJson.optJSONArray("in_app_display_slots")
                ?: return HashSet(defaultValue)
            val result: MutableSet<String> = HashSet()
            try {
                for (i in 0 until slotsArray.length()) {
                    result.add(slotsArray.getString(i))
                }
            } catch (e: JSONException) {
                // invalid format, do nothing
            }
            return result
        }

        /**
         * Reads a list of numbers from a json array.
         *
         * @param ad  JSONObject of the ad config
         * @param key name of the json array that we are trying to fetch
         * @return a list of the numbers or null if the array does not exist
         */
        private fun parseIndexDistribution(ad: JSONObject, key: String): List<Double>? {
            // A non-numeric entry becomes NaN through optDouble rather than being dropped, so
            // indexes stay aligned with the JSON array.
            var result: MutableList<Double>? = null
            val possibleJsonArray: JSONArray? = ad.optJSONArray(key)
            if (possibleJsonArray != null) {
                result = ArrayList()
                for (i in 0 until possibleJsonArray.length()) {
                    result.add(possibleJsonArray.optDouble(i))
                }
            }
            return result
        }
    }
}
