package com.renteto.feature.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.ListView
import com.renteto.feature.widgets.NBWebView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings' help centre shows the help pages of the configured help address in the app's
 * locale; a feedback topic picked in FeedbackActivity becomes a mail to the feedback address.
 */
@RunWith(RobolectricTestRunner::class)
class HelpAndFeedbackTest {

    @Test
    fun helpCentreLoadsTheHelpPagesOfItsLocale() {
        val controller = Robolectric.buildActivity(HelpCenterActivity::class.java).setup()

        val webView = controller.get().findViewById<NBWebView>(com.renteto.R.id.web_view)
        // a trusted page of the app's own server is asked for over https, as the web view upgrades it
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("https://127.0.0.1:8642/help/hc/"))
        controller.pause().stop().destroy()
    }

    @Test
    fun aPickedTopicBecomesAMailToTheFeedbackAddress() {
        val mailApp = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.example"; name = "mail.example.Compose" }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp)
        val controller = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<ListView>(com.renteto.R.id.lv)
        val topic = list.adapter.getItem(0) as String

        shadowOf(list).performItemClick(0)

        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("http://127.0.0.1:8642/feedback/"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("[$topic]"))
        controller.pause().stop().destroy()
    }
}
