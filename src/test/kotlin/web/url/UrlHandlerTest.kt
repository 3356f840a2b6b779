package web.url

import android.app.Activity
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UrlHandlerTest {

    @Test
    fun linksOpenWhereTheirSchemeSays() {
        // The web view sits in a screen, which starts what its links open.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(screen)
        val urlHandler = UrlHandler()
        urlHandler.register(UriHandlerAdapter(DialHandler()), "tel")
        urlHandler.register(UriHandlerAdapter(SendToHandler()), "mailto", "sms")

        assertTrue(urlHandler.handleUrl(webView, Uri.parse("tel:5550100"), null))
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:5550100"), dial.data)

        assertTrue(urlHandler.handleUrl(webView, Uri.parse("mailto:desk@news.example"), null))
        assertEquals(Intent.ACTION_SENDTO, shadowOf(screen).nextStartedActivity.action)

        // Web pages have no handler and no fallback here: the web view loads them itself.
        assertFalse(urlHandler.handleUrl(webView, Uri.parse("https://news.example/a"), null))
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
