package com.renteto.feature.home.tab.inbox.message.followerlist

import android.content.Intent
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.push.AppState
import com.renteto.api.profile.ProfileInfoApi
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.profile.SelfProfileManager
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import com.renteto.feature.profile.v1.UnifiedProfileFragment
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A creator's own profile counts their account's followers, and a tap on the count lists them. */
@RunWith(RobolectricTestRunner::class)
class FollowerListActivityTest {

    private val store = ApiServer.start().store()

    @Test
    fun followerCountOpensTheFollowerList() {
        val creator = store.register("followed" + System.nanoTime() + "@example.com", "followed-pass", "Followed Creator")
        store.makeCreator(creator.get("cookie").asString.substringAfter("="))
        val fan = store.register("fan" + System.nanoTime() + "@example.com", "fan-pass", "Pine Street Fan")
        store.follow(fan.get("cookie").asString.substringAfter("="), creator.get("profile_id").asString, true)
        LocalServerConfig.install(creator.get("cookie").asString)
        val account = ParticleAccount.fromJSON(JSONObject(creator.toString()))
        account.saveAccount()
        GlobalDataCache.getInstance().setActiveAccount(account)
        AppState.profileId = creator.get("profile_id").asString
        // The home screen, which the app opens first, loads one's own profile; the own profile page takes its counts from it.
        ProfileInfoApi(null).dispatch()
        waitFor { SelfProfileManager.liveInfo.value != null }

        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java).putExtra("profileId", AppState.profileId)
        val profile = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup()
        val page = profile.get().supportFragmentManager.fragments.filterIsInstance<UnifiedProfileFragment>().single()
        val header = page.childFragmentManager.fragments.filterIsInstance<UnifiedProfileHeaderFragment>().single().requireView()
        waitFor { header.findViewById<TextView>(R.id.cnt_followers).text.toString() == "1" }
        assertEquals("1", header.findViewById<TextView>(R.id.cnt_followers).text.toString())

        header.findViewById<View>(R.id.cnt_followers_area).performClick()
        val started = shadowOf(profile.get()).nextStartedActivity
        assertEquals(FollowerListActivity::class.java.name, started.component?.className)
        val list = Robolectric.buildActivity(FollowerListActivity::class.java, started).setup()
        val content = list.get().findViewById<View>(android.R.id.content)
        waitFor { texts(content).contains("Pine Street Fan") }
        assertTrue(texts(content).toString(), texts(content).contains("Pine Street Fan"))
        list.pause().stop().destroy()
        profile.pause().stop().destroy()
    }
}
