package com.renteto.feature.home.tab.posts.feed

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.waitFor
import com.google.gson.JsonObject
import com.renteto.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local short posts page lists the neighbours' short posts, newest first. */
@RunWith(RobolectricTestRunner::class)
class LocalPostsActivityTest {

    @Test
    fun listsTheShortPosts() {
        val store = ApiServer.start().store()
        val token = store.register("local" + System.nanoTime() + "@example.com", "local-pass", "Local").get("cookie").asString.substringAfter("=")
        for (content in listOf("Lost cat near the mill pond", "Free firewood on Birch Lane")) {
            store.addPost(token, JsonObject().apply {
                addProperty("ctype", "short_post")
                addProperty("content", content)
                addProperty("ugc_images_str", "null")
            })
        }
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), LocalPostsActivity::class.java)
        val activity = Robolectric.buildActivity(LocalPostsActivity::class.java, intent).setup().get()
        waitFor { shownTexts(activity.window.decorView).any { it.contains("Birch Lane") } }

        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.first { it.contains("Birch Lane") || it.contains("mill pond") }.contains("Free firewood"))
        assertTrue(activity.findViewById<RecyclerView>(R.id.posts_list).adapter!!.itemCount >= 2)
    }
}
