package web.url

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UrlHandlerTest {

    @Test
    fun linksOpenWhereTheirSchemeSays() {
        val app = RuntimeEnvironment.getApplication()
        val webView = WebView(app)
        val urlHandler = UrlHandler()
        urlHandler.register(UriHandlerAdapter(DialHandler()), "tel")
        urlHandler.register(UriHandlerAdapter(SendToHandler()), "mailto", "sms")

        assertTrue(urlHandler.handleUrl(webView, Uri.parse("tel:5550100"), null))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:5550100"), dial.data)

        assertTrue(urlHandler.handleUrl(webView, Uri.parse("mailto:desk@news.example"), null))
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).nextStartedActivity.action)

        // Web pages have no handler and no fallback here: the web view loads them itself.
        assertFalse(urlHandler.handleUrl(webView, Uri.parse("https://news.example/a"), null))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
