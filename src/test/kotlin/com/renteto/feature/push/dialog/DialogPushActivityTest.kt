package com.renteto.feature.push.dialog

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.renteto.R
import com.renteto.data.PushData
import com.renteto.feature.push.MultiDialogUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Dialog push: the dialog a push posts shows the news title; its close button closes it. */
@RunWith(RobolectricTestRunner::class)
class DialogPushActivityTest {

    @Test
    fun showsThePushedNewsAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val push = PushData.fromJsonStr(
            """{"pushId":"4711","rid":"0aAAa001","desc":"Storm closes the bridge","style":5,"reason":"local"}"""
        )!!
        val posted = shadowOf(MultiDialogUtils.getDialogPushIntent(app, push)).savedIntents[0]
        assertEquals(DialogPushActivity::class.java.name, posted.component?.className)

        val activity = Robolectric.buildActivity(DialogPushActivity::class.java, posted).setup().get()

        assertEquals("Storm closes the bridge", activity.findViewById<TextView>(R.id.news_title).text.toString())
        activity.findViewById<TextView>(R.id.btn_close).performClick()
        assertTrue(activity.isFinishing)
    }

    /** While the dialog is in front, the home key (a system-dialog close for "homekey") closes it; the recent-apps key does not. */
    @Test
    fun homeKeyClosesTheDialogAndRecentAppsLeavesIt() {
        val app = RuntimeEnvironment.getApplication()
        val push = PushData.fromJsonStr(
            """{"pushId":"4712","rid":"0aAAa002","desc":"Storm closes the bridge","style":5,"reason":"local"}"""
        )!!
        val controller = Robolectric.buildActivity(DialogPushActivity::class.java, shadowOf(MultiDialogUtils.getDialogPushIntent(app, push)).savedIntents[0]).setup()
        try {
            app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"))
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(controller.get().isFinishing)

            app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(controller.get().isFinishing)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
