package com.renteto.feature.newsdetail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.find
import apiserver.shownTexts
import apiserver.texts
import apiserver.waitFor
import com.google.gson.JsonObject
import config.RemoteConfig
import flags.AdFeatureFlag
import app.misc.ArticleSaveManager
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.data.ShareData
import com.renteto.feature.comment.add.AddCommentActivity
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.share.ShareAppActivity
import com.renteto.feature.share.ShareContentHelper
import com.renteto.feature.share.SharePanelDialogFragment
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import java.time.Duration
import melritro.ReadingHistoryManager
import org.json.JSONObject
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
 * The article page asks the server for the document and shows it in its WebView with the NBJS bridge;
 * the article read is kept in the reading history (history_docs). A guest's first tap on save asks
 * them to log in; the next one saves the article, on the device and on the server. The other stories of
 * its channel are listed under it, and so are the short posts that repost it. Its bottom bar likes the article on the
 * server, opens the comment input and shares the article. An article the server no longer holds says it has been
 * removed, with a button that goes home; one opened with its web address shows that page, with no error.
 */
@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {

    @Test
    fun loadsTheArticleIntoItsWebView() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0aAAa001")
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val webView = findWebView(activity.window.decorView)
        assertNotNull(webView)
        assertNotNull(shadowOf(webView).getJavascriptInterface("NBJS"))
        assertTrue(ApiServer.start().requests().any { it.contains("contents/content") })
        assertEquals(listOf("0aAAa001"), ReadingHistoryManager.getNewsList().map { it.docid })
    }

    @Test
    fun aGuestsFirstSaveAsksToLogInAndTheNextSavesTheArticle() {
        ApiServer.start()
        LocalServerConfig.install()
        // A guest on a new install, whatever an earlier test left in the process
        ArticleSaveManager.savedDocIds.clear()
        GlobalDataCache.getInstance().activeAccount = ParticleAccount()
        PreferenceStore.putBoolean("asked_login_bookmark", false)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0aAAa002")
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val save = activity.findViewById<View>(R.id.saveBtn)

        save.performClick()
        assertNotNull(shadowOf(activity).nextStartedActivityForResult)
        assertFalse(ArticleSaveManager.isSaved("0aAAa002"))

        save.performClick()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(ArticleSaveManager.isSaved("0aAAa002"))
        assertTrue(ApiServer.start().requests().any { it.contains("interact/save-doc") })
    }

    @Test
    fun aLinkThatNamesNoArticleKeepsTheOpenOne() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0aAAa001")
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // a link to the site's front page names no article, so the page keeps the article it shows
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0aAAa001", controller.get().getNews()?.docid)
    }

    @Test
    fun listsTheRelatedArticlesUnderIt() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0aAAa001")
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        repeat(60) {
            if (texts(activity.window.decorView).contains("Local bakery wins state pie contest")) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(50)
        }

        // the other stories of the article's channel show, by title, in the list under it
        assertTrue(ApiServer.start().requests().any { it.contains("contents/related-content") })
        assertTrue(texts(activity.window.decorView).contains("Local bakery wins state pie contest"))
    }

    @Test
    fun listsTheShortPostsThatRepostItUnderIt() {
        val store = ApiServer.start().store()
        val cookie = store.register("reposter" + System.nanoTime() + "@example.com", "reposter-pass", "Reposter").get("cookie").asString
        val token = cookie.substringAfter("=")
        val postId = store.addPost(token, JsonObject().apply {
            addProperty("ctype", "short_post")
            addProperty("content", "Finally a dog park on our side of the river")
            addProperty("ugc_images_str", "null")
            addProperty("repost_internal_docid", "0aAAa001")
        })
        LocalServerConfig.install(cookie)
        RemoteConfig.values[AdFeatureFlag.SHORT_POST_HSCROLL_IN_ARTICLE_D2D.key] = "true"
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0aAAa001")
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup()
        try {
            val root = controller.get().window.decorView
            waitFor { texts(root).any { it.contains("Finally a dog park") } }
            assertTrue(texts(root).toString(), texts(root).any { it.contains("Finally a dog park") })
        } finally {
            controller.pause().stop().destroy()
            RemoteConfig.values.remove(AdFeatureFlag.SHORT_POST_HSCROLL_IN_ARTICLE_D2D.key)
            store.deletePost(token, postId.toString())
        }
    }

    @Test
    fun theBottomBarLikesCommentsAndShares() {
        val store = ApiServer.start().store()
        val answer = store.login("reader@example.com", "reader-pass")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().activeAccount = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0aAAa001")
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        val bar = activity.findViewById<ViewGroup>(R.id.detail_bottom)
        // the article is loaded, with its likes
        waitFor { texts(bar).contains("Add a comment...") && activity.getNews()?.title != null }
        val likes = activity.getNews()!!.up
        assertTrue(texts(bar).toString() + likes, likes > 0 && texts(bar).contains(likes.toString()))

        try {
            // the like reaches the server and the bar counts it
            bar.findViewById<View>(R.id.likeBtn).performClick()
            waitFor { store.documents("0aAAa001")[0].asJsonObject.has("emoji_count") && store.documents("0aAAa001")[0].asJsonObject.getAsJsonArray("emoji_count").size() > 0 }
            assertEquals(1, store.documents("0aAAa001")[0].asJsonObject.getAsJsonArray("emoji_count")[0].asJsonObject.get("count").asInt)
            assertTrue(texts(bar).toString(), texts(bar).contains((likes + 1).toString()))

            // "Add a comment..." opens the comment input on the article
            find(bar, "Add a comment...")!!.performClick()
            val input = shadowOf(activity).nextStartedActivityForResult
            assertEquals(AddCommentActivity::class.java.name, input.intent.component!!.className)

            bar.findViewById<View>(R.id.shareBtn).performClick()
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(ShareAppActivity::class.java.name, started.intent.component!!.className)
            val shareData = started.intent.getSerializableExtra("shareData") as ShareData
            assertEquals("0aAAa001", shareData.docid)
            assertEquals(ShareContentHelper.buildDocShareUrl("0aAAa001"), shareData.url)
            assertEquals("City council approves new park on the riverfront", shareData.title)
            // the share panel opens on the article
            val panel = Robolectric.buildActivity(ShareAppActivity::class.java, started.intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = panel.supportFragmentManager.findFragmentByTag("SharePanelDialogFragment") as SharePanelDialogFragment
            assertTrue(texts(sheet.requireView()).contains("City council approves new park on the riverfront"))
        } finally {
            // a second tap takes the like back
            bar.findViewById<View>(R.id.likeBtn).performClick()
            waitFor { store.documents("0aAAa001")[0].asJsonObject.getAsJsonArray("emoji_count")?.size() == 0 }
            controller.pause().stop().destroy()
            GlobalDataCache.getInstance().activeAccount = ParticleAccount()
        }
    }

    @Test
    fun aRemovedArticleSaysSoAndItsButtonGoesHome() {
        ApiServer.start()
        LocalServerConfig.install()
        RemoteConfig.values[AdFeatureFlag.ARTICLE_REMOVED_ERROR.key] = "true"
        // a document the server no longer holds
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0zZZz998")
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            waitFor { activity.findViewById<View>(R.id.article_removed_view)?.isShown == true }
            val removed = activity.findViewById<View>(R.id.article_removed_view)
            val home = removed.findViewById<TextView>(R.id.go_home_btn)
            assertTrue(shownTexts(removed).toString(), shownTexts(removed).contains("This article has been removed"))
            assertTrue(home.text.isNotBlank())

            home.performClick()
            assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            controller.pause().stop().destroy()
            RemoteConfig.values.remove(AdFeatureFlag.ARTICLE_REMOVED_ERROR.key)
        }
    }

    @Test
    fun anArticleTheServerCannotGiveOpensItsWebAddressWithNoError() {
        ApiServer.start()
        LocalServerConfig.install()
        // a document the server no longer holds, opened with the web address of its story
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0zZZz998")
            .putExtra("url", "https://www.example.com/story")
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            waitFor { findWebView(activity.window.decorView)?.url == "https://www.example.com/story" }
            assertEquals("https://www.example.com/story", findWebView(activity.window.decorView)?.url)
            assertFalse(activity.findViewById<View>(R.id.error_view).isShown)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
