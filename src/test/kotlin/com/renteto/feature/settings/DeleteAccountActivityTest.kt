package com.renteto.feature.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.ApiStore
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.push.AppState
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.profile.v1.DeleteAccountFragment
import com.renteto.feature.profile.v1.EditProfileActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Deleting one's account: the confirmed delete removes the account on the server and signs the user out; a refused one changes nothing. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest {

    private val store = ApiServer.start().store()
    private val email = "leaver" + System.nanoTime() + "@example.com"
    private lateinit var token: String

    @Before
    fun signIn() {
        val answer = store.register(email, "leaver-pass", "Leaver")
        token = answer.get("cookie").asString.substringAfter("=")
        LocalServerConfig.install(answer.get("cookie").asString)
        val account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        account.saveAccount()
        GlobalDataCache.getInstance().setActiveAccount(account)
        AppState.profileId = answer.get("profile_id").asString
    }

    @Test
    fun confirmedDeleteSignsOut() {
        val app = RuntimeEnvironment.getApplication()
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup().get()
        // The sheet the profile page's delete row shows (the row is on only where the app config enables it).
        val sheet = DeleteAccountFragment()
        sheet.show(profile.supportFragmentManager, "delete_account")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.dialog!!.findViewById<View>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()

        val intent = shadowOf(profile).nextStartedActivity
        assertEquals(DeleteAccountActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java, intent).setup().get()
        val hint = activity.findViewById<View>(R.id.hint)
        waitFor { hint.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading).visibility)
        assertThrows(ApiStore.ApiError::class.java) {
            store.login(email, "leaver-pass")
        }
        assertTrue(GlobalDataCache.getInstance().activeAccount.isGuestAccount)
        assertTrue(profile.isFinishing)
    }

    @Test
    fun turningTheScreenAfterTheDeleteKeepsItsHint() {
        val controller = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup()
        waitFor { controller.get().findViewById<View>(R.id.hint).visibility == View.VISIBLE }
        fun deletes() = ApiServer.start().requests().count { it.contains("user/delete-account") }
        val sent = deletes()

        controller.recreate()
        val activity = controller.get()
        waitFor(times = 20) { activity.isFinishing }
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hint).visibility)
        assertEquals(sent, deletes())
    }

    @Test
    fun refusedDeleteKeepsTheAccount() {
        // The server no longer knows the session (the account went from another device): it refuses.
        store.deleteAccount(token)
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()

        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("Your account could not be deleted. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.hint).visibility)
        assertFalse(GlobalDataCache.getInstance().activeAccount.isGuestAccount)
    }
}
