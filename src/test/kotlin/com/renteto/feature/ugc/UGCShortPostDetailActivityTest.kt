package com.renteto.feature.ugc

import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.texts
import apiserver.waitFor
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The short-post detail page shows the post its docId names, through its detail and content fragments, and the other
 * short posts under it.
 */
@RunWith(RobolectricTestRunner::class)
class UGCShortPostDetailActivityTest {

    @Test
    fun showsThePostOfTheDocId() {
        val news = News().apply {
            docid = "ugc0001"
            contentType = News.ContentType.UGC_SHORT_POST
            card = UGCShortPostCard(docid = "ugc0001", mediaAccount = "Main Street Bakery", content = "Fresh rye bread until noon")
        }
        GlobalDataCache.sJumpNewsMap["ugc0001"] = news
        val intent = Intent(RuntimeEnvironment.getApplication(), UGCShortPostDetailActivity::class.java)
            .putExtra("docId", "ugc0001")
        val activity = Robolectric.buildActivity(UGCShortPostDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("Fresh rye bread until noon") })
    }

    @Test
    fun listsTheOtherShortPostsUnderThePost() {
        val store = ApiServer.start().store()
        val cookie = store.register("baker" + System.nanoTime() + "@example.com", "baker-pass", "Baker").get("cookie").asString
        val token = cookie.substringAfter("=")
        val posts = listOf("Sourdough class on Thursday evening", "Farmers market moves indoors for the winter").map { text ->
            store.addPost(token, JsonObject().apply {
                addProperty("ctype", "short_post")
                addProperty("content", text)
                addProperty("ugc_images_str", "null")
            })
        }
        LocalServerConfig.install(cookie)
        val intent = Intent(RuntimeEnvironment.getApplication(), UGCShortPostDetailActivity::class.java)
            .putExtra("docId", "ugc" + posts[0])
        val controller = Robolectric.buildActivity(UGCShortPostDetailActivity::class.java, intent).setup()
        try {
            val root = controller.get().window.decorView
            waitFor { texts(root).any { it.contains("Farmers market moves indoors") } }
            assertTrue(texts(root).toString(), texts(root).any { it.contains("Farmers market moves indoors") })
        } finally {
            controller.pause().stop().destroy()
            posts.forEach { store.deletePost(token, it.toString()) }
        }
    }
}
