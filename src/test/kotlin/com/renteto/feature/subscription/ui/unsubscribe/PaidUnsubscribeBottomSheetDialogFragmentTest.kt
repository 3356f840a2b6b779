package com.renteto.feature.subscription.ui.unsubscribe

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import apiserver.ApiServer
import apiserver.clickable
import apiserver.signedInWithSubscriptions
import apiserver.waitFor
import apiserver.tapFollowButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A paid subscriber's Subscribed button on the seeded paid creator's profile (Harbor Herald) opens the paid
 * subscription's sheet: cancelling sends the reader to the store's page of the creator's plan, where the store does the cancelling.
 */
@RunWith(RobolectricTestRunner::class)
class PaidUnsubscribeBottomSheetDialogFragmentTest {

    private val store = ApiServer.start().store()

    @Test
    fun cancelOpensTheStoresSubscriptions() {
        val herald = store.login("herald@example.com", "herald-pass")
        val reader = store.register("reader" + System.nanoTime() + "@example.com", "reader-pass", "Reader")
        // the purchase the store reported paid, which the server recorded: this test's own call
        store.paidSubscribe(reader.get("cookie").asString.substringAfter("="), herald.get("profile_id").asString, "herald_monthly", "play-token-3")
        signedInWithSubscriptions(reader) {
            // a paid subscriber's button on a paid creator's profile opens the paid subscription's sheet
            val (controller, page) = tapFollowButton(herald.get("profile_id").asString, "Subscribed")
            val activity = controller.get()
            var root: View? = null
            waitFor {
                root = page.childFragmentManager.fragments.filterIsInstance<PaidUnsubscribeBottomSheetDialogFragment>()
                    .firstOrNull()?.dialog?.window?.decorView
                root?.let { clickable(it, "Cancel Subscription") } != null
            }
            clickable(root!!, "Cancel Subscription")!!.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { page.childFragmentManager.fragments.none { it is PaidUnsubscribeBottomSheetDialogFragment } }
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.last()
            val sheets = page.childFragmentManager.fragments.filterIsInstance<PaidUnsubscribeBottomSheetDialogFragment>()
            controller.pause().stop().destroy()

            assertEquals(Intent.ACTION_VIEW, started.action)
            // the store's page of the creator's plan
            assertEquals("https://play.google.com/store/account/subscriptions?sku=herald_monthly&package=com.renteto", started.dataString)
            assertEquals(emptyList<Any>(), sheets)
        }
    }
}
