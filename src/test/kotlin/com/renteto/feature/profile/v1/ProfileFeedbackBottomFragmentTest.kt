package com.renteto.feature.profile.v1

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

/** The more sheet of another user's profile: blocking, once confirmed, is sent and kept by the server; a report is sent and thanked. */
@RunWith(RobolectricTestRunner::class)
class ProfileFeedbackBottomFragmentTest {

    private val store = ApiServer.start().store()
    private lateinit var token: String

    @Before
    fun signIn() {
        val cookie = store.register("blocker" + System.nanoTime() + "@example.com", "blocker-pass", "Blocker").get("cookie").asString
        token = cookie.substringAfter("=")
        LocalServerConfig.install(cookie)
    }

    @Test
    fun blockIsConfirmedAndSent() {
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("profile_id").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java).putExtra("profileId", neighbor)
        val activity = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup().get()
        waitFor { activity.viewModel.liveUnifiedProfileResult.value != null }

        activity.findViewById<View>(R.id.more_icon).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(ProfileFeedbackBottomFragment.TAG)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(ProfileFeedbackBottomFragment.TAG)!!
        sheet.requireView().findViewById<View>(R.id.first_layout).performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertNotNull(confirm)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { store.blockedUsers(token, 0, 10).getAsJsonArray("list").size() == 1 }
        val blocked = store.blockedUsers(token, 0, 10).getAsJsonArray("list")
        assertEquals(1, blocked.size())
        assertEquals(neighbor, blocked[0].asJsonObject.get("profile_id").asString)
    }

    @Test
    fun reportIsSentAndThanked() {
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("profile_id").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java).putExtra("profileId", neighbor)
        val activity = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup().get()
        waitFor { activity.viewModel.liveUnifiedProfileResult.value != null }

        activity.findViewById<View>(R.id.more_icon).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(ProfileFeedbackBottomFragment.TAG)?.view != null }
        activity.supportFragmentManager.findFragmentByTag(ProfileFeedbackBottomFragment.TAG)!!.requireView().findViewById<View>(R.id.second_layout).performClick()
        val fragments = activity.supportFragmentManager
        waitFor { fragments.fragments.filterIsInstance<ProfileReportBottomFragment>().any { it.view != null } }
        fragments.fragments.filterIsInstance<ProfileReportBottomFragment>().single().requireView().findViewById<View>(R.id.feedback_right_layout).performClick()

        waitFor { store.reports().contains("$neighbor:1") }
        assertEquals(listOf("$neighbor:1"), store.reports().filter { it.startsWith(neighbor) })
        waitFor { fragments.fragments.filterIsInstance<ProfileReportSuccessBottomFragment>().any { it.view?.isShown == true } }
        assertTrue(fragments.fragments.filterIsInstance<ProfileReportSuccessBottomFragment>().single().requireView().isShown)
    }
}
