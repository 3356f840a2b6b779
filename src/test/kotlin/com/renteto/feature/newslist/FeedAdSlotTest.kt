package com.renteto.feature.newslist

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.util.PreferenceStore
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The feed places an ad slot where the ad config says, and collapses it when no network fills it. */
@RunWith(RobolectricTestRunner::class)
class FeedAdSlotTest {

    @Test
    fun feedAdSlotCollapsesOnNoFill() {
        ApiServer.start()
        LocalServerConfig.install()
        // the in-feed config as the ad server's answer is stored by AdApi; its network (InMobi) is a no-fill stand-in
        PreferenceStore.getInstance("ads_settings").setString(
            "ad_sdk_in_feed_ads",
            """{"name": "in-feed", "dtype": 3, "start": 1, "interval": 3, "use_msp_sdk": true,
               "ads": [{"ctype": "ad_nova_native", "placement_id": "in-feed-1"}]}"""
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        waitFor(Duration.ofMillis(20)) { texts(activity.window.decorView).contains("Road work closes Elm Street for two weeks") }
        waitFor(Duration.ofMillis(20), 40) { false } // the slot's ad request ends in its no-fill

        val slots = views(activity.window.decorView).filterIsInstance<AdListCardView>()
        assertTrue(slots.isNotEmpty())
        assertEquals(View.GONE, slots[0].visibility)
        assertEquals(0, slots[0].layoutParams.height)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }
}
