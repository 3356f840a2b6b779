package com.renteto.feature.newsdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.dispatch2.JsBridge
import app.ui.dialog.QueuedTipPopup
import app.util.SpUtils
import appcontext.AppContextHolder
import com.renteto.R
import config.RemoteConfig
import flags.AdFeatureFlag
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A third-party page that opens a popup tells the article screen (is3rdHasPopup): the toolbar shows its clear-popup
 * button with a tip under it, which goes after its five seconds and is not shown again on the next such page.
 */
@RunWith(RobolectricTestRunner::class)
class ClearPopupTipTest {

    /** As a new install: the tip has not been seen; the remote flag as the server leaves it. */
    @Before
    @After
    fun newInstall() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        SpUtils.getInstanceWithAppContext("").remove("has_tips_article_remove_3rd_popup_btn")
        RemoteConfig.values.remove(AdFeatureFlag.REMOVE_3RD_POPUP.key)
    }

    @Test
    fun thePopupsClearButtonShowsItsTipOnce() {
        ApiServer.start()
        LocalServerConfig.install()
        RemoteConfig.values[AdFeatureFlag.REMOVE_3RD_POPUP.key] = "true"
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java).putExtra("doc_id", "0aAAa001")
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { findPage(activity.window.decorView) != null }
        val bridge = shadowOf(findPage(activity.window.decorView)).getJavascriptInterface("NBJS") as JsBridge
        val decor = activity.window.decorView as ViewGroup
        fun shownTips() = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<QueuedTipPopup>().map { it.message }

        bridge.callNative("""{"action":"is3rdHasPopup","exist":true}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.share_btn1).visibility)
        assertEquals(listOf(activity.getString(R.string.tip_remove_3rd_popup)), shownTips())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(emptyList<String>(), shownTips())

        bridge.callNative("""{"action":"is3rdHasPopup","exist":true}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.share_btn1).visibility)
        assertEquals(emptyList<String>(), shownTips())
        controller.pause().stop().destroy()
    }

    /** The article's web view, the one with the app's bridge. */
    private fun findPage(view: View): WebView? = when (view) {
        is WebView -> view.takeIf { shadowOf(it).getJavascriptInterface("NBJS") != null }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPage(view.getChildAt(it)) }
        else -> null
    }
}
