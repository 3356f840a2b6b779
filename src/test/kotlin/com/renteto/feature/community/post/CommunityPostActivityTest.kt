package com.renteto.feature.community.post

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.semanticsNodes
import apiserver.texts
import apiserver.waitFor
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.article.ShortPostDiscardPopupView
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import com.renteto.feature.videocreator.videomanagement.list.ShortPostActionFragment
import config.RemoteConfig
import debounce.ClickDebounce
import flags.AdFeatureFlag
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * A community post written on the post page is sent by the uploading banner its result opens; the server lists it as the
 * user's post. A body shorter than the minimum keeps the page open and sends nothing. A "#" typed in the body gets the
 * server's hashtags, and the title's limit is the server's. A post sent from the community tab, once the server has
 * published it, offers to view it there; an own post edited from its card's action sheet is saved with its new text.
 * Leaving a written post asks first (the discard popup): Cancel stays, Discard leaves without sending.
 */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class CommunityPostActivityTest {

    private val store = ApiServer.start().store()
    private lateinit var token: String

    @Before
    fun signIn() {
        val answer = store.register("poster" + System.nanoTime() + "@example.com", "poster-pass", "Poster")
        token = answer.get("cookie").asString.substringAfter("=")
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig(answer.get("cookie").asString)
        val account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        account.saveAccount()
        GlobalDataCache.getInstance().setActiveAccount(account)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The user has seen the page's welcome before; the server lets posts go without a photo.
        PreferenceStore.putBoolean("showed_com_post_welcome", true)
        RemoteConfig.values[AdFeatureFlag.POST_IMAGE_OPTIONAL.key] = "true"
        ClickDebounce.lastClickTime = 0L
    }

    @After
    fun restore() {
        // The post goes, so the community lists of later tests hold only their own.
        for (post in store.ownPosts(token, "com_post", 0, 10)) {
            store.deletePost(token, post.asJsonObject.get("post_id").asString)
        }
        PreferenceStore.putBoolean("showed_com_post_welcome", false)
        RemoteConfig.values.remove(AdFeatureFlag.POST_IMAGE_OPTIONAL.key)
        RemoteConfig.values.remove(AdFeatureFlag.EDIT_COMMUNITY_POST.key)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
    }

    @Test
    fun aPostWrittenFromThePagesLinkIsSentAndListed() {
        val text = "The crossing guard at Pine and 3rd retires on Friday after thirty years; stop by at noon to say thanks."
        // The page's link (the manifest's filter), which carries no source, opens it through the app's router (for a
        // user past the first start's guide).
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val root = Robolectric.buildActivity(RootActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://home.feedsite.example/community/post"))).setup()
        val activity = writeAndPost("Goodbye to our crossing guard", text, shadowOf(root.get()).nextStartedActivity)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)

        // The community feed hands the page's result to the uploading banner.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UploadingDialogFragment.startFromActivityResult(shadowOf(activity).resultIntent, host.supportFragmentManager)
        waitFor { store.ownPosts(token, "com_post", 0, 10).size() > 0 }
        val post = store.ownPosts(token, "com_post", 0, 10)[0].asJsonObject
        assertEquals("Goodbye to our crossing guard", post.get("title").asString)
        assertEquals(text, post.get("content").asString)
        root.pause().stop().destroy()
    }

    @Test
    fun aPostSentFromTheCommunityTabOffersToViewItThere() {
        val activity = writeAndPost("Snow plow schedule", "The town plows Main Street first, then the school routes; side streets are cleared by noon on storm days.",
            CommunityPostActivity.getIntent(RuntimeEnvironment.getApplication(), "tab", null, false))
        waitFor { activity.isFinishing }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        UploadingDialogFragment.startFromActivityResult(shadowOf(activity).resultIntent, host.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val banner = host.get().supportFragmentManager.findFragmentByTag(UploadingDialogFragment.TAG) as UploadingDialogFragment

        // Once the server has the post's address, the banner's View button opens the post in the community tab.
        waitFor(times = 300) { banner.dialog?.findViewById<View>(R.id.action)?.isShown == true }
        banner.dialog!!.findViewById<View>(R.id.action).performClick()
        val docid = store.ownPosts(token, "com_post", 0, 10)[0].asJsonObject.get("docid").asString
        assertEquals(Uri.parse("dalnelin://home?tab=community&force_community_id=$docid&part=$docid"), shadowOf(host.get()).nextStartedActivity.data)
        host.pause().stop().destroy()
    }

    @Test
    fun anOwnPostEditedFromItsActionSheetIsSavedWithTheNewText() {
        val postId = store.addPost(token, JsonObject().apply {
            addProperty("ctype", "com_post")
            addProperty("title", "Lost cat on Birch Lane")
            addProperty("content", "A grey tabby with a red collar has been missing since Sunday night; she answers to Pepper and is shy.")
            addProperty("ugc_images_str", "null")
        })
        RemoteConfig.values[AdFeatureFlag.EDIT_COMMUNITY_POST.key] = "true"
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val news = News.fromJSON(JSONObject(store.post("ugc$postId").toString()))
        ShortPostActionFragment.newInstance(news, "community_post_card").show(host.get().supportFragmentManager, ShortPostActionFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.get().supportFragmentManager.findFragmentByTag(ShortPostActionFragment.TAG) as ShortPostActionFragment
        val actions = sheet.requireView().findViewById<ViewGroup>(R.id.action_list)
        (0 until actions.childCount).map { actions.getChildAt(it) }.first { "Edit" in texts(it) }.performClick()

        // The sheet opens the post page on the post; the user rewrites its text and taps Post.
        val text = "Pepper is home! A neighbor found her asleep in their garage on Birch Lane. Thank you all for looking out."
        val page = Robolectric.buildActivity(CommunityPostActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        waitFor { fields(page.get()).size >= 2 }
        fields(page.get())[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        tapPost(page.get())
        waitFor(times = 200) { store.post("ugc$postId").get("content").asString == text }

        assertEquals(text, store.post("ugc$postId").get("content").asString)
        assertEquals("Lost cat on Birch Lane", store.post("ugc$postId").get("title").asString)
        page.pause().stop().destroy()
        host.pause().stop().destroy()
    }

    @Test
    fun aPostShorterThanTheMinimumStaysOnThePage() {
        val activity = writeAndPost("Crossing guard retires", "Thanks for thirty years!")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals("Write at least 100 characters", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(0, store.ownPosts(token, "com_post", 0, 10).size())
    }

    @Test
    fun aTypedHashtagGetsTheServersSuggestions() {
        val page = open()
        val model = ViewModelProvider(page.get())[CommunityPostCreationViewModel::class.java]
        fields(page.get())[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Free oak by the curb #fi"))

        // The hashtags the page offers while its body has focus: those of the server's posts that start with "fi".
        waitFor { !model.suggestionHashtag.value.isNullOrEmpty() }
        assertEquals(listOf("firewood"), model.suggestionHashtag.value?.map { it.name })
        page.pause().stop().destroy()
    }

    @Test
    fun theTitleLimitIsTheServers() {
        val page = open()
        val model = ViewModelProvider(page.get())[CommunityPostCreationViewModel::class.java]
        waitFor { model.postConfig.value != null }
        fields(page.get())[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("x".repeat(55)))

        // The counter shows near the limit: 55 of the server's 60 (the page's own limit is 50).
        waitFor { shown(page.get()).contains(" / 60") }
        assertTrue(shown(page.get()).toString(), shown(page.get()).contains(" / 60"))
        assertEquals("x".repeat(55), model.postTitle)
        page.pause().stop().destroy()
    }

    @Test
    fun aWrittenPostAsksBeforeItIsDiscarded() {
        val page = open()
        fields(page.get())[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Yard sale on Elm Street"))

        // Back on a written post asks first; Cancel keeps the page.
        page.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val popup = (page.get().window.decorView as ViewGroup).let { decor ->
            (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<ShortPostDiscardPopupView>().single()
        }
        assertTrue(popup.isShow)
        assertEquals(listOf("Discard", "Cancel"), texts(popup))
        popup.findViewById<View>(R.id.cancelBtn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(popup.isShow)
        assertFalse(page.get().isFinishing)

        // Asked again, Discard leaves the page and nothing is sent.
        page.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(popup.isShow)
        popup.findViewById<View>(R.id.discardBtn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(page.get().isFinishing)
        assertEquals(0, store.ownPosts(token, "com_post", 0, 10).size())
        page.pause().stop().destroy()
    }

    /** Opens the page as the community feed's create button does. */
    private fun open() = Robolectric.buildActivity(CommunityPostActivity::class.java,
        CommunityPostActivity.getIntent(RuntimeEnvironment.getApplication(), "immerse", null, false)).setup()
        .also { page -> waitFor { fields(page.get()).size >= 2 } }

    /** The texts the page shows, in its views and its composed content. */
    private fun shown(activity: Activity) = textViews(activity.window.decorView).map { it.text.toString() } +
        semanticsNodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    /** Opens the page with [intent] (by default as the community feed's create button does), writes the post and taps Post. */
    private fun writeAndPost(titleText: String, bodyText: String, intent: Intent = CommunityPostActivity.getIntent(RuntimeEnvironment.getApplication(), "immerse", null, false)): CommunityPostActivity {
        val activity = Robolectric.buildActivity(CommunityPostActivity::class.java, intent).setup().get()
        waitFor { fields(activity).size >= 2 }
        val (title, body) = fields(activity)
        title.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(titleText))
        body.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(bodyText))
        tapPost(activity)
        return activity
    }

    /** Taps the page's Post button. */
    private fun tapPost(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The "Post" label is a text view inside the button the page composes.
        val label = textViews(activity.window.decorView).first { it.text.toString() == "Post" }
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        val x = at[0] + label.width / 2f
        val y = at[1] + label.height / 2f
        semanticsNodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .filter { it.boundsInWindow.contains(Offset(x, y)) }.minBy { it.boundsInWindow.width * it.boundsInWindow.height }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The page's text fields, title first. */
    private fun fields(activity: Activity) = semanticsNodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
