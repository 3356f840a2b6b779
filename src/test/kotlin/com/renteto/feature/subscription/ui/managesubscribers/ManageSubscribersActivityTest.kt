package com.renteto.feature.subscription.ui.managesubscribers

import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import apiserver.signedInWithSubscriptions
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.profile.v1.UnifiedProfileFragment
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The seeded paid creator (Harbor Herald), signed in, taps the subscriber count on their own profile (home's Me tab):
 * it opens the list of their subscribers, the free ones and the paid ones, which are only those whose purchase the
 * server recorded (here the test's own).
 */
@RunWith(RobolectricTestRunner::class)
class ManageSubscribersActivityTest {

    private val store = ApiServer.start().store()

    @Test
    fun ownSubscriberCountListsTheFreeAndThePaidSubscribers() {
        val herald = store.login("herald@example.com", "herald-pass")
        val mediaId = herald.get("profile_id").asString
        val free = store.register("free" + System.nanoTime() + "@example.com", "free-pass", "Free Reader")
        store.freeSubscribe(free.get("cookie").asString.substringAfter("="), mediaId, true)
        val paid = store.register("paid" + System.nanoTime() + "@example.com", "paid-pass", "Paid Reader")
        // the purchase the store reported paid, which the server recorded: this test's own call
        store.paidSubscribe(paid.get("cookie").asString.substringAfter("="), mediaId, "herald_monthly", "play-token-2")
        store.register("none" + System.nanoTime() + "@example.com", "none-pass", "Unsubscribed Reader")
        signedInWithSubscriptions(herald) {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            home.get().findViewById<View>(R.id.tab_me_navi_bar).performClick()
            waitFor { home.get().supportFragmentManager.findFragmentByTag("me_profile") != null }
            val me = home.get().supportFragmentManager.findFragmentByTag("me_profile") as UnifiedProfileFragment
            var header: View? = null
            waitFor {
                header = me.childFragmentManager.fragments.filterIsInstance<UnifiedProfileHeaderFragment>().firstOrNull()?.view
                header?.findViewById<TextView>(R.id.cnt_subscribers)?.let { it.isShown && it.text.toString() !in listOf("", "0") } == true
            }
            header!!.findViewById<View>(R.id.cnt_subscribers_area).performClick()
            val started = generateSequence { shadowOf(home.get()).nextStartedActivity }.lastOrNull()
            assertEquals(ManageSubscribersActivity::class.java.name, started?.component?.className)
            val list = Robolectric.buildActivity(ManageSubscribersActivity::class.java, started).setup()
            val root = list.get().window.decorView
            waitFor { texts(root).containsAll(listOf("Free Reader", "Paid Reader")) }
            val shown = texts(root)
            list.pause().stop().destroy()
            home.pause().stop().destroy()

            assertTrue(shown.toString(), shown.containsAll(listOf("Free Reader", "Paid Reader")))
            assertTrue(shown.toString(), "Unsubscribed Reader" !in shown)
        }
    }
}
