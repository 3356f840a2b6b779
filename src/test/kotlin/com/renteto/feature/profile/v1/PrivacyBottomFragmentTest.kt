package com.renteto.feature.profile.v1

import android.view.View
import apiserver.ApiServer
import apiserver.ApiStore
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.push.AppState
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import melritro.ChannelSyncManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** One's own reactions tab: the privacy sheet's "friends only", once confirmed, is kept by the server and shown on the tab; confirmed as it opened, the sheet keeps the setting. */
@RunWith(RobolectricTestRunner::class)
class PrivacyBottomFragmentTest {

    private val cache = GlobalDataCache.getInstance()
    private val earlierAccount = cache.activeAccount
    private val earlierProfileId = AppState.profileId

    @After
    fun restoreAccount() {
        cache.setActiveAccount(earlierAccount)
        AppState.profileId = earlierProfileId
    }

    @Test
    fun friendsOnlyIsSentAndShown() {
        val store = ApiServer.start().store()
        val (token, profileId) = signInWithAComment(store)

        val (controller, tabs) = openProfileTab(profileId, UnifiedProfileFeedTabsFragment.TYPE_REACTION)
        val activity = controller.get()
        val reactions = { tabs.childFragmentManager.fragments.filterIsInstance<ReactionListFragment>().mapNotNull { it.view }.firstOrNull() }
        waitFor { reactions()?.let { texts(it).contains("Everyone") } == true }
        (reactions()!!.findViewById<View>(R.id.privacyTV).parent as View).performClick()

        waitFor { activity.supportFragmentManager.findFragmentByTag(PrivacyBottomFragment.TAG)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(PrivacyBottomFragment.TAG)!!.requireView()
        sheet.findViewById<View>(R.id.bottomLayout).performClick()
        sheet.findViewById<View>(R.id.labelText).performClick()

        waitFor { store.reactions(profileId, token, null, 10).get("private").asInt == 1 && texts(reactions()!!).contains("Friends only") }
        assertEquals(1, store.reactions(profileId, token, null, 10).get("private").asInt)
        assertTrue(texts(reactions()!!).contains("Friends only"))
        controller.pause().stop().destroy()
    }

    @Test
    fun confirmingWithoutAChoiceKeepsFriendsOnly() {
        val store = ApiServer.start().store()
        val (token, profileId) = signInWithAComment(store)
        store.setReactionPrivacy(token, 1)

        val (controller, tabs) = openProfileTab(profileId, UnifiedProfileFeedTabsFragment.TYPE_REACTION)
        val activity = controller.get()
        val reactions = { tabs.childFragmentManager.fragments.filterIsInstance<ReactionListFragment>().mapNotNull { it.view }.firstOrNull() }
        waitFor { reactions()?.let { texts(it).contains("Friends only") } == true }
        (reactions()!!.findViewById<View>(R.id.privacyTV).parent as View).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(PrivacyBottomFragment.TAG)?.view != null }
        activity.supportFragmentManager.findFragmentByTag(PrivacyBottomFragment.TAG)!!.requireView()
            .findViewById<View>(R.id.labelText).performClick()

        // the sheet opened on "friends only" and was confirmed as it was
        waitFor(times = 20) { store.reactions(profileId, token, null, 10).get("private").asInt != 1 }
        assertEquals(1, store.reactions(profileId, token, null, 10).get("private").asInt)
        assertTrue(texts(reactions()!!).contains("Friends only"))
        controller.pause().stop().destroy()
    }

    /** Signs a new user in, with one comment of theirs; gives their token and profile id. */
    private fun signInWithAComment(store: ApiStore): Pair<String, String> {
        val answer = store.register("private" + System.nanoTime() + "@example.com", "private-pass", "Private")
        val token = answer.get("cookie").asString.substringAfter("=")
        val profileId = answer.get("profile_id").asString
        LocalServerConfig.install(answer.get("cookie").asString)
        val account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        account.saveAccount()
        cache.setActiveAccount(account)
        AppState.profileId = profileId
        ChannelSyncManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        store.addComment("0aAAa003", "Best pie in town", null, token)
        return token to profileId
    }
}
