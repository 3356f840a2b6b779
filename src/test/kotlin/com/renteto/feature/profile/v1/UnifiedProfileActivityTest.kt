package com.renteto.feature.profile.v1

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.forgetFollowStates
import apiserver.openMeTab
import apiserver.shownTexts
import apiserver.tapFollowButton
import apiserver.waitFor
import app.callback.EventBus
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.feature.profile.UnifiedProfileViewModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A creator's profile opened by its id shows the profile page with its header and its feed tabs, and its Follow
 * button follows the creator's media and unfollows it again; a publisher's link shows its page with its stories, and
 * its Follow button follows it; an unknown profile's link shows the page's error text, whose tap asks the server again;
 * another user's avatar opens their photo.
 */
@RunWith(RobolectricTestRunner::class)
class UnifiedProfileActivityTest {

    private val store = ApiServer.start().store()
    private val config = AppContextHolder.appConfig
    private val account = GlobalDataCache.getInstance().activeAccount
    private val followed = FollowingSocialProfileManager.followUpdate.value

    @After
    fun restore() {
        GlobalDataCache.getInstance().setActiveAccount(account)
        AppContextHolder.appConfig = config
        FollowingSocialProfileManager.followUpdate.value = followed
    }

    @Test
    fun theMeTabKeepsOneSettingsDotSubscriptionAsItsProfileComesAgain() {
        val email = "me" + System.nanoTime() + "@example.com"
        store.register(email, "me-pass", "Me Reader")
        val answer = store.login(email, "me-pass")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        val (home, _) = openMeTab()
        try {
            val results = ViewModelProvider(home.get())[UnifiedProfileViewModel::class.java].liveUnifiedProfileResult
            waitFor { results.value != null }
            val subscriptions = EventBus.flowFor<Any?>("remove_settings_red_dot").subscriptionCount
            val shown = subscriptions.value
            // The profile comes again, as a refreshed profile info re-renders it: the action bar is set up anew.
            repeat(3) { results.value = results.value }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(shown, subscriptions.value)
        } finally {
            home.pause().stop().destroy()
        }
    }

    @Test
    fun showsTheHeaderAndTheFeedTabsAndFollowsTheCreator() {
        val creator = store.register("creator" + System.nanoTime() + "@example.com", "creator-pass", "Valley Gazette")
        val mediaId = store.makeCreator(creator.get("cookie").asString.substringAfter("=")).get("media_id").asString
        val reader = store.register("reader" + System.nanoTime() + "@example.com", "reader-pass", "Reader")
        val token = reader.get("cookie").asString.substringAfter("=")
        LocalServerConfig.install(reader.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(reader.toString())))
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java)
            .putExtra("profileId", creator.get("profile_id").asString)
        val controller = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup()
        val activity = controller.get()

        val page = activity.supportFragmentManager.fragments.filterIsInstance<UnifiedProfileFragment>().single()
        val children = page.childFragmentManager.fragments
        assertNotNull(children.filterIsInstance<UnifiedProfileFeedTabsFragment>().single().view)
        val header = children.filterIsInstance<UnifiedProfileHeaderFragment>().single()
        val button = header.requireView().findViewById<TextView>(R.id.btn_follow)
        val follow = activity.getString(R.string.follow_upper1)
        val following = activity.getString(R.string.following_button)
        waitFor { button.isShown && button.text.endsWith(follow) }
        button.performClick()
        waitFor { store.following(token).size() == 1 && button.text.toString() == following }
        assertEquals(listOf(mediaId), store.following(token).map { it.asJsonObject.get("media_id").asString })
        assertEquals(following, button.text.toString())

        button.performClick()
        waitFor { store.following(token).size() == 0 && button.text.endsWith(follow) }
        controller.pause().stop().destroy()
        assertEquals(0, store.following(token).size())
        assertEquals(follow, button.text.toString().removePrefix("+ "))
    }

    @Test
    fun aPublishersLinkShowsItsStoriesAndFollowsIt() {
        forgetFollowStates()
        val reader = store.register("reader" + System.nanoTime() + "@example.com", "reader-pass", "Reader")
        val token = reader.get("cookie").asString.substringAfter("=")
        LocalServerConfig.install(reader.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(reader.toString())))
        // the publisher's link as the app's router hands it on (NBRouterTest)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://openmedia?mediaId=pub-coastal"))
            .setClass(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java)

        val controller = tapFollowButton(link, "+ Follow").controller
        waitFor { store.following(token).size() == 1 && "Storm brings heavy rain to the coast tonight" in shownTexts(controller.get().window.decorView) }
        val shown = shownTexts(controller.get().window.decorView)
        controller.pause().stop().destroy()
        assertEquals(listOf("pub-coastal"), store.following(token).map { it.asJsonObject.get("media_id").asString })
        assertTrue(shown.toString(), "Coastal Weather Desk" in shown)
        assertTrue("Storm brings heavy rain to the coast tonight" in shown)
    }

    @Test
    fun unknownProfileShowsTheErrorStateWhoseTapAsksAgain() {
        val reader = store.register("reader" + System.nanoTime() + "@example.com", "reader-pass", "Reader")
        LocalServerConfig.install(reader.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(reader.toString())))
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val root = Robolectric.buildActivity(RootActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://openmedia?mediaId=pub-nowhere"))).setup()
        val controller = Robolectric.buildActivity(UnifiedProfileActivity::class.java, shadowOf(root.get()).nextStartedActivity).setup()
        val activity = controller.get()
        val retry = activity.findViewById<TextView>(R.id.action_button)
        waitFor { retry.isShown }
        val shown = activity.findViewById<View>(R.id.top_layout).isShown to activity.findViewById<View>(R.id.coordinator_layout).isShown
        val words = shownTexts(activity.window.decorView)
        val asked = { ApiServer.start().requests().count { it.endsWith("social/get-profile-by-type") } }
        val before = asked()

        retry.performClick()
        waitFor { asked() > before }
        val after = asked()
        controller.pause().stop().destroy()
        root.pause().stop().destroy()
        assertEquals(true to false, shown)
        assertTrue(words.toString(), "Couldn't load this profile. Tap to try again." in words)
        assertTrue(after > before)
    }

    @Test
    fun anotherUsersAvatarOpensTheirPhoto() {
        val store = ApiServer.start().store()
        val other = store.register("photo" + System.nanoTime() + "@example.com", "photo-pass", "Photo Owner")
        val photo = store.setProfileImage(other.get("cookie").asString.substringAfter("="), byteArrayOf(1, 2, 3)).get("profile_url").asString
        val reader = store.register("viewer" + System.nanoTime() + "@example.com", "viewer-pass", "Viewer")
        LocalServerConfig.install(reader.get("cookie").asString)
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java)
            .putExtra("profileId", other.get("profile_id").asString)
        val controller = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<UnifiedProfileFragment>().single()
        val header = page.childFragmentManager.fragments.filterIsInstance<UnifiedProfileHeaderFragment>().single()
        val avatar = header.requireView().findViewById<View>(R.id.avatar)
        waitFor { avatar.hasOnClickListeners() }

        avatar.performClick()
        val preview = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SimpleImagePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(photo, preview.getStringExtra("image_url"))
        // the preview shows the photo: without one it closes at once
        val shown = Robolectric.buildActivity(SimpleImagePreviewActivity::class.java, preview).setup()
        assertFalse(shown.get().isFinishing)
        shown.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
