package app.dispatch2

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.util.FontSettings
import app.util.getInt
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import com.renteto.data.ShareData
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import com.renteto.feature.share.ShareAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A page in the app's web view calls NBJS: each action reaches its handler, and the page gets its answer (an action's fields stand beside its name). */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    @Test
    fun pageCallsTheBridge() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ParticleWebViewActivity::class.java)
            .putExtra("url", "https://portal.example/local/events")
        val activity = Robolectric.buildActivity(ParticleWebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        val bridge = shadowOf(webView).getJavascriptInterface("NBJS") as JsBridge

        bridge.callNative("""{"action":"set_font_size","params":{"fontSize":"large"}}""")
        bridge.callNative("""{"action":"getLoginInfo","callback":"onLogin"}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, FontSettings.fontSizeLevel)
        assertEquals(2, getInt(1, "font_size"))
        assertEquals("javascript:onLogin({\"success\":0,\"errMsg\":\"Not Login\"})", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun pageOpensScreensAndClosesItsOwn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ParticleWebViewActivity::class.java)
            .putExtra("url", "https://portal.example/local/events")
        val activity = Robolectric.buildActivity(ParticleWebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        val bridge = shadowOf(webView).getJavascriptInterface("NBJS") as JsBridge
        val main = shadowOf(Looper.getMainLooper())

        bridge.callNative("""{"action":"share","callback":"onShare","title":"Storm","url":"https://portal.example/s/1"}""")
        main.idle()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(ShareAppActivity::class.java.name, share.component!!.className)
        assertEquals("https://portal.example/s/1", (share.getSerializableExtra("shareData") as ShareData).url)
        assertEquals("javascript:onShare({\"success\":1,\"type\":\"other\"})", shadowOf(webView).lastEvaluatedJavascript)

        bridge.callNative("""{"action":"openWeb","url":"https://portal.example/help","title":"Help"}""")
        main.idle()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(NBWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://portal.example/help", (web.getSerializableExtra("param") as NBWebActivity.WebParams).url)

        bridge.callNative("""{"action":"route","router":"openProfile","mediaId":"m-7","mediaAccount":"Desk"}""")
        main.idle()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(UnifiedProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("m-7", (profile.getSerializableExtra("profile") as SocialProfile).mediaId)

        bridge.callNative("""{"action":"close"}""")
        main.idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageFromAnotherSiteCannotActAndUnknownActionsAreRefused() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ParticleWebViewActivity::class.java)
            .putExtra("url", "https://ads.example/landing")
        val activity = Robolectric.buildActivity(ParticleWebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        val bridge = shadowOf(webView).getJavascriptInterface("NBJS") as JsBridge

        bridge.callNative("""{"action":"getLoginInfo","callback":"onLogin"}""")
        bridge.callNative("""{"action":"close"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        assertFalse(activity.isFinishing)

        bridge.callNative("""{"action":"teleport","callback":"onDone"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onDone({\"success\":0,\"errMsg\":\"NOT_SUPPORTED\"})", shadowOf(webView).lastEvaluatedJavascript)
    }
}
