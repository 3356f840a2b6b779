package app.ui.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.dialog.QueuedTipPopup.TipPopupHelper
import app.util.SpUtils
import appcontext.AppContextHolder
import com.renteto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home screen's tips show one at a time: the next waits in the queue until the shown one times out. */
@RunWith(RobolectricTestRunner::class)
class QueuedTipPopupTest {

    /** As a new install: the creator tip has not been seen (a home screen of an earlier test may have shown it). */
    @Before
    @After
    fun forgetSeenTip() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        SpUtils.getInstanceWithAppContext("settings").remove("has_show_creator_new_tips")
    }

    @Test
    fun aQueuedTipShowsWhenTheShownOneIsDismissed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val anchor = View(activity)
        activity.setContentView(anchor)
        val decor = activity.window.decorView as ViewGroup
        fun shownTips() = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<QueuedTipPopup>()

        TipPopupHelper.enqueueOrShow(activity, 3000L, "Post here", TipPopupHelper.createBuilder(activity, anchor),
            "has_show_creator_new_tips", "settings", QueuePolicy.DISCARD)
        TipPopupHelper.enqueueOrShow(activity, 3000L, "Your dashboard", TipPopupHelper.createBuilder(activity, anchor),
            null, "settings", QueuePolicy.DISCARD)

        assertEquals(listOf("Post here"), shownTips().map { it.message })
        assertEquals("Post here", shownTips()[0].findViewById<TextView>(R.id.tv_text).text.toString())
        assertTrue(SpUtils.getInstanceWithAppContext("settings").getBoolean("has_show_creator_new_tips", false))

        ShadowLooper.idleMainLooper(3000L, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Your dashboard"), shownTips().map { it.message })

        // A tip whose key is stored has been seen: it is dropped, not queued.
        TipPopupHelper.enqueueOrShow(activity, 3000L, "Post here", TipPopupHelper.createBuilder(activity, anchor),
            "has_show_creator_new_tips", "settings", QueuePolicy.DISCARD)
        ShadowLooper.idleMainLooper(3000L, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<String>(), shownTips().map { it.message })
        controller.pause().stop().destroy()
    }
}
