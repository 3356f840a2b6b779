package com.renteto.feature.profile.v1

import android.content.Intent
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.push.AppState
import app.util.SpUtils
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.videocreator.model.MediaInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** A tip kept as seen shows once: the creator dashboard's tip on a creator's own profile does not come back when the profile is opened again. */
@RunWith(RobolectricTestRunner::class)
class CreatorDashboardTipTest {

    private val cache = GlobalDataCache.getInstance()
    private val earlierAccount = cache.activeAccount
    private val earlierProfileId = AppState.profileId
    private val store = ApiServer.start().store()
    private lateinit var profileId: String
    private val opened = mutableListOf<ActivityController<UnifiedProfileActivity>>()

    @Before
    fun signInACreator() {
        val answer = store.register("dashboard" + System.nanoTime() + "@example.com", "dashboard-pass", "Dashboard")
        profileId = answer.get("profile_id").asString
        LocalServerConfig.install(answer.get("cookie").asString)
        val account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        cache.setActiveAccount(account)
        AppState.profileId = profileId
        cache.setMediaInfo(MediaInfo().apply { mediaId = store.makeCreator(answer.get("cookie").asString.substringAfter("=")).get("media_id").asString })
        // As a new install: the tip never seen (apiserver.NewProcess forgets the tips showing or waiting).
        forgetTheTip()
    }

    @After
    fun restore() {
        opened.forEach { it.pause().stop().destroy() }
        forgetTheTip()
        cache.setMediaInfo(null)
        cache.setActiveAccount(earlierAccount)
        AppState.profileId = earlierProfileId
    }

    private fun forgetTheTip() {
        SpUtils.getInstanceWithAppContext("settings").remove("has_show_creator_dashboard_tips")
        SpUtils.getDefault().remove("has_show_creator_dashboard_tips")
    }

    @Test
    fun theCreatorDashboardTipShowsOnce() {
        val tip = RuntimeEnvironment.getApplication().getString(R.string.creator_manage_account_center_tips)
        val first = open()
        waitFor { tip in texts(first.window.decorView) }
        assertTrue(tip in texts(first.window.decorView))
        // The tip goes after three seconds.
        waitFor { tip !in texts(first.window.decorView) }

        val again = open()
        waitFor { again.findViewById<View>(R.id.creator_dashboard_container)?.visibility == View.VISIBLE }
        waitFor(times = 10) { false }
        assertFalse(tip in texts(again.window.decorView))
    }

    private fun open(): UnifiedProfileActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java).putExtra("profileId", profileId)
        return Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup().also { opened.add(it) }.get()
    }
}
