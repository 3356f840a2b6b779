package com.renteto.infra.router

import android.content.Intent
import android.net.Uri
import android.os.Looper
import apiserver.ApiServer
import apiserver.LocalServerConfig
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
 * document the server doesn't know ends on Home.
 */
@RunWith(RobolectricTestRunner::class)
class NewsStartActivityTest {

    @Before
    fun setUp() {
        ApiServer.start()
        LocalServerConfig.install()
    }

    private fun open(link: String): NewsStartActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setClass(RuntimeEnvironment.getApplication(), NewsStartActivity::class.java)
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
}
