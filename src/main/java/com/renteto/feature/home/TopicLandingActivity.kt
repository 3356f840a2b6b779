/*
 * Shows an event landing screen for the document id passed in the launch intent. onCreate reads
 * the extras, loadData sends a content request and shows a loading wheel, and onAllFinish hides
 * the wheel and fills the layout from the first returned item's event metadata. Reading time
 * builds up across onResume and onPause through readStart and readTime. logClickDoc reports that
 * total with a reason on back press and on stop, then restarts the clock.
 */
package com.renteto.feature.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.renteto.R
import app.ui.binding.InfoRowBinding
import app.source.SourcePage
import ads.events.NewsEventReporter
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.doc.GetNewsContentApi
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.common.trackevent.bean.ClickDocParams
import com.renteto.common.web.NBWebActivity
import com.renteto.data.News
import com.renteto.feature.newsdetail.bean.NewsDetailParams
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.infra.ui.AppSessionTracker
import com.renteto.infra.ui.BaseToolbarActivity
import app.work3.DisplayUtils
import overlay.PageStatusHelper
import overlay.LoadingState

class TopicLandingActivity : BaseToolbarActivity(), com.renteto.api.BaseAPIListener {
    private lateinit var binding: InfoRowBinding

    /**
     * logMeta and internalTag come from intent extras and are copied onto the loaded news before
     * the article is logged.
     */
    private var docId: String? = ""
    private var logMeta: String? = null
    private var internalTag: String? = null
    private var news: News? = null

    /**
     * readStart is the start of the current visible stretch in ms, or 0 while paused; readTime is
     * the sum of the stretches already finished.
     */
    private var readStart: Long = 0
    private var readTime: Long = 0

    private fun launchH5Activity(url: String?) {
        val params = NBWebActivity.WebParams.create(url ?: "")
        params.title = " "

        startActivity(NBWebActivity.createIntent(params))
        overridePendingTransition(R.anim.open_enter, R.anim.hold)
    }

    private fun logClickDoc(reason: String) {
        val params = ClickDocParams()
        params.doc = news
        // Example: readTime 3000 with readStart 10 s ago gives timeElapsed 13000; when readStart
        // is 0, only readTime counts.
        val delta = if (readStart > 0) System.currentTimeMillis() - readStart else 0L
        params.timeElapsed = readTime + delta
        params.reason = reason

        val articleParams = ArticleParams()
        params.articleParams = articleParams
        articleParams.docid = docId
        articleParams.meta = news?.log_meta

        NewsEventReporter.reportClickDoc(params)

        // Resetting here means a back press followed by onStop makes the second report cover only
        // the time since the first.
        readTime = 0
        readStart = System.currentTimeMillis()
    }

    fun loadData(docId: String) {
        val api = GetNewsContentApi(this, this)
        api.setParamsForMessage(docId)
        api.dispatch()

        // The wheel is hidden at the start of onAllFinish whether or not the request succeeded.
        PageStatusHelper.show(findViewById(R.id.status_container), LoadingState.LOADING_WHEEL)
    }

    override fun onAllFinish(task: BaseAPI?) {
        PageStatusHelper.hide(findViewById(R.id.status_container), LoadingState.LOADING_WHEEL)

        // A failed request or an empty result leaves the layout unfilled, with no error state
        // shown.
        if (task is GetNewsContentApi && task.isSuccessful) {
            if (!task.resultList.isNullOrEmpty()) {
                // Only the first result is used.
                news = task.resultList!![0] as News?
                news?.internalTag = internalTag
                news?.log_meta = logMeta
                val params = NewsDetailParams()
                params.newsData = news
                params.actionSource = SourcePage.STREAM
                NewsDetailUtil.logArticle(params, false)

                news?.eventMetaParam?.let { eventMeta ->
                    binding.titleText.text = eventMeta.content
                    binding.labelOne.text = eventMeta.address
                    binding.detailText.text = eventMeta.date
                    binding.subtitleText.text = eventMeta.name
                    binding.labelThree.text = eventMeta.organizer

                    // With no image, the thumbnail is hidden and the subtitle is pushed down by
                    // 56dp plus the status bar height; with an image, the subtitle sits 24dp below
                    // a full-width, 298dp-tall picture.
                    if (eventMeta.image.isNullOrBlank()) {
                        binding.thumbnailImage.visibility = View.GONE
                        (binding.subtitleText.layoutParams as MarginLayoutParams).topMargin =
                            DisplayUtils.dpToPx(56) + DisplayUtils.getStatusBarHeight()
                    } else {
                        (binding.subtitleText.layoutParams as MarginLayoutParams).topMargin =
                            DisplayUtils.dpToPx(24)
                        binding.thumbnailImage.visibility = View.VISIBLE
                        val url = eventMeta.image
                        val width = DisplayUtils.getScreenWidth()
                        val height = DisplayUtils.dpToPx(298)
                        binding.thumbnailImage.loadImage(width, height, url)
                    }
                    // The click handler is set only when event metadata exists, so otherwise
                    // labelTwo does nothing.
                    binding.labelTwo.setOnClickListener {
                        launchH5Activity(eventMeta.url)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        logClickDoc("goBack")
        // This replaces the default exit animation for the finish started by the super call.
        overridePendingTransition(0, R.anim.right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_topic_landing, null, false)
        binding = InfoRowBinding.bind(root)
        setContentView(binding.root)

        (binding.iconView.layoutParams as MarginLayoutParams).topMargin =
            DisplayUtils.getStatusBarHeight()

        docId = intent.getStringExtra("docId")
        // A missing or blank id closes the screen before loading, and this still logs "goBack"
        // with timeElapsed 0.
        if (docId.isNullOrBlank()) {
            onBackPressed()
            return
        }
        internalTag = intent.getStringExtra("internalTag")
        logMeta = intent.getStringExtra("logMeta")

        // Non-null here because null and blank ids returned above.
        loadData(docId!!)

        binding.iconView.setOnClickListener {
            this@TopicLandingActivity.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // readStart of 0 means the clock is not running, so nothing is added.
        if (readStart > 0) {
            readTime += System.currentTimeMillis() - readStart
            readStart = 0
        }
    }

    override fun onResume() {
        super.onResume()
        readStart = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()

        // If the app is still in the foreground, another screen covered this one; otherwise the
        // app went to the background.
        val name = if (AppSessionTracker.InstanceHolder.instance.foreground) {
            "other"
        } else {
            "gotoBackground"
        }
        logClickDoc(name)
    }
}
