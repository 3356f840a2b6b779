package com.renteto.feature.devmode.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.misc.ServerConfig
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.doc.GetNewsContentApi
import com.renteto.feature.devmode.data.SelectModeItemData
import com.renteto.feature.newsdetail.NewsDetailActivity
import config.ConfigReader
import config.DebugModeConfig
import kotlinx.coroutines.runBlocking
import network.ApiContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import tweak.FlagValue
import tweak.TweakConfigLoader
import tweak.TweakSyncLambda

/** Developer mode: the article debug switch makes the article page show its debug panel; the server switch moves the app's requests to the chosen server. */
@RunWith(RobolectricTestRunner::class)
class DevModeV2ActivityTest {

    @Before
    fun newInstall() {
        PreferenceStore.putBoolean("is_show_debug_info_view", false)
        prodServer()
    }

    /** The server tweak cleared once the switch's background write has reached the tweak store, and the server table read again at the next request. */
    @After
    fun prodServer() {
        DebugModeConfig.tweakLoader?.let { loader ->
            val key = "Debug Mode/0 - POPULAR/Server API"
            val deadline = System.currentTimeMillis() + 5_000
            while (TweakConfigLoader(loader.context).tweakCache[key] != loader.tweakCache[key] && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
            }
            runBlocking { TweakSyncLambda(loader)() }
        }
        DebugModeConfig.tweakLoader = null
        ServerConfig.instance = null
        devMode?.pause()?.stop()?.destroy()
        devMode = null
    }

    @Test
    fun articleDebugSwitchShowsTheDebugPanel() {
        val devMode = open()
        click(devMode, "News")
        val title = devMode.getString(R.string.dev_mode_setting_test_header_info_title)
        val rows = nodes(devMode)
        val switch = rows.drop(rows.indexOfFirst { text(it) == title })
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }
        switch.config[SemanticsActions.OnClick].action!!.invoke()

        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java).putExtra("doc_id", "0aAAa001")
        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        waitFor { article.findViewById<TextView>(R.id.debugDocid) != null }
        assertEquals("docid: 0aAAa001", article.findViewById<TextView>(R.id.debugDocid).text.toString())
    }

    @Test
    fun stageChosenOnTheServerSwitchTakesTheAppsRequests() {
        val devMode = open()
        // The switch shows the server in use; its menu hands the chosen entry to the row's save function
        // (the menu itself opens in a popup window that asks for frames without end under Robolectric).
        assertTrue(nodes(devMode).any { text(it) == "Prod" })
        val switch = ViewModelProvider(devMode as ComponentActivity)[DevModeV2ViewModel::class.java]
            .getSwitchServerItems().filterIsInstance<SelectModeItemData>().single()
        switch.saveFunc!!("Stage")
        waitFor(times = 40) { false }
        assertEquals(2, ConfigReader.getInt(FlagValue.DEBUG_MODE_SERVER_API.config()))
        assertEquals("Please kill the app and restart!", ShadowToast.getTextOfLatestToast())

        // The app started again reads the server table under the chosen server.
        ServerConfig.instance = null
        ApiServer.start()
        AppContextHolder.appConfig = ApiContext.callbacks
        var done: BaseAPI? = null
        val api = GetNewsContentApi(BaseAPIListener { done = it })
        api.setParamsForMessage("0aAAa001")
        api.dispatch()
        waitFor { done != null }
        assertTrue(api.mApiRequest.fullUrl, api.mApiRequest.fullUrl.startsWith("http://localhost:8642/Website/contents/content"))
        assertTrue(api.isSuccessful)
        assertEquals("0aAAa001", api.resultList.single().docid)
    }

    private var devMode: ActivityController<DevModeV2Activity>? = null

    /** Opened as the feedback popup's dev mode button opens it. */
    private fun open(): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DevModeV2Activity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        devMode = Robolectric.buildActivity(DevModeV2Activity::class.java, intent).setup()
        return devMode!!.get().also { waitFor(times = 40) { false } }
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("")

    /** The semantics of the activity's window, depth first. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
        fun collect(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { collect(it) }
        return collect(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
    }

    private fun click(activity: Activity, label: String) {
        nodes(activity).last { text(it) == label && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(times = 40) { false }
    }
}
