package com.renteto.feature.home.tab.inbox.message

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A removed comment's inbox message, appealed (AppealApi): a blank reason is not sent; a written one is kept by
 * the server, thanked and the screen closes; an appeal the server refuses says so and the screen stays.
 */
@RunWith(RobolectricTestRunner::class)
class AppealReasonActivityTest {

    private val store = ApiServer.start().store()

    @After
    fun signOut() {
        LocalServerConfig.install()
    }

    @Test
    fun appealIsSentAndARefusalIsShown() {
        val app = RuntimeEnvironment.getApplication()
        val answer = store.register("appealer" + System.nanoTime() + "@example.com", "appealer-pass", "Appealer")
        LocalServerConfig.install(answer.get("cookie").asString)
        val profile = answer.get("profile_id").asString

        // The message's appeal button opens the reason screen as MessageCommentBanVH does, from the inbox's screen.
        val inbox = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppealReasonActivity.launchActivityForComment(inbox, "msg-ban-1", "cmt-ban-1", false)
        val activity = Robolectric.buildActivity(AppealReasonActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        val submit = activity.findViewById<View>(R.id.appeal_submit)

        submit.performClick()
        assertEquals(app.getString(R.string.appeal_reason_empty), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.appeal_reason_input).setText("It quoted the article")
        submit.performClick()
        waitFor { activity.isFinishing }
        assertTrue(store.appeals().contains("$profile:msg-ban-1:cmt-ban-1:comment:It quoted the article"))
        assertEquals(app.getString(R.string.appeal_sent), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)

        // Signed out, the server refuses the appeal: the screen stays with the reason for another try.
        LocalServerConfig.install()
        AppealReasonActivity.launchActivityForUserMute(inbox, "msg-ban-2", "cmt-ban-2")
        val again = Robolectric.buildActivity(AppealReasonActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        again.findViewById<EditText>(R.id.appeal_reason_input).setText("I was muted by mistake")
        again.findViewById<View>(R.id.appeal_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.appeal_failed) }
        assertEquals(app.getString(R.string.appeal_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(again.isFinishing)
        assertFalse(store.appeals().any { it.contains("msg-ban-2") })
    }
}
