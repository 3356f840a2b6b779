package com.renteto.feature.videocreator.article.pop

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.data.GlobalDataCache
import debounce.ClickDebounce
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A short post written on a trending topic's pop-up editor is posted to the server under the topic
 * and listed as the user's post before the editor closes with it.
 */
@RunWith(RobolectricTestRunner::class)
class PopShortPostCreationActivityTest {

    @Test
    fun topicPostIsPostedAndListed() {
        val store = ApiServer.start().store()
        val answer = store.register("topic" + System.nanoTime() + "@example.com", "topic-pass", "Topic")
        val token = answer.get("cookie").asString.substringAfter("=")
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig(answer.get("cookie").asString)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        GlobalDataCache.getInstance().topicShortPostDraft = null

        val intent = PopShortPostCreationActivity.getIntentForTopic(app, "topic-7", "Snow day")
        val activity = Robolectric.buildActivity(PopShortPostCreationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Snow day", activity.findViewById<TextView>(R.id.label).text.toString())

        activity.findViewById<EditText>(R.id.search_input).setText("Schools are closed on our side of the river")
        // A tap within 800 ms of any earlier debounced tap (another test's, on the same clock) is dropped.
        ClickDebounce.lastClickTime = 0
        activity.findViewById<android.view.View>(R.id.shadow_layout).performClick()
        waitFor { activity.isFinishing }

        val post = store.ownPosts(token, "short_post", 0, 10)[0].asJsonObject
        assertEquals("Schools are closed on our side of the river", post.get("content").asString)
        assertEquals("topic-7", post.get("topic_id").asString)
        assertNotNull(shadowOf(activity).resultIntent.getStringExtra("draftId"))
    }

    @Test
    fun emptyPostIsNotSent() {
        val store = ApiServer.start().store()
        val answer = store.register("quiet" + System.nanoTime() + "@example.com", "quiet-pass", "Quiet")
        val token = answer.get("cookie").asString.substringAfter("=")
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig(answer.get("cookie").asString)
        GlobalDataCache.getInstance().topicShortPostDraft = null

        val intent = PopShortPostCreationActivity.getIntentForTopic(app, "topic-8", "Road work")
        val activity = Robolectric.buildActivity(PopShortPostCreationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ClickDebounce.lastClickTime = 0
        activity.findViewById<android.view.View>(R.id.shadow_layout).performClick()
        waitFor { false }

        assertFalse(activity.isFinishing)
        assertEquals(0, store.ownPosts(token, "short_post", 0, 10).size())
    }

    @Test
    fun aRecreatedEditorKeepsOneEditor() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        GlobalDataCache.getInstance().topicShortPostDraft = null

        // A turn of the phone recreates the activity; the fragment manager brings the editor back.
        val intent = PopShortPostCreationActivity.getIntentForTopic(app, "topic-9", "Power outage")
        val controller = Robolectric.buildActivity(PopShortPostCreationActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val editors = controller.get().supportFragmentManager.fragments.filterIsInstance<SimpleShortPostCreationFragment>()
        assertEquals(1, editors.size)
    }
}
