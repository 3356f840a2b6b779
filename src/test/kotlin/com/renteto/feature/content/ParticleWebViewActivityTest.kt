package com.renteto.feature.content

import android.content.Intent
import android.webkit.WebView
import app.dispatch2.JsBridge
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app web page loads the address it is given, with the NBJS bridge attached. */
@RunWith(RobolectricTestRunner::class)
class ParticleWebViewActivityTest {

    @Test
    fun opensThePageWithTheBridge() {
        val url = "http://127.0.0.1:8642/s/0aAAa001"
        val intent = Intent(RuntimeEnvironment.getApplication(), ParticleWebViewActivity::class.java)
            .putExtra("url", url)
        val activity = Robolectric.buildActivity(ParticleWebViewActivity::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).getJavascriptInterface("NBJS") is JsBridge)
    }
}
