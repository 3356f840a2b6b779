package app.dispatch2

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.util.FontSettings
import app.util.getInt
import com.renteto.R
import com.renteto.feature.content.ParticleWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A page in the app's web view calls NBJS: each action reaches its handler, and the page gets its answer. */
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
}
