package com.renteto.feature.subscription.ui.managesubscribers

import android.content.Intent
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A creator's subscriber list, opened as the profile header's subscriber count opens it: the free subscribers, then
 * the paid ones, which are only those whose purchase the server recorded (here the test's own).
 */
@RunWith(RobolectricTestRunner::class)
class ManageSubscribersActivityTest {

    private val store = ApiServer.start().store()

    @Test
    fun listsTheFreeAndThePaidSubscribers() {
        val creator = store.register("creator" + System.nanoTime() + "@example.com", "creator-pass", "Valley Gazette")
        val mediaId = store.makeCreator(creator.get("cookie").asString.substringAfter("=")).get("media_id").asString
        val free = store.register("free" + System.nanoTime() + "@example.com", "free-pass", "Free Reader")
        store.freeSubscribe(free.get("cookie").asString.substringAfter("="), mediaId, true)
        val paid = store.register("paid" + System.nanoTime() + "@example.com", "paid-pass", "Paid Reader")
        store.paidSubscribe(paid.get("cookie").asString.substringAfter("="), mediaId, "valley_monthly", "play-token-2")
        store.register("none" + System.nanoTime() + "@example.com", "none-pass", "Unsubscribed Reader")
        LocalServerConfig.install(creator.get("cookie").asString)

        val intent = Intent(RuntimeEnvironment.getApplication(), ManageSubscribersActivity::class.java)
            .putExtra("is_subscribe_owner", true)
            .putExtra("media_id", mediaId)
        val controller = Robolectric.buildActivity(ManageSubscribersActivity::class.java, intent).setup()
        val root = controller.get().window.decorView
        waitFor { texts(root).containsAll(listOf("Free Reader", "Paid Reader")) }
        val shown = texts(root)
        controller.pause().stop().destroy()

        assertTrue(shown.toString(), shown.containsAll(listOf("Free Reader", "Paid Reader")))
        assertTrue(shown.toString(), "Unsubscribed Reader" !in shown)
    }
}
