package com.renteto.feature.videocreator.videomanagement.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.waitFor
import app.util.SpUtils
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.videomanagement.UgcManagementViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A creator's own posts page lists the short posts the user made, a link post with its link; a post
 * deleted from its card's action sheet is gone from the server and from the list; of two quick tab
 * switches the last one is shown.
 */
@RunWith(RobolectricTestRunner::class)
class SubmittedUgcContentsFragmentTest {

    /** A fresh phone keeps no drafts (the draft store's cache outlives an earlier test's app). */
    @Before
    fun noDrafts() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        SpUtils.getInstanceWithAppContext("UgcDraft").clearAll()
    }

    @Test
    fun listsOwnLinkPost() {
        val store = ApiServer.start().store()
        val cookie = store.register("poster@example.com", "poster-pass", "Poster").get("cookie").asString
        store.addPost(cookie.substringAfter("="), JsonObject().apply {
            addProperty("ctype", "short_post")
            addProperty("content", "Worth the drive")
            addProperty("ugc_images_str", "null")
            addProperty("external_link", "http://127.0.0.1:8642/s/0aAAa003")
        })
        LocalServerConfig.install(cookie)
        var creator = false
        VideoCreatorUtils.checkNeedRegisterAsNewCreator(source = "me_page", runOnMain = true) { creator = true }
        waitFor { creator }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SubmittedUgcContentsFragment.newInstance("short_post")).commitNow()
        waitFor { shownTexts(activity.window.decorView).any { it.contains("Worth the drive") } }

        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("Worth the drive") })
        assertTrue(shown.any { it.contains("Local bakery wins state pie contest") })
    }

    @Test
    fun deletedPostLeavesServerAndList() {
        val store = ApiServer.start().store()
        val cookie = store.register("deleter@example.com", "deleter-pass", "Deleter").get("cookie").asString
        val token = cookie.substringAfter("=")
        store.addPost(token, JsonObject().apply {
            addProperty("ctype", "short_post")
            addProperty("content", "Garage sale on Saturday")
            addProperty("ugc_images_str", "null")
        })
        store.addPost(token, JsonObject().apply {
            addProperty("ctype", "short_post")
            addProperty("content", "Found keys by the library")
            addProperty("ugc_images_str", "null")
        })
        LocalServerConfig.install(cookie)
        var creator = false
        VideoCreatorUtils.checkNeedRegisterAsNewCreator(source = "me_page", runOnMain = true) { creator = true }
        waitFor { creator }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SubmittedUgcContentsFragment.newInstance("short_post")).commitNow()
        waitFor { shownTexts(activity.window.decorView).any { it.contains("Garage sale") } }

        // The card's more button opens the action sheet; its last row deletes, after the popup's confirmation.
        var card: View = views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.contains("Garage sale") }
        while (card.findViewById<View>(R.id.btnDownVote) == null) card = card.parent as View
        card.findViewById<View>(R.id.btnDownVote).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(ShortPostActionFragment.TAG) as ShortPostActionFragment
        val actions = sheet.requireView().findViewById<ViewGroup>(R.id.action_list)
        actions.getChildAt(actions.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.findViewById<View>(R.id.btn_delete).performClick()

        waitFor { store.ownPosts(token, "short_post", 0, 10).size() == 1 && shownTexts(activity.window.decorView).none { it.contains("Garage sale") } }
        val left = store.ownPosts(token, "short_post", 0, 10)
        assertEquals(1, left.size())
        assertEquals("Found keys by the library", left[0].asJsonObject.get("content").asString)
        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.none { it.contains("Garage sale") })
        assertTrue(shown.any { it.contains("Found keys by the library") })
    }

    @Test
    fun quickTabSwitchesShowTheLastChosen() {
        val store = ApiServer.start().store()
        val cookie = store.register("switcher" + System.nanoTime() + "@example.com", "switcher-pass", "Switcher").get("cookie").asString
        LocalServerConfig.install(cookie)
        var creator = false
        VideoCreatorUtils.checkNeedRegisterAsNewCreator(source = "me_page", runOnMain = true) { creator = true }
        waitFor { creator }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = SubmittedUgcContentsFragment.newInstance("short_post")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor { page.childFragmentManager.findFragmentByTag("short_post") != null }
        Thread.sleep(400)

        // The user taps the community tab and at once the text tab again.
        val tabs = ViewModelProvider(activity)[UgcManagementViewModel::class.java]
        tabs.setCurrentItem("com_post")
        tabs.setCurrentItem("short_post")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.childFragmentManager.findFragmentByTag("short_post")!!.isHidden)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
