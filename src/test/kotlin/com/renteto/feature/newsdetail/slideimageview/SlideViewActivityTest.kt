package com.renteto.feature.newsdetail.slideimageview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import apiserver.ApiServer
import apiserver.LocalServerConfig
import app.dispatch2.JsBridge
import com.renteto.R
import com.renteto.feature.newsdetail.NewsDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A tap on an article's image (the page's "slideview" call) opens the slideshow of the article's images at that image; an
 * image that is not one of them shows alone.
 */
@RunWith(RobolectricTestRunner::class)
class SlideViewActivityTest {

    @Test
    fun showsTheArticlesImagesFromTheTappedOne() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0aAAa001")
        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        repeat(100) {
            if (article.getNews()?.imageUrls?.isNotEmpty() == true) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val webView = findWebView(article.window.decorView)!!
        val bridge = shadowOf(webView).getJavascriptInterface("NBJS") as JsBridge

        val slides = slideshow(bridge, "park-2")
        val pager = slides.findViewById<ViewPager2>(R.id.pager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertEquals("2/3", slides.findViewById<TextView>(R.id.title_text).text.toString())

        // an image that is not one of the article's shows alone
        val single = slideshow(bridge, "http://127.0.0.1:8642/img/map.png")
        assertEquals(1, single.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
        assertEquals("1/1", single.findViewById<TextView>(R.id.title_text).text.toString())
    }

    private fun slideshow(bridge: JsBridge, image: String): SlideViewActivity {
        // as the article's page calls it: through the bridge, which answers only the app's own pages
        bridge.callNative(JSONObject().put("action", "slideview").put("image_url", image).put("callback", "onSlide").toString())
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.last()
        assertEquals(SlideViewActivity::class.java.name, started.component!!.className)
        val slides = Robolectric.buildActivity(SlideViewActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return slides
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
