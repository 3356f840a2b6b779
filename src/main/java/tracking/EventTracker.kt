package tracking

import ads.events.EventReporterBase
import ads.events.FeedEventLogger
import app.feed.tracking.NewsLogEntry
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import analytics.EventUploader
import com.google.gson.JsonObject
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.data.channel.Channel
import com.renteto.data.location.LocationMgr
import events.EventLogger
import org.json.JSONObject

/**
 * Screen-level event reporting under the names the screens use; each call goes to the app's
 * event log (EventLogger) or, for catalogued events, to EventRouter.
 */
object EventTracker {

    /**
     * Scratch parameters filled just before an event is sent.
     */
    @JvmField
    var params: JSONObject? = null

    @JvmStatic
    fun track(eventName: String, data: JSONObject?) {
        EventLogger.trackEvent(eventName, data, false, false)
    }

    @JvmStatic
    fun track(eventName: String, data: JSONObject?, noFilter: Boolean, skipIfInitReady: Boolean) {
        EventLogger.trackEvent(eventName, data, noFilter, skipIfInitReady)
    }

    @JvmStatic
    fun track(event: TrackingEvent2, data: JsonObject?) {
        EventRouter.logEvent(event, data)
    }

    @JvmStatic
    fun logEvent(eventName: String, data: JSONObject?, noFilter: Boolean, skipIfInitReady: Boolean) {
        EventLogger.trackEvent(eventName, data, noFilter, skipIfInitReady)
    }

    /**
     * The last argument is the defaults mask of EventRouter's call: the event is logged with
     * callbacks on.
     */
    @JvmStatic
    fun logEvent(event: TrackingEvent2, data: JsonObject?, defaultsMask: Int) {
        EventRouter.logEvent(event, data)
    }

    @JvmStatic
    fun log(eventName: String) {
        EventLogger.log(eventName)
    }

    @JvmStatic
    fun reportPermissionChoice(result: String) {
        EventLogger.logObLocation(result)
    }

    @JvmStatic
    fun setPermissionGranted(granted: Boolean) {
        EventLogger.logObPermission(granted)
    }

    @JvmStatic
    fun reportOfflineEvent(eventName: String) {
        EventReporterBase.reportOfflineEvent(eventName)
    }

    @JvmStatic
    fun reportShare(pageSource: String?, uri: String?, channel: String?, shareData: com.renteto.data.ShareData?) {
        EventLogger.logShareButton(pageSource, uri, channel, shareData)
    }

    @JvmStatic
    fun reportNegativeFeedback(
        uri: String?, url: String?, tags: List<NewsTag?>?, pushId: String?, meta: String?,
        srcChannelId: String?, channelName: String?, subChannelId: String?, subChannelName: String?,
        ctype: String?, entrance: String?
    ) {
        EventLogger.logNegativeFeedback(
            uri, url, tags, pushId, meta, srcChannelId, channelName, subChannelId, subChannelName, ctype, entrance
        )
    }

    @JvmStatic
    fun reportReasonReport(
        uri: String?, url: String?, tags: List<NewsTag?>?, pushId: String?, meta: String?,
        srcChannelId: String?, channelName: String?, subChannelId: String?, subChannelName: String?,
        ctype: String?, entrance: String?
    ) {
        reportNegativeFeedback(
            uri, url, tags, pushId, meta, srcChannelId, channelName, subChannelId, subChannelName, ctype, entrance
        )
    }

    @JvmStatic
    fun reportMediaProfileClick(sourcePage: String?, channelName: String?, docid: String?) {
        EventLogger.logClickAvatar(sourcePage, channelName, docid)
    }

    @JvmStatic
    fun reportChannelShow(index: Int, title: String?, channel: String?, isLocal: Boolean) {
        EventLogger.logTopTabIndex(index, title, channel, isLocal)
    }

    @JvmStatic
    fun logNavigation(eventName: String?, sourcePage: String?, channelName: String?, conditional: Boolean) {
        EventLogger.logPageEvent(eventName, sourcePage, channelName, conditional)
    }

    @JvmStatic
    fun reportAdImpression(
        placementId: String?, position: Int, viewType: String?, network: String?, price: Double,
        ecpm: Double, channelName: String?, channelId: String?, mediaId: String?, docId: String?,
        extras: HashMap<String, String>?
    ) {
        EventLogger.logThirdPartyEvent(
            placementId, position, viewType, network, price, ecpm, channelName, channelId, mediaId, docId, extras
        )
    }

    /**
     * Reports the user's current location (its zip code and where it came from) with the user
     * properties; nothing is sent while no location is known.
     */
    @JvmStatic
    fun reportLocation() {
        val location = LocationMgr.getInstance().currentLocation ?: return
        val properties: HashMap<String, Any?> = HashMap()
        properties["prime_location_zip"] = location.postalCode
        properties["location_source"] = location.source
        EventUploader.trackMap(properties, false)
    }

    /**
     * The checked views of a list (stay time a news) in [channel]: sent as one channel-change
     * event and cleared when [force] is set or five are waiting, else kept for a later call (as
     * NewsItemRecorder batches them). The last argument is the defaults mask of the original call.
     */
    @JvmStatic
    fun track(checkedViews: MutableMap<News, Long>, channel: Channel?, force: Boolean, defaultsMask: Int = 0) {
        if (checkedViews.isEmpty() || (!force && checkedViews.size < CHECKED_VIEW_BATCH)) {
            return
        }
        val docIdsByMeta = HashMap<String, MutableSet<String>>()
        val stayTimes = HashMap<String, Long>()
        val entries = HashMap<String, NewsLogEntry>()
        for ((news, stayTime) in checkedViews) {
            docIdsByMeta.getOrPut(news.log_meta) { HashSet() }.add(news.docid)
            stayTimes[news.docid] = stayTime
            entries[news.docid] = NewsLogEntry(news)
        }
        FeedEventLogger.logChannelChangeDetailed(
            docIdsByMeta, HashMap(), stayTimes, channel?.id, channel?.name, null, 0, "scroll", entries, null, null
        )
        checkedViews.clear()
    }

    private const val CHECKED_VIEW_BATCH = 5
}
