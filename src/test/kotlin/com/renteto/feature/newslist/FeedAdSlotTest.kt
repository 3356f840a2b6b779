package com.renteto.feature.newslist

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import config.AppConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The feed places an ad slot where the ad config says, and collapses it when no network fills it. */
@RunWith(RobolectricTestRunner::class)
class FeedAdSlotTest {

    private class LocalServerConfig : AppConfig() {
        override fun getServerPath() = "http://127.0.0.1:" + ApiServer.PORT + ApiServer.API_PREFIX
        override fun isDebugVersion() = false
        override fun enableLog() = false
        override fun isNBApi(url: String) = url.startsWith(getServerPath())
        override fun getBasicRequestParams(path: String) = mapOf("platform" to "1")
        override fun getCookie(): String? = null
        override fun getAuthorization(): String? = null
        override fun handleEncryptError(code: Int) {}
        override fun reportIssue(name: String, values: ContentValues) {}
        override fun reportNetworkError(params: JsonObject) {}
    }

    @Test
    fun feedAdSlotCollapsesOnNoFill() {
        ApiServer.start()
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppContextHolder.appConfig = LocalServerConfig()
        // the in-feed config as the ad server's answer is stored by AdApi; its network (InMobi) is a no-fill stand-in
        PreferenceStore.getInstance("ads_settings").setString(
            "ad_sdk_in_feed_ads",
            """{"name": "in-feed", "dtype": 3, "start": 1, "interval": 3, "use_msp_sdk": true,
               "ads": [{"ctype": "ad_nova_native", "placement_id": "in-feed-1"}]}"""
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        waitFor { texts(activity.window.decorView).contains("Road work closes Elm Street for two weeks") }
        waitFor { false } // the slot's ad request ends in its no-fill

        val slots = views(activity.window.decorView).filterIsInstance<AdListCardView>()
        assertTrue(slots.isNotEmpty())
        assertEquals(View.GONE, slots[0].visibility)
        assertEquals(0, slots[0].layoutParams.height)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(40) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(50)
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }
}
