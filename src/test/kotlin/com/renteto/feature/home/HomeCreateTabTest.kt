package com.renteto.feature.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.home.tab.HomeCreatePostFragment
import com.renteto.feature.videocreator.article.ShortPostCreationActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Home's create tab: a creator who signs in by e-mail sees it, taps it, gets the create sheet with its options and writes a post from it. */
@RunWith(RobolectricTestRunner::class)
class HomeCreateTabTest {

    private var home: ActivityController<HomeActivity>? = null

    @After
    fun restore() {
        home?.pause()?.stop()?.destroy()
        GlobalDataCache.getInstance().setMediaInfo(null)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
    }

    @Test
    fun createTabOpensTheCreateSheet() {
        val store = ApiServer.start().store()
        val email = "maker" + System.nanoTime() + "@example.com"
        val token = store.register(email, "maker-pass", "Maker").get("cookie").asString.substringAfter("=")
        store.makeCreator(token)
        // The creator signs in by e-mail (the app keeps no media info from an earlier sign-up), and home opens.
        val answer = store.login(email, "maker-pass")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        GlobalDataCache.getInstance().setMediaInfo(null)

        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup()
        val activity = home!!.get()
        // The Create tab comes with the creator's profile
        waitFor { activity.findViewById<BottomNavigationView>(R.id.bottom_navi).findViewById<View>(R.id.tab_create_navi_bar) != null }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navi).findViewById<View>(R.id.tab_create_navi_bar).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag(HomeCreatePostFragment.TAG)!!.requireView()
        val rows = sheet.findViewById<ViewGroup>(R.id.actionList)
        val labels = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.actionText).text.toString() }
        assertEquals(listOf(R.string.ugc_create_post_write_post, R.string.ugc_create_post_link,
            R.string.ugc_create_post_open_camera, R.string.ugc_create_post_upload_video).map { activity.getString(it) }, labels)

        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ShortPostCreationActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }
}
