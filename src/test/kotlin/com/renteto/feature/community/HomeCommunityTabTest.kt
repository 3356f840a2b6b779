package com.renteto.feature.community

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renteto.R
import com.renteto.feature.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's community tab lists the community feed's posts. */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class HomeCommunityTabTest {

    private val server = ApiServer.start()

    @Test
    fun homesCommunityTabListsThePosts() {
        LocalServerConfig.install()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navi).findViewById<View>(R.id.tab_community_navi_bar).performClick()

        val posts = listOf("Free firewood on Oak Street", "Lost dog near Elm Street")
        waitFor(times = 200) { posts.all { shows(home.get(), it) } }
        assertTrue(server.requests().filter { "community" in it }.toString() + texts(home.get().window.decorView).toString(), posts.all { shows(home.get(), it) })
        home.pause().stop().destroy()
    }

    private fun shows(activity: android.app.Activity, text: String) =
        texts(activity.window.decorView).any { it.contains(text) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode) +
            (0 until (view as ViewGroup).childCount).flatMap { texts(view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
