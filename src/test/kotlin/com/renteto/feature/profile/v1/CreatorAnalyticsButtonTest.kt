package com.renteto.feature.profile.v1

import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.find
import apiserver.openMeTab
import apiserver.waitFor
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.videocreator.VideoCreatorUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A reader's own Me tab has no creator dashboard; once the app registers them as a creator, its header shows the analytics button with its word. */
@RunWith(RobolectricTestRunner::class)
class CreatorAnalyticsButtonTest {

    private var home: ActivityController<HomeActivity>? = null

    @After
    fun restore() {
        home?.pause()?.stop()?.destroy()
        GlobalDataCache.getInstance().setMediaInfo(null)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
    }

    @Test
    fun aCreatorsMeTabShowsTheAnalyticsButton() {
        val store = ApiServer.start().store()
        val email = "analyst" + System.nanoTime() + "@example.com"
        store.register(email, "analyst-pass", "Analyst")
        // The reader signs in by e-mail (no media info kept from earlier), and home opens on their Me tab.
        val answer = store.login(email, "analyst-pass")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        GlobalDataCache.getInstance().setMediaInfo(null)
        val (opened, header) = openMeTab()
        home = opened
        val button = header.findViewById<TextView>(R.id.btn_analytics)
        waitFor { find(header, "Analyst")?.isShown == true }
        val asReader = button.isShown

        // The app's own registration, as its create flows run it: the server gives the account its media.
        VideoCreatorUtils.checkNeedRegisterAsNewCreator(source = "me_page", runOnMain = true) {}
        waitFor { button.isShown && button.width > 0 && button.text.isNotBlank() }
        assertFalse(asReader)
        assertTrue(button.isShown)
        assertTrue(button.width > 0)
        assertEquals("Analytics", button.text.toString())
        // Its tap opens the creator's insights page as a web page titled Creator dashboard.
        button.performClick()
        waitFor { shadowOf(home!!.get()).peekNextStartedActivity() != null }
        val page = shadowOf(home!!.get()).nextStartedActivity.getSerializableExtra("param") as NBWebActivity.WebParams
        assertEquals("Creator dashboard", page.title)
        assertTrue(page.url!!.contains("/ugc/insights?media_id="))
    }
}
