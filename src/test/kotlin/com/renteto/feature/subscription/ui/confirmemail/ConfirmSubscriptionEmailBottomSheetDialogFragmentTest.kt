package com.renteto.feature.subscription.ui.confirmemail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.clickable
import apiserver.semanticsNodes
import apiserver.texts
import apiserver.waitFor
import apiserver.tapFollowButton
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.renteto.data.GlobalDataCache
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.guide.login.account.ParticleAccount
import config.RemoteConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Subscribing from a creator's profile first asks for the newsletters' email: the address the reader types there is
 * the one the server keeps for them (and answers to get-subscribe-email), and the free subscription follows: the page
 * shows the creator, subscribed.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmSubscriptionEmailBottomSheetDialogFragmentTest {

    private val store = ApiServer.start().store()
    private var config = AppContextHolder.appConfig
    private var account: ParticleAccount? = null
    private var followed: ArrayList<SocialProfile>? = null
    private var reload = false

    @Before
    fun subscriptionsOn() {
        config = AppContextHolder.appConfig
        account = GlobalDataCache.getInstance().activeAccount
        followed = FollowingSocialProfileManager.followUpdate.value
        reload = FollowingSocialProfileManager.shouldReloadFollowingList
        RemoteConfig.values["android_media_subscription"] = "true"
        PreferenceStore.save("subscription_email", "")
    }

    @After
    fun subscriptionsOff() {
        RemoteConfig.values.remove("android_media_subscription")
        PreferenceStore.save("subscription_email", "")
        GlobalDataCache.getInstance().setActiveAccount(account)
        AppContextHolder.appConfig = config
        FollowingSocialProfileManager.followUpdate.value = followed
        FollowingSocialProfileManager.shouldReloadFollowingList = reload
    }

    @Test
    fun typedEmailIsKeptAndTheSubscriptionMade() {
        val creator = store.register("creator" + System.nanoTime() + "@example.com", "creator-pass", "Valley Gazette")
        val creatorToken = creator.get("cookie").asString.substringAfter("=")
        val mediaId = store.makeCreator(creatorToken).get("media_id").asString
        val reader = store.register("reader" + System.nanoTime() + "@example.com", "reader-pass", "Reader")
        val token = reader.get("cookie").asString.substringAfter("=")
        LocalServerConfig.install(reader.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(reader.toString())))
        val (controller, page, header, button) = tapFollowButton(creator.get("profile_id").asString, "Subscribe")

        var sheet: ConfirmSubscriptionEmailBottomSheetDialogFragment? = null
        waitFor {
            sheet = page.childFragmentManager.fragments.filterIsInstance<ConfirmSubscriptionEmailBottomSheetDialogFragment>().firstOrNull()
            sheet?.dialog?.window?.decorView?.let { root -> semanticsNodes(root).any { it.config.contains(SemanticsActions.SetText) } } == true
        }
        val root = sheet!!.requireDialog().window!!.decorView
        semanticsNodes(root).first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("news@valley.example"))
        waitFor { clickable(root, "Confirm")?.config?.contains(SemanticsProperties.Disabled) == false }
        clickable(root, "Confirm")!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor { store.subscribers(creatorToken, mediaId, null, 10).getAsJsonArray("subscribers").size() == 1 }
        // a free subscription follows the creator too: its answer lands before the test ends
        waitFor { FollowingSocialProfileManager.followUpdate.value.orEmpty().any { it.mediaId == mediaId } }
        // the page reloaded after it shows the creator, subscribed
        waitFor { button.text.toString() == "Subscribed" }
        val shown = texts(header.requireView())
        controller.pause().stop().destroy()
        assertEquals("Subscribed", button.text.toString())
        assertTrue(shown.toString(), "Valley Gazette" in shown)
        assertEquals("news@valley.example", store.subscriptionEmail(token).get("email").asString)
        assertEquals(true, store.subscriptionEmail(token).get("confirmed").asBoolean)
        assertEquals(reader.get("profile_id"), store.subscribers(creatorToken, mediaId, null, 10).getAsJsonArray("subscribers")[0].asJsonObject.get("profile_id"))
    }

}
