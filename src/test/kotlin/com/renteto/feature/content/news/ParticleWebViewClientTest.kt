package com.renteto.feature.content.news

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import com.renteto.common.web.singleprocess.SingleProcessWebViewActivity
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import config.RemoteConfig
import flags.AdFeatureFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A link the reader taps in an article opens in the app's own web page; a site the config lists, or every link when it says so, opens outside the article's web view. */
@RunWith(RobolectricTestRunner::class)
class ParticleWebViewClientTest {

    private class Tap(private val url: String) : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Before
    fun newInstall() {
        RemoteConfig.values.remove(AdFeatureFlag.OPEN_LINKS_OUTSIDE.key)
        RemoteConfig.values.remove(AdFeatureFlag.OPEN_LINKS_IN_CHROME_DOMAIN.key)
        ApiServer.start()
        LocalServerConfig.install()
    }

    /** The config this test set is not left to the tests that follow in the same process. */
    @After
    fun dropTheConfig() {
        RemoteConfig.values.remove(AdFeatureFlag.OPEN_LINKS_OUTSIDE.key)
        RemoteConfig.values.remove(AdFeatureFlag.OPEN_LINKS_IN_CHROME_DOMAIN.key)
    }

    @Test
    fun aTappedLinkOpensInTheAppOrTheBrowser() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java).putExtra("doc_id", "0aAAa001")
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val webView = findWebView(activity.window.decorView)!!
        val client = shadowOf(webView).webViewClient as ParticleWebViewClient
        val link = "https://weather.example/radar"

        assertTrue(client.shouldOverrideUrlLoading(webView, Tap(link)))
        val inApp = shadowOf(activity).nextStartedActivity
        assertEquals(ParticleWebViewActivity::class.java.name, inApp.component!!.className)
        assertEquals(link, inApp.getStringExtra("url"))

        // a site the config lists opens in the browser
        RemoteConfig.values[AdFeatureFlag.OPEN_LINKS_IN_CHROME_DOMAIN.key] = "news.;weather."
        assertTrue(client.shouldOverrideUrlLoading(webView, Tap(link)))
        val listed = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, listed.action)
        assertEquals(Uri.parse(link), listed.data)

        // with the flag at 1 a site the config doesn't list opens in the single-process web page
        RemoteConfig.values[AdFeatureFlag.OPEN_LINKS_IN_CHROME_DOMAIN.key] = ""
        RemoteConfig.values[AdFeatureFlag.OPEN_LINKS_OUTSIDE.key] = 1
        assertTrue(client.shouldOverrideUrlLoading(webView, Tap(link)))
        val single = shadowOf(activity).nextStartedActivity
        assertEquals(SingleProcessWebViewActivity::class.java.name, single.component!!.className)
        assertEquals(link, single.getStringExtra("url"))

        RemoteConfig.values[AdFeatureFlag.OPEN_LINKS_OUTSIDE.key] = 2
        assertTrue(client.shouldOverrideUrlLoading(webView, Tap(link)))
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(link), browser.data)
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
