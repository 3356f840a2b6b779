/*
 * Opens a news document by acting as a short-lived launcher between an incoming intent and the
 * detail screen. onCreate reads a doc id and source from either a view deep link or intent extras
 * and logs the click, then dispatches GetNewsContentApi with this activity as its listener.
 * onAllFinish takes the first returned News, builds the target intent through NewsIntents,
 * forwards the incoming extras and tracking fields, starts it and finishes. Every failure goes
 * through finishWithFailure, which logs the elapsed time since onCreate stamped jumpStartTime.
 */
package com.renteto.infra.router

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.doc.GetNewsContentApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.PushData
import com.renteto.feature.appwidget.tracker.AppWidgetTrackerHelper
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.push.NewsAudioNotificationManager
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.feature.video.trackevent.ReportUtils
import com.renteto.infra.ui.AppOpenAdActivity
import app.source.SourcePage
import app.news.routing.NewsIntents
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import util.HashUtil
import app.util.JsonUtils

class NewsStartActivity : AppOpenAdActivity(), BaseAPIListener {
    protected var docId: String? = null
    private var pushSource: String? = null
    private var actionSource: SourcePage? = null
    private var pushData: PushData? = null
    private var news: News? = null
    private var deepLinkUri: Uri? = null
    private var forceCommentId: String? = null
    private var downgradeAction: String? = null
    private var downgradeCut: String? = null
    /**
     * Stays -1 until onCreate stamps it; used for failure durations and forwarded as
     * jump_start_time.
     */
    private var jumpStartTime = -1L
    /**
     * Reports the reason to both the analytics event and the push tracker before finishing; as
     * task root it first starts HomeActivity so closing does not leave the task without a screen.
     */
    private fun finishWithFailure(reason: String) {
        if (isTaskRoot) {
            // launch HomeActivity
            startActivity(Intent(this, HomeActivity::class.java))
        }
        // Milliseconds since onCreate, e.g. started at 1000 and failed at 1350 gives 350.
        val duration = System.currentTimeMillis() - jumpStartTime
        val source = actionSource
        val logJson = JsonObject()
        JsonUtils.addStringProperty(logJson, "docid", docId)
        // A null source is logged as an empty string rather than omitted.
        JsonUtils.addStringProperty(logJson, "actionSrc", if (source == null) "" else source.sourceValue)
        JsonUtils.addStringProperty(logJson, "deepLinkUri", deepLinkUri?.toString())
        JsonUtils.addStringProperty(logJson, "reason", reason)
        logJson.addProperty("duration", duration)
        EventRouter.logEvent(TrackingEvent2.NEWS_START_FAILED, logJson)
        PushTrackHelper.reportNewsStartFailed(
            news, pushData, reason, deepLinkUri?.toString(), actionSource, duration
        )
        finish()
    }

    override fun onAllFinish(api: BaseAPI?) {
        // The result can arrive after the user has left, and handling it then would start or
        // finish a second time.
        if (isFinishing || isDestroyed) {
            return
        }
        // Only the first result is used; any other API, a failed call or an empty list falls
        // through to the api_failed path.
        if (api is GetNewsContentApi && api.isSuccessful && api.resultList.size > 0) {
            news = api.resultList[0] as News
            val intent = NewsIntents.getNewsIntent(this, news, null)
            if (intent == null) {
                finishWithFailure("unknown_doc")
                return
            }
            // Copies every incoming extra so the detail screen sees the same push or deep-link
            // fields this activity received.
            intent.putExtras(this.intent)
            intent.putExtra("jump_start_time", jumpStartTime)
            intent.putExtra(
                "action_source_val_str", SourcePage.toSourceValue(
                    actionSource
                )
            )
            if (!TextUtils.isEmpty(docId)) {
                intent.putExtra("doc_id", docId)
            }
            // A comment id from the deep link also sets launch_comment so the comment view is
            // opened.
            if (!TextUtils.isEmpty(forceCommentId)) {
                intent.putExtra("force_comment_id", forceCommentId)
                intent.putExtra("launch_comment", true)
            }
            val extras = intent.extras
            // The original data URI is forwarded only when the target is not flagged
            // open_in_browser; with no extras nothing is forwarded.
            if (extras != null && !extras.getBoolean("open_in_browser", false)) {
                val uri = getIntent().data
                intent.data = uri
            }

            // video pushes are not logged for inbox notifications
            if (actionSource != SourcePage.INBOX_NOTIFICATION) {
                val currentNews = news
                if (currentNews != null && (currentNews.contentType == News.ContentType.NATIVE_VIDEO
                    || currentNews.contentType == News.ContentType.VIDEO || currentNews.contentType == News.ContentType.LOCAL_VIDEO_CARD)
                ) {
                    ReportUtils.logVideoPush(pushData, currentNews, actionSource)
                }
            }
            // Widget sources are reported by display name, separately from the video push log.
            if (actionSource == SourcePage.TOP_STORIES_WIDGET || actionSource == SourcePage.LOCAL_BRIEFING_WIDGET) {
                AppWidgetTrackerHelper.reportWidgetOpen(actionSource?.displayName)
            }
            intent.putExtra("no_cjv", true)
            startActivity(intent)
            // Zero transitions so the hop through this activity shows no animation.
            overridePendingTransition(0, 0)
            finish()
            return
        }
        finishWithFailure("api_failed")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super finishes the activity first, so a later API result is dropped by the isFinishing
        // check in onAllFinish.
        finishWithFailure("back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jumpStartTime = System.currentTimeMillis()
        // A task root gets the full layout, a launch over an existing task the lite one.
        if (isTaskRoot) setContentView(R.layout.activity_news_start) else setContentView(
            R.layout.activity_news_start_lite
        )
        if (intent.action == Intent.ACTION_VIEW) {
            val viewIntent = intent
            deepLinkUri = viewIntent.data
            val uri = deepLinkUri
            // An opaque or missing URI leaves docId null, which ends below as empty_docId.
            if (uri != null && uri.isHierarchical) {
                docId = NewsDetailUtil.getDocIdFromUri(uri)
                actionSource = SourcePage.DEEP_LINK
                forceCommentId = deepLinkUri?.getQueryParameter("force_comment_id")
            }
        } else {
            // Non-view intents carry the doc id and source as extras, and only this path can set
            // pushSource and pushData.
            docId = intent.getStringExtra("doc_id")
            pushSource = intent.getStringExtra("pushSrc")
            actionSource = SourcePage.fromIntent(intent)
            pushData = PushData.fromIntent(intent, "NewsStartActivity")
            downgradeAction = intent.getStringExtra("downgrade_action")
            downgradeCut = intent.getStringExtra("downgrade_cut")
            intent.getIntExtra("downgrade_seconds", -1)
            intent.getLongExtra("show_notification_time", -1L)
            intent.getStringExtra("log_downgrade_action")
            NewsAudioNotificationManager.clearMediaStyleNotification()
            // The global last-action fields change only for push launches; other launches keep the
            // previous values.
            if (!TextUtils.isEmpty(pushSource)) {
                GlobalDataCache.getInstance().lastActionFrom =
                    actionSource?.sourceValue ?: ""
                GlobalDataCache.getInstance().lastActionContext = pushSource
                GlobalDataCache.getInstance().lastDowngradeAction = downgradeAction
                GlobalDataCache.getInstance().lastDowngradeCut = downgradeCut
            }
        }
        // pushData is set only on the extras path, so deep links never report a push click.
        if (pushData != null) {
            PushTrackHelper.reportClickPushDoc(pushData, actionSource)
        }
        // The deep-link click is logged before docId is checked, so it is recorded even when the
        // id is empty.
        deepLinkUri?.let { uri ->
            val source = actionSource
            val actionSrc = if (source != null) source.sourceValue else ""
            val clickDeepLinkDoc = HashUtil.jsonOf(
                "docid", docId,
                "version", "v2"
            )
            JsonUtils.addStringProperty(clickDeepLinkDoc, "actionSrc", actionSrc)
            JsonUtils.addStringProperty(clickDeepLinkDoc, "deepLinkUri", uri.toString())
            EventRouter.logEvent(TrackingEvent2.CLICK_DEEP_LINK_DOC, clickDeepLinkDoc)
        }
        // Nothing is fetched without an id; the failure path logs and closes right away.
        if (docId.isNullOrEmpty()) {
            finishWithFailure("empty_docId")
            finish()
            return
        }

        // fetch doc content
        GetNewsContentApi(this).also { api ->
            api.setParamsForMessage(docId)
            api.setActionSource(actionSource)
            // Push-specific parameters are added only when pushSrc was present in the extras.
            if (!pushSource.isNullOrEmpty()) {
                api.setParamsForPush()
            }
        }.dispatch()
    }
}
