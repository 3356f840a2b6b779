package com.renteto.feature.profile.v1

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.misc.ArticleSaveManager
import app.push.AppState
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import melritro.ChannelSyncManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The saved tab's feedback sheet: unsaving an article there drops its row and takes it off the server's saved list. */
@RunWith(RobolectricTestRunner::class)
class SaveHistoryFeedbackBottomFragmentTest {

    private val store = ApiServer.start().store()
    private val title = "Local bakery wins state pie contest"

    @Before
    @After
    fun newInstall() {
        // As a new process: no saved list of an earlier test's database, no saved ids.
        ChannelSyncManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        synchronized(ArticleSaveManager.savedDocIds) { ArticleSaveManager.savedDocIds.clear() }
    }

    @Test
    fun unsaveFromTheSheetDropsTheRowAndTheServerForgetsIt() {
        val answer = store.register("sheet" + System.nanoTime() + "@example.com", "sheet-pass", "Sheet Reader")
        val token = answer.get("cookie").asString.substringAfter("=")
        LocalServerConfig.install(answer.get("cookie").asString)
        val account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        account.saveAccount()
        GlobalDataCache.getInstance().setActiveAccount(account)
        AppState.profileId = answer.get("profile_id").asString
        store.save(token, "0aAAa003", true)

        val (controller, tabs) = openProfileTab(answer.get("profile_id").asString, UnifiedProfileFeedTabsFragment.TYPE_SAVED)
        val saved = { tabs.childFragmentManager.fragments.filterIsInstance<SavedListFragment>().single() }
        val row = { saved().requireView().findViewById<RecyclerView>(R.id.recycler_view).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(title) } } }
        waitFor { row() != null && ArticleSaveManager.isSaved("0aAAa003") }
        // The tab syncs the saved list as it is created, resumed and shown: those syncs have ended.
        var seen = -1
        var stable = 0
        waitFor {
            val syncs = ApiServer.start().requests().count { it.contains("interact/get-like") }
            stable = if (syncs == seen) stable + 1 else 0
            seen = syncs
            stable >= 3
        }

        row()!!.findViewById<View>(R.id.feedback_img).performClick()
        waitFor { saved().parentFragmentManager.findFragmentByTag("ProfileFeedbackBottomFragment") != null }
        val sheet = saved().parentFragmentManager.findFragmentByTag("ProfileFeedbackBottomFragment") as SaveHistoryFeedbackBottomFragment
        // The binding's save row (rightLayout) is the view bound from bottom_bar_comment.
        val button = sheet.requireView().findViewById<View>(R.id.bottom_bar_comment)
        assertEquals(listOf(sheet.getString(R.string.sf_feedback_unsave)), texts(button))

        button.performClick()
        // The row leaves at once; the server hears of it once the undo snackbar has gone.
        waitFor { row() == null && store.saved(token).isEmpty && !sheet.isAdded }
        assertEquals(null, row())
        assertEquals(0, store.saved(token).size())
        assertFalse(sheet.isAdded)
        controller.pause().stop().destroy()
    }
}
