package com.renteto.common.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ProgressBar
import app.callbacks.Callback2
import app.navigation.CallbackAdapter
import app.navigation.ClickDispatcher
import app.dispatch2.ScenePublisher
import app.source.SourcePage
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.ShareData
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.map.SafetyMapTracker
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.feature.share.ShareAppActivity
import com.renteto.feature.widgets.NBWebView
import com.renteto.infra.ui.AppSessionTracker
import com.renteto.infra.ui.AppSessionTracker.SessionListener
import com.renteto.infra.ui.BaseToolbarActivity
import web.url.DialHandler
import web.url.SearchFrontPageHandler
import web.url.SendToHandler
import web.url.UriHandlerAdapter
import web.url.UrlHandler
import web.url.WebSchemes
import java.io.Serializable
import java.net.URLDecoder

open class NBWebActivity : BaseToolbarActivity(), SessionListener {

    init {
        pageName = "uiWebView"
    }

    private var webView: NBWebView? = null
    private var source: String? = null
    private var shareData: ShareData? = null
    private var startTime: Long = 0
    private var homeAsUpEnabled = false
    private var wasCovered = false
    private var webParams: WebParams? = null
    @JvmField
    var progressBar: ProgressBar? = null

    override fun finish() {
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        super.finish()
        if (TextUtils.equals("chatbot", source)) {
            overridePendingTransition(0, R.anim.slide_out_left)
        } else {
            overridePendingTransition(0, R.anim.slide_out_bottom)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webView?.let { view ->
            val client = view.webChromeClient
            if (requestCode == client.requestCode && client.filePathCallback != null) {
                var result: Array<Uri>? = null
                if (resultCode == RESULT_OK && data != null) {
                    val dataString = data.dataString
                    val clipData = data.clipData
                    if (clipData != null) {
                        result = Array(clipData.itemCount) { i ->
                            clipData.getItemAt(i).uri
                        }
                    }
                    if (result == null && dataString != null) {
                        result = arrayOf(Uri.parse(dataString))
                    }
                }
                client.filePathCallback!!.onReceiveValue(result)
                client.filePathCallback = null
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onBackPressed() {
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareData = intent.getSerializableExtra("share") as ShareData?
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_article)
        setupActionBar()
        AppSessionTracker.InstanceHolder.instance.sessionListeners.add(this)
        progressBar = findViewById(R.id.progressBar)
        webView = findViewById(R.id.article)
        webView!!.webChromeClient.progress = Callback2 { newProgress ->
            progressBar!!.progress = newProgress
            if (newProgress > 99) {
                progressBar!!.visibility = View.GONE
            }
        }
        webView!!.webViewClient.pageStartedCallback = Callback2 { progressBar!!.visibility = View.VISIBLE }
        @Suppress("UNCHECKED_CAST")
        webView!!.webViewClient.errorCallback =
            CallbackAdapter(this, 0) as Callback2<String>
        // Phone and mail links open their apps, app links their screen, and a link on the search
        // front page its own page; other non-web links are not followed.
        webView!!.webViewClient.urlHandler = UrlHandler().apply {
            register(UriHandlerAdapter(DialHandler()), "tel")
            register(UriHandlerAdapter(SendToHandler()), "mailto", "sms")
            register(SearchFrontPageHandler(), *WebSchemes.SCHEMES)
            fallback = UriHandlerAdapter { context, uri ->
                if (uri.scheme == "dalnelin") {
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                true
            }
        }
        val messageId = intent.getStringExtra("message")
        if (!TextUtils.isEmpty(messageId)) {
            val message = pendingMessages.remove(messageId!!)
            if (message != null) {
                webView!!.waitForUrlOverride()
                (message.obj as WebView.WebViewTransport).webView = webView
                message.sendToTarget()
                return
            }
        }
        val intent = intent
        webParams = intent.getSerializableExtra("param") as WebParams?
        if (webParams == null && Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            if (data != null) {
                var url = data.toString()
                if (url.startsWith("dalnelin://asknb")) {
                    var webUrl = "https://wp.portal.example/asknb/ask"
                    val params = data.queryParameterNames
                    if (!params.isEmpty()) {
                        webUrl = "https://wp.portal.example/asknb/answer?"
                        val builder = StringBuilder(webUrl)
                        for (key in params) {
                            if (!builder.toString().endsWith("?")) {
                                builder.append("&")
                            }
                            builder.append(Uri.encode(key))
                            builder.append("=")
                            builder.append(Uri.encode(data.getQueryParameter(key)))
                        }
                        webUrl = builder.toString()
                    }
                    webParams = WebParams.create(webUrl)
                    webParams!!.hideActionButton = true
                } else if (url.startsWith("dalnelin://localgpt")) {
                    val question = data.getQueryParameter("question")
                    val webUrl = if (!TextUtils.isEmpty(question)) {
                        "https://wp.portal.example/search/front-page?question=" + Uri.encode(question)
                    } else {
                        "https://wp.portal.example/search/front-page?question="
                    }
                    webParams = WebParams.create(webUrl)
                } else if (url.contains("original.portal.example/tag/")) {
                    val webUrl = "https://wp.portal.example/search/front-page?query=" + url.substring(url.lastIndexOf("/") + 1)
                    webParams = WebParams.create(webUrl)
                    webParams!!.hideActionButton = true
                } else {
                    var title = ParticleApplication.instance.getString(R.string.app_name)
                    if (url.startsWith("dalnelin://openweb")) {
                        val webUrl = data.getQueryParameter("url")
                        if (!TextUtils.isEmpty(webUrl)) {
                            url = webUrl!!
                        }
                        if (!TextUtils.isEmpty(data.getQueryParameter("title"))) {
                            try {
                                title = URLDecoder.decode(data.getQueryParameter("title"), "UTF-8")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    webParams = WebParams.create(url)
                    webParams!!.title = title
                }
            }
        }
        val params = webParams
        if (params != null && !TextUtils.isEmpty(params.url)) {
            homeAsUpEnabled = params.showHomeIcon
            if (homeAsUpEnabled) {
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            }
            val settings = webView!!.settings
            settings.setMediaPlaybackRequiresUserGesture(false)
            val bar = findViewById<View>(R.id.titlebar)
            val actionText = findViewById<View>(R.id.button)
            actionText.setOnClickListener(ClickDispatcher(this, 0))
            if (TextUtils.isEmpty(params.title)) {
                bar.visibility = View.GONE
                actionText.visibility = if (params.hideActionButton) View.GONE else View.VISIBLE
            } else {
                title = params.title
                bar.visibility = View.VISIBLE
                actionText.visibility = View.GONE
            }
            webView!!.loadUrl(params.url!!, params.headers ?: HashMap())
        } else {
            finish()
        }
        webParams?.let { webView?.webViewClient!!.interceptNextMainFrame = it.interceptUrlOverride }
        intent.extras?.let { source = it.getString("src") }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (shareData != null) {
            menuInflater.inflate(R.menu.menu_web, menu)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        AppSessionTracker.InstanceHolder.instance.sessionListeners.remove(this)
        webView?.let { view ->
            ScenePublisher.sendDestroy(view)
            view.loadUrl("about:blank")
            view.destroy()
        }

        /**
         * Report pull and push by source page from intent.
         */
        intent?.let {
            val sourcePage = SourcePage.fromIntent(it)
            if (sourcePage == SourcePage.PUSH || sourcePage == SourcePage.PULL) {
                PushTrackHelper.reportPushToWeb(
                    it.getStringExtra("doc_id"),
                    it.getStringExtra("pushId"),
                    it.getStringExtra("pushSrc"),
                    it.getStringExtra("reason"),
                    it.getStringExtra("ctx"),
                    it.getStringExtra("reqContext"),
                    sourcePage
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.action_share) {
            shareData!!.url?.let {
                if (it.contains("safety-map/weekly-report")) {
                    SafetyMapTracker.trackReportShareClick()
                }
            }
            startActivity(Intent(this, ShareAppActivity::class.java).apply {
                putExtra("shareData", shareData)
                putExtra("sourcePage", localClassName)
            })
            overridePendingTransition(R.anim.slide_in_bottom, 0)
            return true
        } else if (itemId == android.R.id.home && homeAsUpEnabled) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        val activity = AppSessionTracker.InstanceHolder.instance.pausedActivity?.get()
        if (wasCovered) {
            if (activity != null && activity != this) {
                ScenePublisher.sendShow(webView!!, "cover")
            }
        }
        wasCovered = false
    }

    override fun onSessionChanged(isForeground: Boolean) {
        if (isForeground) {
            ScenePublisher.sendShow(webView!!, "session")
        } else {
            ScenePublisher.sendHide(webView!!, "session")
        }
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        shareData?.url?.let {
            if (it.contains("safety-map/weekly-report")) {
                SafetyMapTracker.trackReportDuration(System.currentTimeMillis() - startTime)
            }
        }
        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
        if (activity != null && activity != this) {
            wasCovered = true
            ScenePublisher.sendHide(webView!!, "cover")
        }
    }

    class WebParams : Serializable {
        var url: String? = null
        @JvmField
        var headers: HashMap<String, String>? = null
        @JvmField
        var title: String? = null
        @JvmField
        var hideActionButton: Boolean = false
        @JvmField
        var showHomeIcon: Boolean = false
        var interceptUrlOverride: Boolean = false

        companion object {
            @JvmStatic
            fun create(url: String?): WebParams {
                return WebParams().apply {
                    headers = HashMap()
                    showHomeIcon = false
                    interceptUrlOverride = false
                    this.url = url
                }
            }
        }
    }

    companion object {
        @JvmField
        val pendingMessages = HashMap<String, Message?>()

        @JvmStatic
        fun createIntent(params: WebParams): Intent {
            return Intent(ParticleApplication.instance, NBWebActivity::class.java)
                .putExtra("param", params)
        }

        @JvmStatic
        fun createUrlIntent(url: String): Intent {
            return createIntent(
                WebParams.create(url).apply {
                    title = ParticleApplication.instance.getString(R.string.app_name)
                }
            )
        }
    }
}
