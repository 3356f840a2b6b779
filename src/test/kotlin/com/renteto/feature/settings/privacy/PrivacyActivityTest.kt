package com.renteto.feature.settings.privacy

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Privacy settings: the location switch is sent to the server; a blocked user is listed and unblocked. */
@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {

    private val store = ApiServer.start().store()
    private lateinit var token: String

    @Before
    fun signIn() {
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        token = cookie.substringAfter("=")
        LocalServerConfig.install(cookie)
    }

    @Test
    fun locationSwitchedOffIsSaved() {
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val switch = activity.findViewById<View>(R.id.location_privacy).findViewById<SwitchCompat>(R.id.switch_compat)

        switch.performClick()
        waitFor(Duration.ZERO) { store.profile(null, token).getAsJsonObject("privacy").get("location_privacy").asInt == 1 }
        assertEquals(1, store.profile(null, token).getAsJsonObject("privacy").get("location_privacy").asInt)
    }

    @Test
    fun blockedUserIsListedAndUnblocked() {
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("profile_id").asString
        store.block(token, neighbor, true)
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        privacy.findViewById<View>(R.id.block_user_manage).performClick()
        val intent = shadowOf(privacy).nextStartedActivity
        val activity = Robolectric.buildActivity(BlockedUserManageActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.double_swipe_list)
        waitFor(Duration.ZERO) { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("Neighbor", row.findViewById<TextView>(R.id.tv_nickname).text.toString())

        val button = row.findViewById<TextView>(R.id.btn_action)
        button.performClick()
        waitFor(Duration.ZERO) { store.blockedUsers(token, 0, 10).getAsJsonArray("list").size() == 0 }
        assertEquals(0, store.blockedUsers(token, 0, 10).getAsJsonArray("list").size())
        waitFor(Duration.ZERO) { button.text == activity.getString(R.string.blocked_user_item_action_block) }
        assertEquals(activity.getString(R.string.blocked_user_item_action_block), button.text.toString())
    }
}
