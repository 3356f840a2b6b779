package com.renteto.feature.share

import analytics.AnalyticsManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.focus.AssetReader
import com.renteto.R
import com.renteto.data.News
import debounce.ClickDebounce
import events.EventLogger
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An article's share picker, opened as the feed's long press opens it: it shows the article, a chosen
 * target shares the short link the server gives, and the app picked in the system chooser is recorded. The article's
 * image is shared once it has loaded, not before.
 */
@RunWith(RobolectricTestRunner::class)
class ShareAppActivityTest {

    private val store = ApiServer.start().store()
    private val docId = "0aAAa001"

    @Before
    fun setUp() {
        LocalServerConfig.install()
        // The picker ignores a tap within a second of the last one anywhere in the app (an earlier test's).
        ClickDebounce.lastClickTime = 0L
        // Only the first four sends in a row of one article are reported: earlier tests' sends don't count in a new process.
        EventLogger.lastDocId = null
        EventLogger.repeatCount = 0
        // The analytics client keeps its last events only, so earlier tests' events would hide this one's.
        AnalyticsManager.getInstance().events.clear()
    }

    private fun openPicker(): ShareAppActivity {
        val news = News.fromJSON(JSONObject(store.documents(docId)[0].toString()))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ShareHelper.doShare(host, news, "Long Press", null)
        val intent = shadowOf(host).nextStartedActivity
        val picker = Robolectric.buildActivity(ShareAppActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    private fun panel(picker: ShareAppActivity) =
        picker.supportFragmentManager.findFragmentByTag("SharePanelDialogFragment") as SharePanelDialogFragment

    /** Shares the article through the panel's "Share link" row; returns the chooser the app starts. */
    private fun shareLink(picker: ShareAppActivity): Intent {
        val row = rows(panel(picker).requireView()).first { it.second == picker.getString(R.string.share_link) }.first
        row.performClick()
        var chooser: Intent? = null
        repeat(60) {
            if (chooser != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            chooser = shadowOf(picker).nextStartedActivity
        }
        assertNotNull(chooser)
        return chooser!!
    }

    @Test
    fun showsTheArticleAndClosesWithThePanel() {
        val picker = openPicker()
        val shown = texts(panel(picker).requireView())
        assertTrue(shown.contains("City council approves new park on the riverfront"))
        assertTrue(shown.contains("Riverside Daily"))
        assertTrue(shown.contains(picker.getString(R.string.share_link)))

        panel(picker).requireView().findViewById<View>(R.id.action_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picker.isFinishing)
    }

    @Test
    fun shareLinkSendsTheServersShortLink() {
        val picker = openPicker()
        val chooser = shareLink(picker)

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals("City council approves new park on the riverfront", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store.shareInfo(docId).get("url").asString))
        assertTrue(ApiServer.start().requests().any { it.endsWith("interact/get-share-url") })
    }

    @Test
    fun anImageOfTheArticleIsHandedToTheChosenApp() {
        val picker = openPicker()
        rows(panel(picker).requireView()).first { it.second == picker.getString(R.string.share_story_image) }.first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = picker.supportFragmentManager.findFragmentByTag("ShareImageDialogFragment") as ShareImageDialogFragment
        // The card the server renders for the article is shown once it has loaded.
        waitFor { sheet.binding.progressBar.visibility == View.GONE }
        assertTrue(sheet.binding.newsCardImage.drawable is BitmapDrawable)
        assertTrue(ApiServer.start().requests().any { it.endsWith("interact/get-share-image") })

        sheet.binding.shareLinkButton.performClick()
        var chooser: Intent? = null
        waitFor { chooser = shadowOf(picker).nextStartedActivity; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", send.type)
        // The image is written under the cache and handed on as a content uri of the app's file provider.
        val file = File(AssetReader.getCachePath(picker), "${docId}_shareimage.jpg")
        assertTrue(file.length() > 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.renteto.fileprovider", uri.authority)
        assertEquals(file.name, uri.lastPathSegment)
    }

    @Test
    fun aTapBeforeTheImageHasLoadedSharesNothing() {
        val picker = openPicker()
        rows(panel(picker).requireView()).first { it.second == picker.getString(R.string.share_story_image) }.first.performClick()
        // the sheet opens without running the main looper, so the card's image (delivered on it) can't have arrived
        picker.supportFragmentManager.executePendingTransactions()
        val sheet = picker.supportFragmentManager.findFragmentByTag("ShareImageDialogFragment") as ShareImageDialogFragment
        assertEquals(View.VISIBLE, sheet.binding.progressBar.visibility)

        sheet.binding.shareLinkButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.dialog?.isShowing == true)
        assertEquals(null, shadowOf(picker).nextStartedActivity)
    }

    @Test
    fun theAppPickedInTheChooserIsRecorded() {
        val picker = openPicker()
        shareLink(picker)
        // The broadcast the app hands the system chooser, to be sent once an app is picked.
        val picked = PendingIntent.getBroadcast(picker, 0, Intent(picker, SystemShareBroadcastReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        assertNotNull(picked)
        shadowOf(Looper.getMainLooper()).idle()
        val before = AnalyticsManager.getInstance().events.size

        // The system chooser adds the picked app to the app's broadcast.
        picked!!.send(picker, 0,
            Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")))
        shadowOf(Looper.getMainLooper()).idle()

        val sent = AnalyticsManager.getInstance().events.drop(before)
            .map { it.getJSONObject("event_properties").put("type", it.getString("event_type")) }
            .filter { it.getString("type") == "Share Send" && it.getString("Share Target") == "WHATSAPP" }
        assertEquals(1, sent.size)
        assertEquals(docId, sent[0].getString("docid"))
    }

    @Test
    fun withoutAShortLinkTheArticleLinkIsSharedAfterThreeTries() {
        // An article the server has no short link for: each ask fails.
        val news = News.fromJSON(JSONObject("""{"docid": "0aAAa999", "ctype": "news", "title": "Bridge reopens after repairs", "source": "Valley Gazette"}"""))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ShareHelper.doShare(host, news, "Long Press", null)
        val picker = Robolectric.buildActivity(ShareAppActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = ApiServer.start().requests().count { it.endsWith("interact/get-share-url") }

        val send = shareLink(picker).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(3, ApiServer.start().requests().count { it.endsWith("interact/get-share-url") } - asked)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("/share/") && text.contains("gen_by=android"))
        assertEquals("Bridge reopens after repairs", send.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aSecondPickerClosesWhileAShareIsUnderWay() {
        val news = News.fromJSON(JSONObject(store.documents(docId)[0].toString()))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ShareHelper.doShare(host, news, "Long Press", null)
        val intent = shadowOf(host).nextStartedActivity
        // The first picker is left for the app shared to.
        val first = Robolectric.buildActivity(ShareAppActivity::class.java, intent).setup().pause()

        // A picker that finishes as it is created goes no further on a device.
        val second = Robolectric.buildActivity(ShareAppActivity::class.java, intent).create().get()
        assertTrue(second.isFinishing)
        first.resume()
        val third = Robolectric.buildActivity(ShareAppActivity::class.java, intent).setup().get()
        assertTrue(!third.isFinishing)
        first.pause().stop().destroy()
    }

    private fun rows(view: View): List<Pair<View, String>> = when {
        view.id == R.id.option_text -> listOf((view.parent as View) to (view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
