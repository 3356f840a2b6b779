package com.renteto.feature.videocreator.videomanagement.list

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.feature.videocreator.VideoCreatorUtils
import config.AppConfig
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A creator's own posts page lists the short posts the user made, a link post with its link. */
@RunWith(RobolectricTestRunner::class)
class SubmittedUgcContentsFragmentTest {

    private class LocalServerConfig(private val cookie: String) : AppConfig() {
        override fun getServerPath() = "http://127.0.0.1:" + ApiServer.PORT + ApiServer.API_PREFIX
        override fun isDebugVersion() = false
        override fun enableLog() = false
        override fun isNBApi(url: String) = url.startsWith(getServerPath())
        override fun getBasicRequestParams(path: String) = mapOf("platform" to "1")
        override fun getCookie(): String? = cookie
        override fun getAuthorization(): String? = null
        override fun handleEncryptError(code: Int) {}
        override fun reportIssue(name: String, values: ContentValues) {}
        override fun reportNetworkError(params: JsonObject) {}
    }

    @Test
    fun listsOwnLinkPost() {
        val store = ApiServer.start().store()
        val cookie = store.register("poster@example.com", "poster-pass", "Poster").get("cookie").asString
        store.addPost(cookie.substringAfter("="), JsonObject().apply {
            addProperty("ctype", "short_post")
            addProperty("content", "Worth the drive")
            addProperty("ugc_images_str", "null")
            addProperty("external_link", "http://127.0.0.1:8642/s/0aAAa003")
        })
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppContextHolder.appConfig = LocalServerConfig(cookie)
        var creator = false
        VideoCreatorUtils.checkNeedRegisterAsNewCreator(source = "me_page", runOnMain = true) { creator = true }
        waitFor { creator }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SubmittedUgcContentsFragment.newInstance("short_post")).commitNow()
        waitFor { texts(activity.window.decorView).any { it.contains("Worth the drive") } }

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("Worth the drive") })
        assertTrue(shown.any { it.contains("Local bakery wins state pie contest") })
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
