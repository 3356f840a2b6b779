package com.renteto.common.web

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.settings.notification.ManagePushActivity
import com.renteto.feature.widgets.NBWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app's web page opens the address an openweb link names, under the link's title. */
@RunWith(RobolectricTestRunner::class)
class NBWebActivityTest {

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        opened.asReversed().forEach { it.close() }
    }

    /** A page of the app's own site (a trusted one) opens for a reader with no session: a guest, or one signed out. */
    @Test
    fun openwebLinkLoadsItsAddress() {
        ApiServer.start()
        LocalServerConfig.install()
        GlobalDataCache.getInstance().clearCookie()
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val link = Uri.parse("dalnelin://openweb?url=https%3A%2F%2Fwww.portal.example%2Fevents%2Fsaturday&title=Farmers%20market")
        val root = Robolectric.buildActivity(RootActivity::class.java, Intent(Intent.ACTION_VIEW, link)).also { opened.add(it) }.setup().get()
        val started = shadowOf(root).nextStartedActivity
        assertEquals(NBWebActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(NBWebActivity::class.java, started).also { opened.add(it) }.setup().get()

        // a trusted page is sent the app's own parameters
        assertEquals("https://www.portal.example/events/saturday", shadowOf(page.findViewById<WebView>(R.id.article)).lastLoadedUrl.substringBefore('?'))
        assertEquals("Farmers market", page.title.toString())
    }

    /** A link tapped in the page goes through its web view's client: an app link opens its screen, a web link stays in the page (off the search front page). */
    @Test
    fun tappedLinksOpenTheirScreens() {
        ApiServer.start()
        LocalServerConfig.install()
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val link = Uri.parse("dalnelin://openweb?url=https%3A%2F%2Fmarket.example%2Fevents")
        val page = Robolectric.buildActivity(NBWebActivity::class.java, Intent(Intent.ACTION_VIEW, link)).also { opened.add(it) }.setup().get()
        val webView = page.findViewById<NBWebView>(R.id.article)

        assertFalse(webView.webViewClient.shouldOverrideUrlLoading(webView, tap("https://market.example/vendors")))
        assertNull(shadowOf(page).nextStartedActivity)
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, tap("dalnelin://manage_push")))
        val view = shadowOf(page).nextStartedActivity
        val handler = page.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        assertEquals(RootActivity::class.java.name, handler)
        val root = Robolectric.buildActivity(RootActivity::class.java, view).also { opened.add(it) }.setup().get()
        assertEquals(ManagePushActivity::class.java.name, shadowOf(root).nextStartedActivity.component!!.className)

        // on the search front page, a link opens its own page
        val search = Robolectric.buildActivity(NBWebActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://localgpt?question=pie")))
            .also { opened.add(it) }.setup().get()
        val front = search.findViewById<NBWebView>(R.id.article)
        assertTrue(front.webViewClient.shouldOverrideUrlLoading(front, tap("https://bakery.example/pie")))
        val own = Robolectric.buildActivity(NBWebActivity::class.java, shadowOf(search).nextStartedActivity).also { opened.add(it) }.setup().get()
        assertEquals("https://bakery.example/pie", shadowOf(own.findViewById<WebView>(R.id.article)).lastLoadedUrl)
    }

    /** A page opened at an anchor loads a later address in the same view without that anchor. */
    @Test
    fun laterLoadDropsTheEarlierAnchor() {
        ApiServer.start()
        LocalServerConfig.install()
        val link = Uri.parse("dalnelin://openweb?url=https%3A%2F%2Fmarket.example%2Fevents%23vendors")
        val page = Robolectric.buildActivity(NBWebActivity::class.java, Intent(Intent.ACTION_VIEW, link)).also { opened.add(it) }.setup().get()
        val webView = page.findViewById<NBWebView>(R.id.article)

        webView.loadUrl("https://market.example/map")
        assertEquals("https://market.example/map", shadowOf(webView).lastLoadedUrl)
    }

    /** A page opened to go through the fetch server (developer mode's cached-site page) loads by itself when that server can't be reached. */
    @Test
    fun unreachableFetchServerLeavesTheLoadToTheWebView() {
        val params = NBWebActivity.WebParams.create("https://market.example/events").apply { interceptUrlOverride = true }
        val page = Robolectric.buildActivity(NBWebActivity::class.java, NBWebActivity.createIntent(params)).also { opened.add(it) }.setup().get()
        val webView = page.findViewById<NBWebView>(R.id.article)

        assertNull(webView.webViewClient.shouldInterceptRequest(webView, tap("https://market.example/events")))
    }

    /** Several files picked in the page's file chooser all reach the page. */
    @Test
    fun pickedFilesAllReachThePage() {
        ApiServer.start()
        LocalServerConfig.install()
        val link = Uri.parse("dalnelin://openweb?url=https%3A%2F%2Fmarket.example%2Fevents")
        val page = Robolectric.buildActivity(NBWebActivity::class.java, Intent(Intent.ACTION_VIEW, link)).also { opened.add(it) }.setup().get()
        val client = page.findViewById<NBWebView>(R.id.article).webChromeClient
        var picked: Array<Uri>? = null
        client.filePathCallback = ValueCallback { picked = it }
        val chooser = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        page.startActivityForResult(chooser, client.requestCode)

        val result = Intent().setData(Uri.parse("content://media/1"))
        result.clipData = ClipData.newRawUri("", Uri.parse("content://media/1")).apply { addItem(ClipData.Item(Uri.parse("content://media/2"))) }
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, result)

        assertEquals(listOf("content://media/1", "content://media/2"), picked!!.map { it.toString() })
    }

    /** The request a tap on a link makes the web view hand its client. */
    private fun tap(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
