package com.renteto.infra.router

import android.content.Intent
import android.net.Uri
import android.os.Looper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import app.source.SourcePage
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A link to a document opens the article page once the server has answered for it; a link to a
 * document the server doesn't know ends on Home; a Top Stories widget row's tap (extras, no link)
 * opens its story's article.
 */
@RunWith(RobolectricTestRunner::class)
class NewsStartActivityTest {

    @Before
    fun setUp() {
        ApiServer.start()
        LocalServerConfig.install()
    }

    private fun open(link: String): NewsStartActivity = start(Intent(Intent.ACTION_VIEW, Uri.parse(link))
        .setClass(RuntimeEnvironment.getApplication(), NewsStartActivity::class.java))

    private fun start(intent: Intent): NewsStartActivity {
        val activity = Robolectric.buildActivity(NewsStartActivity::class.java, intent).setup().get()
        repeat(60) {
            if (!activity.isFinishing) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        return activity
    }

    @Test
    fun aLinkToADocumentOpensItsArticle() {
        val activity = open("dalnelin://opendoc?docid=0aAAa001")

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, next.component?.className)
        assertEquals("0aAAa001", next.getStringExtra("doc_id"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLinkToAnUnknownDocumentEndsOnHome() {
        val activity = open("dalnelin://opendoc?docid=0zZZz999")

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWidgetRowOpensItsStorysArticle() {
        // The worker's row template with the factory's fill-in for the row's story.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsStartActivity::class.java)
            .putExtra("action_source", SourcePage.TOP_STORIES_WIDGET)
            .putExtra("doc_id", "0aAAa002")
        val activity = start(intent)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, next.component?.className)
        assertEquals("0aAAa002", next.getStringExtra("doc_id"))
        assertEquals(SourcePage.toSourceValue(SourcePage.TOP_STORIES_WIDGET), next.getStringExtra("action_source_val_str"))
        assertTrue(activity.isFinishing)
    }
}
