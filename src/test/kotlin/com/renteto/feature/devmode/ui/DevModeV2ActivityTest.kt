package com.renteto.feature.devmode.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.feature.newsdetail.NewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Developer mode: the article debug switch makes the article page show its debug panel. */
@RunWith(RobolectricTestRunner::class)
class DevModeV2ActivityTest {

    @Before
    fun newInstall() {
        PreferenceStore.putBoolean("is_show_debug_info_view", false)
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

    /** Opened as the feedback popup's dev mode button opens it. */
    private fun open(): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DevModeV2Activity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return Robolectric.buildActivity(DevModeV2Activity::class.java, intent).setup().get().also { waitFor(times = 40) { false } }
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
