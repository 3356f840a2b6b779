package com.renteto.feature.subscription.ui.unsubscribe

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.clickable
import apiserver.waitFor
import com.renteto.R
import com.renteto.feature.profile.v1.ProfileFeedbackBottomFragment
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A paid subscriber's "Subscription management" on the creator's profile sheet: cancelling sends the reader to the
 * store's subscriptions page, where the store does the cancelling.
 */
@RunWith(RobolectricTestRunner::class)
class PaidUnsubscribeBottomSheetDialogFragmentTest {

    private val store = ApiServer.start().store()

    @Test
    fun cancelOpensTheStoresSubscriptions() {
        val creator = store.register("creator" + System.nanoTime() + "@example.com", "creator-pass", "Valley Gazette")
        val mediaId = store.makeCreator(creator.get("cookie").asString.substringAfter("=")).get("media_id").asString
        val reader = store.register("reader" + System.nanoTime() + "@example.com", "reader-pass", "Reader")
        // the purchase the store reported paid: this test's own call
        store.paidSubscribe(reader.get("cookie").asString.substringAfter("="), mediaId, "valley_monthly", "play-token-3")
        LocalServerConfig.install(reader.get("cookie").asString)
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java)
            .putExtra("profileId", creator.get("profile_id").asString)
        val controller = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { activity.viewModel.liveUnifiedProfileResult.value != null }

        activity.findViewById<View>(R.id.more_icon).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(ProfileFeedbackBottomFragment.TAG)?.view != null }
        activity.supportFragmentManager.findFragmentByTag(ProfileFeedbackBottomFragment.TAG)!!.requireView()
            .findViewById<View>(R.id.fourth_layout).performClick()
        var root: View? = null
        waitFor {
            root = activity.supportFragmentManager.fragments.filterIsInstance<PaidUnsubscribeBottomSheetDialogFragment>()
                .firstOrNull()?.dialog?.window?.decorView
            root?.let { clickable(it, "Cancel Subscription") } != null
        }
        clickable(root!!, "Cancel Subscription")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { activity.supportFragmentManager.fragments.none { it is PaidUnsubscribeBottomSheetDialogFragment } }
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.last()
        val sheets = activity.supportFragmentManager.fragments.filterIsInstance<PaidUnsubscribeBottomSheetDialogFragment>()
        controller.pause().stop().destroy()

        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/account/subscriptions", started.dataString)
        assertEquals(emptyList<Any>(), sheets)
    }
}
