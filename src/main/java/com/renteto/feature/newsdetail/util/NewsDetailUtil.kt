/*
 * Decides how an article is opened and reports article-reading analytics. buildNewsDetailIntent
 * chooses one of three intents: the in-app detail activity, a single-process web view activity, or
 * an external VIEW intent. The choice depends on remote flags, the article's host and the device
 * form factor. The doc-id helpers pull an id out of share links by trying path patterns in a fixed
 * order, and they convert between decimal strings and a base-63 string. The logging methods build
 * tracking payloads from NewsDetailParams, the fragment and its web view's time manager.
 * logClickDoc and logLoadProgressFreeze both read the parent activity's mReadTime/mReadStart
 * accumulator, but only logClickDoc consumes isDocIdRead and can reset that accumulator.
 */
package com.renteto.feature.newsdetail.util

import app.work3.DisplayUtils

import app.offline.WebTemplateManager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils

import com.google.gson.JsonObject
import app.analytics3.TrackingEvent2
import app.analytics3.EventRouter
import app.logging.TaskScheduler
import app.source.SourcePage
import app.util.DevicePerformance
import app.util.NetworkUtil
import app.util.PreferenceStore
import flags.AdFeatureFlag
import app.navigation.UrlUtils
import ads.events.ArticleEventParams
import events.EventLogger
import ads.events.EventReporterBase
import ads.events.NewsEventReporter
import melritro.ReadingHistoryManager
import config.RemoteConfig
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.common.trackevent.bean.ClickDocParams
import com.renteto.common.trackevent.bean.WebContentParams
import com.renteto.common.web.monitor.MonitorReportInfo
import com.renteto.common.web.singleprocess.SingleProcessWebViewActivity
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.home.util.AppScanUtil
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.NewsDetailFragment
import com.renteto.feature.newsdetail.bean.NewsDetailParams
import com.renteto.feature.newsdetail.web.WebViewTimeManager
import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView

import java.math.BigInteger
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

object NewsDetailUtil {

    /**
     * Boolean extra key, set to true on the external VIEW intent that buildNewsDetailIntent can
     * return.
     */
    const val OPEN_IN_BROWSER = "open_in_browser"

    /**
     * Digit alphabet for the base-63 doc-id form. A character's index is its digit value, so '0'
     * is 0, 'A' is 10, 'a' is 36 and '_' is 62.
     */
    private const val DOC_ID_BASE = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_"
    /**
     * Needs a slash after the captured part. The group is greedy, so for "/news/a/b/c" it captures
     * "a/b", and decodeDocId returns null for any capture that is not a decimal number.
     */
    private val DOC_ID_PATTERN = Pattern.compile(".*/news/(..*)/.*")
    /**
     * Matches "/news/<digits>-<text>". The digit group may be empty, in which case BigInteger
     * fails inside decodeDocId and the result is null.
     */
    private val DOC_ID_PATTERN_2 = Pattern.compile(".*/news/(\\d*)-.+")
    @JvmField
    val DOC_ID_PATTERN_3: Pattern = Pattern.compile(".*/.*/(\\d+)-.*")
    @JvmField
    val DOC_ID_PATTERN_FOR_ORIGINAL: Pattern = Pattern.compile(".*/@.+/(\\d*)-.+")
    @JvmField
    val DOC_ID_PATTERN_FOR_ORIGINAL_2: Pattern = Pattern.compile(".*/@.+/(\\d*)")
    @JvmField
    val DOC_ID_PATTERN_FOR_ORIGINAL_3: Pattern = Pattern.compile(".*/.*/(\\d+)-.+")
    @JvmField
    val SEARCH_PATTERN_FOR_ORIGINAL: Pattern = Pattern.compile(".*/tag/.+")

    /**
     * Returns one of three intents. Flag OPEN_THIRD_PARTY_ARTICLE_IN_OTHER_PROCESS values other
     * than 2 route to SingleProcessWebViewActivity, value 2 routes to an external VIEW intent, and
     * every other case falls through to NewsDetailActivity. Example: flag 1 on a foldable phone
     * makes checkExpEnabled true (1 != 0), and 1 != 2 then picks the web view activity.
     */
    @JvmStatic
    fun buildNewsDetailIntent(context: Context, news: News?): Intent {
        // Created first so that every fall-through path returns it. The flag change below touches
        // only this intent.
        val intent = Intent(context, NewsDetailActivity::class.java)
            // An alternate route needs all of these gates to pass: news is non-null,
            // checkExpEnabled holds, the article is not mp_full_article, the url is non-null and
            // parses, and the device is a foldable that is not a tablet.
            if (news != null && checkExpEnabled(news) && !news.mp_full_article) {
                val url = news.url
                if (url != null) {
                    if (Uri.parse(url) != null) {
                        if (!DisplayUtils.isTablet(context)) {
                            if (DisplayUtils.isFoldable()) {
                                // Logged before the flag is read, so both alternate routes log the
                                // page here. The NewsDetailActivity fallback does not log it in
                                // this method.
                                EventLogger.logArticlePage(news)
                                if (RemoteConfig.getInt(
                                        0,
                                        AdFeatureFlag.OPEN_THIRD_PARTY_ARTICLE_IN_OTHER_PROCESS.key
                                    ) != 2
                                ) {
                                    // Any flag value other than 2 ends here, including 0 when the
                                    // article host matched a configured prefix. Only the url extra
                                    // is passed to the web view activity.
                                    val webViewIntent = Intent(context, SingleProcessWebViewActivity::class.java)
                                    webViewIntent.putExtra("url", news.url)
                                    return webViewIntent
                                }
                                // Value 2 only: the url goes to an external viewer. The intent is
                                // pinned to the named browser package when that package is
                                // installed and enabled; otherwise the system picks a handler.
                                val intent1 = Intent("android.intent.action.VIEW", Uri.parse(news.url))
                                if (AppScanUtil.isAppInstalledAndEnabled("com.android.chrome")) {
                                    intent1.setPackage("com.android.chrome")
                                }
                                intent1.putExtra(OPEN_IN_BROWSER, true)
                                // If nothing resolves the VIEW intent, the code falls back to
                                // NewsDetailActivity and does not return an intent that cannot
                                // start. The article page is logged once, before the flag check.
                                if (intent1.resolveActivity(context.packageManager) != null) {
                                    return intent1
                                }
                            }
                        }
                    }
                }
            }

        val isLowEnd = DevicePerformance.lowEnd
        // single-task article page for this device model, behind a remote flag
        if (Build.MODEL.lowercase(Locale.ROOT)
                .contains("moto g pure") && RemoteConfig.instance.getBoolean(
                AdFeatureFlag.SINGLE_TASK_ARTICLE_PAGE.key,
                AdFeatureFlag.SINGLE_TASK_ARTICLE_PAGE.defaultValue
            )
        ) {
            // Assignment replaces any flags the intent already had instead of adding to them. It
            // applies only when the lowercased device model contains the listed name and the
            // remote flag is on.
            intent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        return intent
    }
    /**
     * True when the integer flag is non-zero (any value, 2 included) or when the article host
     * matches a configured prefix. The same flag then decides in buildNewsDetailIntent which
     * alternate route is taken.
     */
    private fun checkExpEnabled(news: News): Boolean {
        // enabled for all articles by remote config
        if ((RemoteConfig.getInt(
                0,
                AdFeatureFlag.OPEN_THIRD_PARTY_ARTICLE_IN_OTHER_PROCESS.key
            ) != 0)
        ) {
            return true
        }

        // otherwise enabled by the article's domain
        return shouldOpenNewsInOtherProcess(news.url)
    }

    /**
     * Converts a decimal string to base 63 using DOC_ID_BASE. Digits are collected least
     * significant first and reversed at the end. Example: "63" gives digits '0' then '1', is
     * padded to "01000000" and reversed to "00000010". The input "0" or a negative value skips the
     * loop and gives "00000000". Non-numeric text makes BigInteger throw, and the method returns
     * null.
     */
    private fun decodeDocId(docId: String): String? {
        try {
            val sb = StringBuilder()
            val sixtyThree = BigInteger("63")
            var tmp = BigInteger(docId)
            while (tmp > BigInteger.ZERO) {
                // mod yields the lowest digit first. Example: 125 mod 63 = 62 gives '_', then 125
                // / 63 = 1 gives '1', so the result is "1_".
                sb.append(DOC_ID_BASE[tmp.mod(sixtyThree).toInt()])
                tmp = tmp.divide(sixtyThree)
            }
            // Padding is added before the reverse, so the zeros end up as leading zeros. A result
            // that contains '_' keeps its natural length, so 62 decodes to "_" alone.
            if (sb.indexOf("_") < 0) {
                while (sb.length < 8) {
                    sb.append("0")
                }
            }
            return sb.reverse().toString()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Inverse of decodeDocId. It strips leading zeros, then folds each character's DOC_ID_BASE
     * index into base*63+index and returns the decimal string. Example: "00000010" becomes "10",
     * and 1*63+0 gives "63". A character outside the alphabet throws inside the try and yields
     * null. An empty string yields "0".
     */
    @JvmStatic
    fun encodeDocId(docId: String): String? {
        try {
            val sixtyThree = BigInteger("63")
            var base = BigInteger.ZERO
            // The lookahead keeps the last character of an all-zero string, so "0000" becomes "0"
            // rather than empty.
            val trimmedDocId = docId.replaceFirst(Regex("^0+(?!$)"), "")
            for (i in trimmedDocId.indices) {
                val index = DOC_ID_BASE.indexOf(trimmedDocId[i])
                if (index < 0) {
                    throw IllegalArgumentException("Invalid character in docId")
                }
                base = base.multiply(sixtyThree)
                base = base.add(BigInteger.valueOf(index.toLong()))
            }
            return base.toString()
        } catch (e: Exception) {
            return null
        }
    }

    @JvmStatic
    fun getActionSrc(): String {
        return SourcePage.ARTICLE_WEB_VIEW.displayName
    }
    /**
     * Percent-encodes the entire raw query, including '=' and '&'. Example: "a=1&b=2" becomes
     * "a%3D1%26b%3D2". Returns null when the uri has no query or encoding throws.
     */
    @JvmStatic
    fun getDeferredLinkFromUri(uri: Uri): String? {
        var deferredLink: String? = null

        val query = uri.query
        if (query != null) {
            try {
                deferredLink = URLEncoder.encode(query, "UTF-8")
            } catch (e: Exception) {
            }
        }
        return deferredLink
    }
    /**
     * Stops at the first non-empty result, tried in this order: the docid query parameter, the
     * generic path patterns, the original-content host patterns, the second path segment, and
     * finally the id query parameter. Pattern captures go through decodeDocId, so a non-numeric
     * capture leaves docID null and the next step runs. Example: "/news/123-title" fails the first
     * pattern (no slash after the id), and DOC_ID_PATTERN_2 decodes "123" to "0000001y".
     */
    @JvmStatic
    fun getDocIdFromUri(uri: Uri): String? {
        var docID: String? = uri.getQueryParameter("docid")
        // redirect shareable link
        if (TextUtils.isEmpty(docID)) {
            var m = DOC_ID_PATTERN.matcher(uri.path!!)
            if (m.matches() && m.groupCount() >= 1) {
                docID = decodeDocId(m.group(1))
            }
            if (TextUtils.isEmpty(docID)) {
                m = DOC_ID_PATTERN_2.matcher(uri.path!!)
                if (m.matches() && m.groupCount() >= 1) {
                    docID = decodeDocId(m.group(1))
                }
            }
            if(TextUtils.isEmpty(docID) ) {
                m = DOC_ID_PATTERN_3.matcher(uri.path!!)
                if (m.matches() && m.groupCount() >= 1) {
                    docID = decodeDocId(m.group(1))
                }
            }
            if(TextUtils.isEmpty(docID) ){
                // Any path ending in "/post/<digits>" with at least one character before it.
                m = Pattern.compile(".+/post/(\\d+)").matcher(uri.path!!)
                if (m.matches() && m.groupCount() >= 1) {
                    docID = decodeDocId(m.group(1))
                }
            }
            if(TextUtils.isEmpty(docID) ){
                // The community path keeps its remainder as-is, without decodeDocId. Example:
                // "/community/nb/post/abc" gives "abc".
                m = Pattern.compile("/community/nb/post/.+").matcher(uri.path!!)
                if (m.matches()) {
                    docID = uri.path!!.substring("/community/nb/post/".length)
                }
            }
        }

        // redirect shareable link for the original content host
        if (uri.host!! == "docs.portal.example") {
            // These two patterns are tried only for this one host, and only after every generic
            // pattern has failed.
            if (TextUtils.isEmpty(docID)) {
                var m = DOC_ID_PATTERN_FOR_ORIGINAL.matcher(uri.path!!)
                if (m.matches() && m.groupCount() >= 1) {
                    docID = decodeDocId(m.group(1))
                }
                if (TextUtils.isEmpty(docID)) {
                    m = DOC_ID_PATTERN_FOR_ORIGINAL_2.matcher(uri.path!!)
                    if (m.matches() && m.groupCount() >= 1) {
                        docID = decodeDocId(m.group(1))
                    }
                }
            }
        }

        // Fallback that takes the second path segment verbatim. Example: "/a/b/c" gives "b". A
        // path with a single segment skips this step.
        if (TextUtils.isEmpty(docID)) {
            val paths: List<String> = ArrayList(uri.pathSegments)
            if (paths.size > 1) {
                docID = paths[1]
            }
        }
        if (TextUtils.isEmpty(docID)) {
            docID = uri.getQueryParameter("id")
        }
        // An empty id parameter is mapped to null, so callers see either null or non-empty text.
        return if (TextUtils.isEmpty(docID)) null else docID
    }
    @JvmStatic
    fun getH5OfflineTemplateVersion(): String? {
        return PreferenceStore.getString("article_version", null)
    }
    /**
     * Org type 1 replaces the channel id with "-999" and type 4 with "-998". Any other type
     * returns channelId unchanged, null included.
     */
    @JvmStatic
    fun getOrgChannelId(mOrgType: Int, channelId: String?): String? {
        var channelId: String? = channelId
        if (mOrgType == 1) {
            channelId = "-999"
        } else if (mOrgType == 4) {
            channelId = "-998"
        }
        return channelId
    }
    /**
     * Joins the non-empty pd, s and send_time parameters in that order, then percent-encodes the
     * joined text. The '&' before s and send_time is written whether or not pd was added. Example:
     * only s="x" gives "&s=x", encoded as "%26s%3Dx". With no parameters the result is an empty
     * string.
     */
    @JvmStatic
    fun getShareParamsFromUri(uri: Uri): String {
        val param = java.lang.StringBuilder()
        val pd = uri.getQueryParameter("pd")
        if (!TextUtils.isEmpty(pd)) {
            param.append("pd=").append(pd)
        }
        val s = uri.getQueryParameter("s")
        if (!TextUtils.isEmpty(s)) {
            param.append("&s=").append(s)
        }
        val send_time = uri.getQueryParameter("send_time")
        if (!TextUtils.isEmpty(send_time)) {
            param.append("&send_time=").append(send_time)
        }
        return try {
            URLEncoder.encode(param.toString(), "UTF-8")
        }catch (e: Exception){
            ""
        }

    }
    /**
     * Returns the last six characters of the stored version. Example: "abcdefghij" gives "efghij".
     * A version of six characters or fewer, or none at all, gives an empty string.
     */
    @JvmStatic
    fun getShortH5OfflineTemplateVersion(): String {
        val version: String? = getH5OfflineTemplateVersion()
        return if (!TextUtils.isEmpty(version) && version!!.length > 6) {
            version.substring(version.length - 6)
        } else {
            ""
        }
    }

    /**
     * Returns the view type's value, or the literal "Null Page" when no type is given.
     */
    @JvmStatic
    fun getSourcePage(type: News.ViewType?): String {
        return if (type != null) {
            type.value
        } else {
            "Null Page"
        }
    }
    /**
     * current minus start, with -1 returned for any negative difference. Example: current 100 and
     * start 150 give -1; current 150 and start 100 give 50.
     */
    @JvmStatic
    fun getTime(current: Long, start: Long): Long {
        val r = current - start
        return if (r < 0) -1 else r
    }
    /**
     * Checks in this order: community content, UGC short post, then the view type, so content type
     * beats view type. Web returns "MP Full Article View" only for mp_full_article news. Every
     * unmatched case, a null type included, returns "Web View".
     */
    @JvmStatic
    fun getViewType(news: News?, type: News.ViewType?): String {
        if (news != null && News.ContentType.COMMUNITY == news.contentType) {
            return News.ContentType.COMMUNITY.toString()
        } else if (news != null && news.contentType === News.ContentType.UGC_SHORT_POST) {
            return "Short Post"
        } else if (type === News.ViewType.Web) {
            return if (news != null && news.mp_full_article) {
                "MP Full Article View"
            } else {
                "Web View"
            }
        } else if (type === News.ViewType.AmpView) {
            return "Amp View"
        }
        return "Web View"
    }
    /**
     * Fills and returns the same params object it was given. It does so only when both the web
     * view and its time manager exist; otherwise params comes back untouched. calculatedProgress
     * is called after all the fields above are set. With isClear, the read time is cleared right
     * after being copied into stayTime, so the next call starts from zero.
     */
    @JvmStatic
    fun getWebContentReportInfo(
        currentWebView: BaseNewsDetailWebView?,
        params: WebContentParams,
        isClear: Boolean
    ): WebContentParams {
        if (currentWebView != null && currentWebView.webViewTimeManager != null) {
            params.isReadMore = currentWebView.isReadMore()
            params.hasReadMore = currentWebView.hasReadMore()
            params.maxScrollHeight = currentWebView.webViewTimeManager.getMaxScrollHeight(currentWebView)
            params.isLoadSuccess = currentWebView.isLoadSuccess
            params.quiteHeight = currentWebView.webViewContentHeight
            params.stayTime = currentWebView.webViewTimeManager.contentReadTime
            params.calculatedProgress()
            if (isClear) {
                currentWebView.webViewTimeManager.clearContentReadTime()
            }
        }
        return params
    }
    @JvmStatic
    fun isRadio(news: News?): Boolean {
        return news != null && news.contentType === News.ContentType.CRIME_RADIO
    }
    /**
     * && binds tighter than ||, so radio content alone returns true. Other content needs hybrid
     * enabled, mp_full_article, non-empty content and template files for "article".
     */
    @JvmStatic
    fun isUsingH5OfflineTemplate(news: News): Boolean {
        return isRadio(news) || news.enableHybrid && news.mp_full_article
                && !TextUtils.isEmpty(news.content) && WebTemplateManager.hasTemplateFiles("article")
    }
    /**
     * Schedules the ENTER_NEWS event, then forwards to EventLogger.logArticlePageDetail. Nothing
     * is logged when news or actionSource is null.
     */
    @JvmStatic
    fun logArticle(
        params: NewsDetailParams,
        allowImpDetailEvent: Boolean
    ) {
        val news = params.newsData
        val debugList: ArrayList<String> = ArrayList()
        // Only tags whose type is "debugTag" are kept. Their names go both into the ENTER_NEWS
        // payload and to logArticlePageDetail.
        if (news != null && news.contextTags != null && news.contextTags.size > 0) {
            for (tag in news.contextTags) {
                if ("debugTag" == tag.type) {
                    debugList.add(tag.name)
                }
            }
        }
        if (news != null) {
            // Without an action source, neither event is sent.
            if (params.actionSource == null) {
                return
            }
            if (news != null) {
                // A non-empty displaySource overrides the article's own source as the reported
                // domain.
                val domain: String? = if (TextUtils.isEmpty(params.displaySource)) {
                    news.source
                } else {
                    params.displaySource
                }
                val viewType = getViewType(news, params.displayType)
                val docId = news.docid
                val cTypeStr = news.cType
                val channelId = params.orgChannelId
                val sourceDocId = params.sourceDocId
                val pid = params.pushId
                val action = params.actionSource
                val logMeta = news.log_meta
                val type = params.sourceType
                val linkFrom = params.linkFrom
                val pushSrc = params.pushSrc
                val dataType = news.displayType
                val ctx = params.ctx
                val style = params.style
                val deferredLink = params.deferredLink
                val downgradeAction = news.downgradeAction
                val channelName = params.channelName
                val subChannelId = params.subChannelId
                val args = ArticleEventParams.buildArticle(
                    docId, cTypeStr, channelId, sourceDocId, pid, action, logMeta, type,
                    debugList, linkFrom, viewType, pushSrc, dataType, ctx, style,
                    deferredLink, downgradeAction, channelName, subChannelId
                )
                EventReporterBase.addStringProperty(
                    args,
                    "req_context",
                    params.pushReqContext
                )
                EventReporterBase.addStringProperty(
                    args,
                    "domain",
                    domain
                )
                EventReporterBase.addStringProperty(
                    args,
                    "comment_id",
                    params.feedCommentId
                )
                EventReporterBase.addStringProperty(
                    args,
                    "deepLinkUri",
                    params.deeplinkUriString
                )
                args.addProperty("hasNetwork", NetworkUtil.isConnected())
                // Zero counts as not placed, so "place" is omitted.
                if (params.topStoriesNumber != 0) {
                    args.addProperty("place", params.topStoriesNumber)
                }
                ArticleEventParams.appendSomeCountsFromNews(args, news)
                // Handed to TaskScheduler rather than logged inline. The detail event below is
                // logged regardless of this call.
                TaskScheduler.scheduleEvent(TrackingEvent2.ENTER_NEWS, args)
            }
            EventLogger.logArticlePageDetail(
                params,
                debugList,
                allowImpDetailEvent
            )
        }
    }
    /**
     * Reports a click-doc event once per read. isDocIdRead must be true and is cleared before
     * anything else, so later calls return at once until the flag is set true elsewhere. Elapsed
     * time is mReadTime plus the running span since mReadStart when mReadStart is positive.
     * Example: mReadTime 4000 and a start 6000 ms ago give 10000. lastReadTime is written even
     * when newsData or actionSource is null and no report is built.
     */
    @JvmStatic
    fun logClickDoc(
        fragment: NewsDetailFragment,
        params: NewsDetailParams,
        reason: String?,
        clearReadCount: Boolean
    ) {
        val parentActivity = fragment.parentActivity ?: return
        if (!parentActivity.isDocIdRead) return
        parentActivity.isDocIdRead = false
        var timeElapsed: Long = parentActivity.mReadTime
        if (parentActivity.mReadStart > 0L) {
            timeElapsed += System.currentTimeMillis() - parentActivity.mReadStart
        }
        params.lastReadTime = timeElapsed
        if (params.newsData != null && params.actionSource != null) {
                val reportParams = ClickDocParams()
                reportParams.doc = params.newsData
                reportParams.timeElapsed = timeElapsed
                reportParams.isPageLoadSuccessful = fragment.mLoadSuccess
                reportParams.loadState = fragment.loadState
                reportParams.errorCode = fragment.mErrorCode
                reportParams.desc = fragment.mDesc
                reportParams.url = fragment.mUrl
                reportParams.jsLoadDuration = 0
                reportParams.pageLoadDuration = fragment.mLoadTime
                reportParams.quickLoadDuration = fragment.mQuickTime
                reportParams.reason = reason
                reportParams.usingHybrid =
                    isUsingH5OfflineTemplate(params.newsData)
                reportParams.hybridTemplateVersion =
                    getShortH5OfflineTemplateVersion()
                reportParams.pushReqContext = params.pushReqContext
                // Only copies isJumpToVideo from the web view's time manager, when one exists.
                appendClickDocParams(fragment, reportParams)
                val articleParams = ArticleParams()
                reportParams.articleParams = articleParams

                articleParams.docid = reportParams.doc!!.docid
                articleParams.ctype = reportParams.doc!!.cType
                articleParams.channelId = params.orgChannelId
                articleParams.channelName = params.channelName
                articleParams.srcDocId = params.sourceDocId
                articleParams.pushId = params.pushId
                articleParams.actionSrc = params.actionSource
                articleParams.meta = reportParams.doc!!.log_meta
                articleParams.srcType = params.sourceType
                articleParams.tags = null
                articleParams.from = params.linkFrom
                articleParams.subChannelId = params.subChannelId
                articleParams.subChannelName = params.subChannelName
                articleParams.viewType = getViewType(reportParams.doc, params.displayType)
                articleParams.pushSrc = params.pushSrc
                articleParams.dtype = params.newsData.displayType
                articleParams.ctx = params.ctx
                articleParams.style = params.style
                // Must run before the monitor fields are filled, because is_load_success below
                // reads the contentParams it returns. With clearReadCount it also resets the web
                // view's content read time.
                reportParams.contentParams = getWebContentReportInfo(
                    fragment.currentWebView,
                    fragment.mWebContentParams,
                    clearReadCount
                )
                // The generic wait and start-load fields are overwritten with their web-specific
                // counterparts before appendMonitorReportInfo adds npx_time and stay_time.
                reportParams.webMonitorParams = fragment.getMonitorReportInfo()
                reportParams.webMonitorParams.user_wait_time = reportParams.webMonitorParams.user_wait_time_old_web
                reportParams.webMonitorParams.start_load_time = reportParams.webMonitorParams.start_load_time_web
                reportParams.webMonitorParams.is_load_success = reportParams.contentParams.isLoadSuccess
                reportParams.webMonitorParams.is_load_success_old = fragment.mLoadSuccess
                // Runs after the assignments above, so the is_load_success values it sets from the
                // web view and fragment are the ones reported.
                appendMonitorReportInfo(fragment, reportParams.webMonitorParams)
                reportParams.readProgress = params.readProgress
                reportParams.maxScrollHeight = params.maxScrollHeight
                reportParams.pageLoadParams = fragment.getPageLoadParams()
                NewsEventReporter.reportClickDoc(reportParams)
        }
        // Runs whenever the isDocIdRead check passed, even if no report was built. The accumulated
        // time is dropped and a new span starts now.
        if (clearReadCount) {
            parentActivity.mReadTime = 0L
            parentActivity.mReadStart = System.currentTimeMillis()
        }
    }
    /**
     * Sends DOC_PAGE_LOAD_PROGRESS_FREEZE directly through EventRouter. The payload holds the same
     * article fields as logClickDoc plus load timings, content-read, web-monitor and memory data.
     * Unlike logClickDoc, it neither checks nor clears isDocIdRead, never resets the read timer
     * and passes false so content read time is kept. It returns early without a parent activity or
     * action source and does nothing without newsData.
     */
    @JvmStatic
    fun logLoadProgressFreeze(fragment: NewsDetailFragment, params: NewsDetailParams) {
        val parentActivity = fragment.parentActivity ?: return
        var timeElapsed: Long = parentActivity.mReadTime
        if (parentActivity.mReadStart > 0L) {
            timeElapsed += System.currentTimeMillis() - parentActivity.mReadStart
        }
        if (params.newsData != null) {
            if (params.actionSource == null) {
                return
            }
            if (params.newsData != null) {
                val reportParams = ClickDocParams()
                reportParams.doc = params.newsData
                reportParams.timeElapsed = timeElapsed
                // Milliseconds since the activity's recorded creation time.
                reportParams.durationFromCreate =
                    System.currentTimeMillis() - parentActivity.mActivityCreateTime
                reportParams.isPageLoadSuccessful = fragment.mLoadSuccess
                reportParams.loadState = fragment.loadState
                reportParams.jsLoadDuration = 0
                reportParams.pageLoadDuration = fragment.mLoadTime
                reportParams.quickLoadDuration = fragment.mQuickTime
                reportParams.pushReqContext = params.pushReqContext
                appendClickDocParams(fragment, reportParams)
                val articleParams = ArticleParams()
                reportParams.articleParams = articleParams
                val doc = reportParams.doc
                articleParams.docid = doc.docid
                articleParams.ctype = doc.cType
                articleParams.channelId = params.orgChannelId
                articleParams.channelName = params.channelName
                articleParams.srcDocId = params.sourceDocId
                articleParams.pushId = params.pushId
                articleParams.actionSrc = params.actionSource
                articleParams.meta = doc.log_meta
                articleParams.srcType = params.sourceType
                articleParams.tags = null
                articleParams.from = params.linkFrom
                articleParams.subChannelId = params.subChannelId
                articleParams.subChannelName = params.subChannelName
                articleParams.viewType = getViewType(reportParams.doc, params.displayType)
                articleParams.pushSrc = params.pushSrc
                articleParams.dtype = params.newsData.displayType
                articleParams.ctx = params.ctx
                articleParams.style = params.style
                reportParams.contentParams = getWebContentReportInfo(
                    fragment.currentWebView,
                    fragment.mWebContentParams,
                    false
                )
                reportParams.webMonitorParams = fragment.getMonitorReportInfo()
                reportParams.pageLoadParams = fragment.getPageLoadParams()
                reportParams.webMonitorParams.user_wait_time = reportParams.webMonitorParams.user_wait_time_old_web
                reportParams.webMonitorParams.start_load_time = reportParams.webMonitorParams.start_load_time_web
                reportParams.webMonitorParams.is_load_success =
                    reportParams.contentParams.isLoadSuccess
                reportParams.webMonitorParams.is_load_success_old = fragment.mLoadSuccess
                // Host of the URL currently loaded in the nested web view. It is compared further
                // down with the article's own host.
                var domain: String? = null
                if (fragment.webNestedScrollWebView != null && !TextUtils.isEmpty(
                        fragment.webNestedScrollWebView.getUrl()
                    )
                ) {
                    domain = UrlUtils.extractHost(fragment.webNestedScrollWebView.getUrl())
                }
                var args = ArticleEventParams.buildArticle(reportParams.articleParams)
                ArticleEventParams.addContentReadParam(args, reportParams.contentParams)

                // Sent in whole seconds by integer division. Example: 12345 ms gives 12, while the
                // other durations below stay in their stored units.
                args.addProperty("timeElapsed", reportParams.timeElapsed / 1000)
                args.addProperty("isLoadSuccess", reportParams.isPageLoadSuccessful)
                args.addProperty("jsLoadDuration", reportParams.jsLoadDuration)
                args.addProperty("pageLoadDuration", reportParams.pageLoadDuration)
                args.addProperty("quickLoadDuration", reportParams.quickLoadDuration)
                args.addProperty("apiLoadDuration", reportParams.apiLoadDuration)
                args.addProperty("durationFromCreate", reportParams.durationFromCreate)
                EventReporterBase.addStringProperty(
                    args,
                    "reason",
                    reportParams.reason
                )
                if (reportParams.pageLoadParams != null) {
                    args.addProperty("has_video", reportParams.pageLoadParams.hasVideo)
                }
                if (reportParams.doc != null) {
                    EventReporterBase.addStringProperty(
                        args,
                        "domain",
                        UrlUtils.extractHost(reportParams.doc!!.url)
                    )
                    // A ctx that exists but is not a JSON object makes getAsJsonObject throw
                    // ClassCastException. The catch absorbs it, and args is left without failover.
                    try {
                        if (!TextUtils.isEmpty(reportParams.doc!!.downgradeAction)) {
                            // A failover action is added to the existing "ctx" object. When ctx is
                            // absent, a new JsonObject is attached to args to hold it.
                            var orig = args.getAsJsonObject("ctx")
                            orig = orig ?: JsonObject().also { args.add("ctx", it) }
                            orig.addProperty("failover", reportParams.doc!!.downgradeAction)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Carries isJumpToVideo from appendClickDocParams, which sets it only when the
                // fragment has a web view with a time manager.
                args.addProperty("scroll_status", reportParams.isJumpToVideo)
                args.addProperty(
                    "req_context",
                    reportParams.pushReqContext
                )
                ArticleEventParams.appendSomeCountsFromNews(args, reportParams.doc)
                // The monitor info is first enriched with view type, source and content heights,
                // then converted into its own JsonObject whose keys are merged into args.
                if (reportParams.webMonitorParams != null) {
                    args.addProperty("page_load_time", reportParams.webMonitorParams.page_load_time)
                    val r = reportParams.webMonitorParams
                    r.viewType = reportParams.articleParams.viewType
                    if (reportParams.doc != null) {
                        r.source = reportParams.doc!!.source
                    }
                    if (reportParams.contentParams != null) {
                        r.content_staytime = reportParams.contentParams.stayTime
                        r.content_init_height = reportParams.contentParams.initHeight
                        r.content_quit_height = reportParams.contentParams.quiteHeight
                        r.max_scroll_height = reportParams.contentParams.maxScrollHeight
                    }
                    val monitorArgs = ArticleEventParams.buildWebMonitor(r)
                    if (reportParams.articleParams != null) {
                        monitorArgs.addProperty(
                            "push_id",
                            reportParams.articleParams.pushId
                        )
                        if (reportParams.articleParams.meta != null) {
                            monitorArgs.addProperty(
                                "meta",
                                reportParams.articleParams.meta
                            )
                        }
                        // The article's host takes priority. The monitor's own domain is used only
                        // when there is no doc.
                        if (reportParams.doc != null) {
                            monitorArgs.addProperty(
                                "domain",
                                UrlUtils.extractHost(reportParams.doc!!.url)
                            )
                        } else if (reportParams.webMonitorParams != null) {
                            monitorArgs.addProperty(
                                "domain",
                                reportParams.webMonitorParams.domain
                            )
                        }
                        if (reportParams.articleParams.actionSrc != null) {
                            monitorArgs.addProperty(
                                "actionSrc",
                                reportParams.articleParams.actionSrc!!.sourceValue
                            )
                        }
                        monitorArgs.addProperty("page_load_duration", reportParams.pageLoadDuration)
                    }
                    // copy every web monitor property into the event
                    try {
                        // JsonObject.add replaces an existing key, so a monitor property with the
                        // same name as one already in args overwrites it.
                        val iter = monitorArgs.keySet().iterator()
                        while (iter.hasNext()) {
                            val key = iter.next()
                            args.add(key, monitorArgs.get(key))
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
                // redirect is true when the web view's current host differs from the "domain"
                // value in args. It is added only when a current host was found and args holds a
                // domain.
                if (!TextUtils.isEmpty(domain)) {
                    args.addProperty("currentDomain", domain)
                    val articleDomainElement = args.get("domain")
                    if (articleDomainElement != null) {
                        args.addProperty(
                            "redirect",
                            domain != articleDomainElement.asString
                        )
                    }
                }
                val memoryInfo = DevicePerformance.getMemoryInfo()
                // Bytes are converted to MiB by two integer divisions. Example: 3221225472 gives
                // 3072.
                args.addProperty("availMem", memoryInfo.availMem / 1024 / 1024)
                args.addProperty("totalMem", memoryInfo.totalMem / 1024 / 1024)
                args.addProperty("lowMemory", memoryInfo.lowMemory)
                EventRouter.logEvent(
                    TrackingEvent2.DOC_PAGE_LOAD_PROGRESS_FREEZE,
                    args
                )
            }
        }
    }

    /**
     * Records a read: it bumps the global read counter, adds the doc to the read list for the
     * channel and stores history for known content types, then updates the daily local-article
     * counter. A null news or docid records nothing.
     */
    @JvmStatic
    fun logReadArticle(news: News?, channelId: String?, subChannelId: String?) {
        if (news == null || news.docid == null) return
        PreferenceStore.increment("num_articles_read")
        GlobalDataCache.getInstance().addToReadedDocList(news.docid, channelId)
        if (news.contentType != News.ContentType.UNKNOWN) {
            ReadingHistoryManager.add(news)
        }
        // Local-article reads are counted only while the count is below 3 and only for subchannel
        // "k1174". Once the counter reaches 3, only the 24-hour reset updates it.
        val READ_COUNT_PER_DAY = 3
        val count =
            PreferenceStore.getInt(0, "num_local_article_read")
        if ("k1174" == subChannelId) {
            // limit count every 24 hours
            val lastTimeOpenPage = PreferenceStore.getLong(
                0L,
                "last_read_local_article_time"
            )
            // A zero timestamp means no earlier counted read, so the reset branch is skipped and
            // counting starts. The reset sets the counter to 0 and does not count the read that
            // triggered it. Example: last read 25 hours ago with count 3 gives counter 0 and a new
            // timestamp.
            if (lastTimeOpenPage != 0L && System.currentTimeMillis() - lastTimeOpenPage >= DateUtils.DAY_IN_MILLIS) { // older than one day
                PreferenceStore.setInt(0, "num_local_article_read")
            } else if (count < READ_COUNT_PER_DAY) {
                PreferenceStore.increment("num_local_article_read")
            } else {
                return
            }
            // Reached only after a reset or an increment. Each counted read moves the timestamp,
            // so the 24 hours run from the most recent counted read, not the first one of the day.
            PreferenceStore.setLong(
                System.currentTimeMillis(),
                "last_read_local_article_time"
            )
        }
    }

    private fun shouldOpenNewsInOtherProcess(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val config: String = RemoteConfig.instance.getString(
            AdFeatureFlag.OPEN_THIRD_PARTY_ARTICLE_IN_CHROME_DOMAIN.key,  ""
        )
        val host: String? = UrlUtils.extractHost(url)
        if (host == null || TextUtils.isEmpty(config)) {
            return false
        }

        val keywords: MutableList<String> = config.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toMutableList()
        for (keyword in keywords) {
            if (!TextUtils.isEmpty(keyword) && host.startsWith(keyword)) {
                return true
            }
        }
        return false
    }
    /**
     * True when there is nothing to render yet: no view type or news, a hybrid mp_full_article
     * without origin content, or a Web or AmpView article with an empty url. Every other view type
     * returns false.
     */
    @JvmStatic
    fun shouldRequestContent(news: News?, mViewType: News.ViewType?): Boolean {
        // if the news is null, we have to request content
        if (mViewType == null || news == null) return true
        // should request content for hybrid mp full article which has no any content
        if (!news.hasOriginContent && news.mp_full_article && news.enableHybrid) {
            return true
        }
        // should request when url is empty
        when (mViewType) {
            News.ViewType.Web -> return TextUtils.isEmpty(news.url)
            News.ViewType.AmpView -> return TextUtils.isEmpty(news.url)
            else -> return false
        }
    }

    /**
     * Sets isJumpToVideo only when the fragment has a web view with a time manager and params is
     * non-null. Otherwise params is left unchanged.
     */
    private fun appendClickDocParams(fragment: NewsDetailFragment, params: ClickDocParams?) {
        val currentWebView: BaseNewsDetailWebView? = fragment.currentWebView
        if (currentWebView != null) {
            val timeManager: WebViewTimeManager? = currentWebView.webViewTimeManager
            if (timeManager != null && params != null) {
                params.isJumpToVideo = timeManager.isJumpToVideo()
            }
        }
    }

    /**
     * Fills timing fields from the web view's time manager. npx_time is the content init time
     * minus markUrlStart, and stay_time is now minus the web view's start view time; getTime turns
     * either into -1 when negative. Without a web view, time manager or info, nothing is changed.
     */
    private fun appendMonitorReportInfo(fragment: NewsDetailFragment, info: MonitorReportInfo?) {
        val currentWebView: BaseNewsDetailWebView? = fragment.currentWebView
        if (currentWebView == null) return
        val timeManager = currentWebView.webViewTimeManager
        if (timeManager != null && info != null) {
            info.npx_time =
                getTime(timeManager.contentInitTime, info.markUrlStart)
            info.is_load_success = currentWebView.isLoadSuccess
            info.is_load_success_old = fragment.mLoadSuccess
            info.stay_time = getTime(
                System.currentTimeMillis(),
                currentWebView.startViewTime
            )
        }
    }


}
