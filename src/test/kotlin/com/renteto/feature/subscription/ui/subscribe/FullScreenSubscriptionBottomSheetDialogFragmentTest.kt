package com.renteto.feature.subscription.ui.subscribe

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.semanticsNodes
import apiserver.signedInWithSubscriptions
import apiserver.waitFor
import apiserver.tapFollowButton
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.renteto.feature.subscription.data.SubscriptionStatus
import com.renteto.feature.subscription.ui.SubscriptionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Paid subscription: the plan sheet a paid creator's profile opens offers the creator's plan; with the store answering unpaid, Subscribe leaves it unpaid,
 * and a purchase the store reports as paid (set by the test alone) is granted by the server.
 */
@RunWith(RobolectricTestRunner::class)
class FullScreenSubscriptionBottomSheetDialogFragmentTest {

    @Test
    fun subscribingWithoutAPurchaseStaysUnpaid() {
        val store = ApiServer.start().store()
        val herald = store.login("herald@example.com", "herald-pass")
        val reader = store.register("reader" + System.nanoTime() + "@example.com", "reader-pass", "Reader")
        // a reader whose newsletters' email the server has confirmed before
        store.setSubscriptionEmail(reader.get("cookie").asString.substringAfter("="), "reader@valley.example")
        signedInWithSubscriptions(reader) {
            PreferenceStore.save("subscription_email", "")
            val (controller, page) = tapFollowButton(herald.get("profile_id").asString, "Subscribe")

            var root: View? = null
            waitFor {
                root = page.childFragmentManager.fragments.filterIsInstance<FullScreenSubscriptionBottomSheetDialogFragment>()
                    .firstOrNull()?.dialog?.window?.decorView
                root?.let { "USD 4.99 / 30 days" in texts(it) } == true
            }
            assertTrue(texts(root!!).toString(), texts(root!!).contains("Subscribe to Harbor Herald"))
            assertTrue(texts(root!!).contains("USD 4.99 / 30 days"))
            semanticsNodes(root!!).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Subscribe" } }
                .let { generateSequence(it) { node -> node.parent }.first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { texts(root!!).any { it.startsWith("The store is not available") || it == "This plan cannot be bought now" } }
            val shown = texts(root!!)
            controller.pause().stop().destroy()

            assertTrue(shown.toString(), shown.any { it.startsWith("The store is not available") || it == "This plan cannot be bought now" })
            assertEquals(emptyMap<String, String>(), store.paidSubscribers(herald.get("profile_id").asString).filterKeys { it == reader.get("profile_id").asString })
        }
    }

    @Test
    fun aPaidPurchaseIsGrantedByTheServer() {
        val store = ApiServer.start().store()
        val creator = store.register("creator" + System.nanoTime() + "@example.com", "creator-pass", "Valley Gazette")
        val mediaId = creator.get("profile_id").asString
        val reader = store.login("reader@example.com", "reader-pass")
        val config = AppContextHolder.appConfig
        LocalServerConfig.install(reader.get("cookie").asString)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val viewModel = ViewModelProvider(controller.get())[SubscriptionViewModel::class.java]
        val sheet = FullScreenSubscriptionBottomSheetDialogFragment.newInstance(mediaId)
        sheet.subscriptionViewModel = viewModel
        sheet.show(controller.get().supportFragmentManager, "FullScreenSubscriptionBottomSheetDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()

        // the store's answer to the purchase flow: paid, which only this test's own call gives
        val purchase = Purchase(
            """{"orderId": "GPA.1", "packageName": "com.renteto", "productId": "valley_monthly", "purchaseState": 0, "purchaseToken": "play-token-1"}""",
            "signature"
        )
        sheet.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        waitFor { viewModel.mediaSubscriptionStatus.value == SubscriptionStatus.PAID }
        controller.pause().stop().destroy()
        AppContextHolder.appConfig = config

        assertEquals(SubscriptionStatus.PAID, viewModel.mediaSubscriptionStatus.value)
        assertEquals("play-token-1", store.paidSubscribers(mediaId)[reader.get("profile_id").asString])
    }

    private fun texts(view: View): List<String> =
        semanticsNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
