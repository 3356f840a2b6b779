package com.renteto.feature.content.localevents

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import com.renteto.data.channel.Channel
import com.renteto.data.location.LocationMgr
import com.renteto.feature.newslist.NewsChannelListActivity
import java.time.Duration
import java.time.LocalDate
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The local events' filter sheet: a day picked on its calendar and applied asks the server for that day's events only. */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class EventFilterCalendarTest {

    private var controller: ActivityController<NewsChannelListActivity>? = null
    private val places = LocationMgr.getInstance()
    private val placesBefore = ArrayList(places.locations)

    @After
    fun closeTheChannel() {
        controller?.pause()?.stop()?.destroy()
        places.setLocations(placesBefore, false, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dayPickedOnTheCalendarFiltersTheEvents() {
        ApiServer.start()
        LocalServerConfig.install()
        // as a new install: no place picked yet, so the list is of every place's events
        places.setLocations(mutableListOf(), false, false)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k122725", "Local Events", "category"))
        controller = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup()
        val activity = controller!!.get()
        val page = activity.window.decorView
        waitFor(Duration.ofMillis(50)) { "Winter Farmers Market" in texts(page) }
        assertTrue("Winter Farmers Market" in texts(page))

        // the filter button beside the tabs: an icon in a 48 x 32 dp pill, with no words
        val dp = activity.resources.displayMetrics.density
        click(nodes(page).first {
            SemanticsActions.OnClick in it.config && it.words().isEmpty() &&
                abs(it.size.width - 48 * dp) < 2 && abs(it.size.height - 32 * dp) < 2
        })
        val sheet = activity.supportFragmentManager.findFragmentByTag(LocalEventFilterBottomFragment.TAG) as DialogFragment
        val sheetView = { sheet.requireDialog().window!!.decorView }
        click(nodes(sheetView()).first { "Start time" in it.words() && SemanticsActions.OnClick in it.config })
        val today = LocalDate.now()
        click(nodes(sheetView()).first {
            today.dayOfMonth.toString() in it.words() && SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config
        })
        click(clickableAt(sheetView(), activity.getString(2132017599)))
        click(nodes(sheetView()).first { "Done" in it.words() && SemanticsActions.OnClick in it.config })

        // the seeded events are all before today: the list the server sends for the day has none of them
        waitFor(Duration.ofMillis(50)) { "Winter Farmers Market" !in texts(page) }
        assertEquals(today, ViewModelProvider(activity)[LocalEventsViewModel::class.java].startDate)
        assertFalse("Winter Farmers Market" in texts(page))
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(Duration.ofMillis(50), times = 5) { false }
    }

    /** The clickable Compose node that holds the text view (a font text hosted in Compose) showing [text]. */
    private fun clickableAt(root: View, text: String): SemanticsNode {
        val label = views(root).first { it is TextView && it.text.toString() == text }
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        val x = at[0] + label.width / 2f
        val y = at[1] + label.height / 2f
        return nodes(root).last {
            SemanticsActions.OnClick in it.config && it.boundsInWindow.let { b -> x in b.left..b.right && y in b.top..b.bottom }
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The merged semantics nodes of the Compose content under a view. */
    private fun nodes(view: View): List<SemanticsNode> = views(view).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun SemanticsNode.words() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
