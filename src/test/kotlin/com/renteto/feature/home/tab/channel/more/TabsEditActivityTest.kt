package com.renteto.feature.home.tab.channel.more

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.feature.home.HomeActivity
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Editing the home tabs: a tab added in the editor is saved on the server and shown on home; the local tab stays. */
@RunWith(RobolectricTestRunner::class)
class TabsEditActivityTest {

    private val store = ApiServer.start().store()
    private val app = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<*>>()
    private lateinit var profileId: String
    private lateinit var token: String

    @Before
    fun newReader() {
        // A new reader on a new install: the tabs a new user has, none cached.
        val account = store.register("tabs-" + UUID.randomUUID() + "@example.com", "tabs-pass", "Tabs")
        profileId = account.get("profile_id").asString
        val cookie = account.get("cookie").asString
        token = cookie.substringAfter("=")
        LocalServerConfig.install(cookie)
        ChannelCacheManager.getInstance().clearAll()
    }

    @After
    fun closeScreens() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        ChannelCacheManager.getInstance().clearAll()
    }

    private fun openEditor(intent: Intent): TabsEditActivity {
        val editor = Robolectric.buildActivity(TabsEditActivity::class.java, intent).setup().also { opened += it }.get()
        waitFor { row(editor, "Weather") != null && row(editor, "Local") != null }
        return editor
    }

    private fun row(editor: TabsEditActivity, name: String): View? {
        val list = editor.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title_text).text.toString() == name }
    }

    private fun save(editor: TabsEditActivity) {
        editor.findViewById<View>(R.id.open_done).performClick()
        waitFor { editor.isFinishing }
    }

    @Test
    fun tabAddedInTheEditorIsSavedAndShownOnHome() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
            .also { opened += it }.get()
        waitFor { ChannelCacheManager.getInstance().userCategories.isNotEmpty() }
        home.findViewById<View>(R.id.more_channels).performClick()
        val intent = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == TabsEditActivity::class.java.name }
        val editor = openEditor(intent)

        row(editor, "Weather")!!.performClick()
        save(editor)

        assertEquals(listOf("-999", "k122723", "k1174"), store.tabs(profileId))
        waitFor { "Weather" in texts(home.findViewById(R.id.main_tab)) }
        assertTrue("Weather" in texts(home.findViewById(R.id.main_tab)))
    }

    @Test
    fun localTabRemovedInTheEditorStaysFirstAfterForYou() {
        store.setTabList(token, "-999,k122723,k1174", "")
        val editor = openEditor(Intent(app, TabsEditActivity::class.java))

        row(editor, "Local")!!.performClick()
        save(editor)

        assertEquals(listOf("-999", "k1174", "k122723"), store.tabs(profileId))
    }
}
