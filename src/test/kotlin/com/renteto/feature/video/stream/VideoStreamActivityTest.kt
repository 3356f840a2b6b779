package com.renteto.feature.video.stream

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The short-video stream a "videostream" link opens shows the linked video, then the videos the server serves after it;
 * a link to a video the server does not have closes the stream with the server's reason.
 */
@RunWith(RobolectricTestRunner::class)
class VideoStreamActivityTest {

    @Test
    fun streamsTheLinkedVideoThenTheServedOnes() {
        ApiServer.start()
        LocalServerConfig.install()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://videostream?doc_id=vid-2"))
            .setClass(RuntimeEnvironment.getApplication(), VideoStreamActivity::class.java)
        val activity = Robolectric.buildActivity(VideoStreamActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        waitFor { "Sea lions nap on the pier" in texts(pager) }
        assertTrue(texts(pager).toString(), "Sea lions nap on the pier" in texts(pager))

        // The videos served after it are paged in: a swipe up shows the next one.
        waitFor { (pager.adapter?.itemCount ?: 0) >= 3 }
        pager.setCurrentItem(pager.currentItem + 1, true)
        waitFor { "Harbor fireworks light up the bay" in texts(pager) }
        assertTrue(texts(pager).toString(), "Harbor fireworks light up the bay" in texts(pager))
    }

    @Test
    fun aLinkToAVideoTheServerDoesNotHaveClosesTheStream() {
        ApiServer.start()
        LocalServerConfig.install()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://videostream?doc_id=vid-404"))
            .setClass(RuntimeEnvironment.getApplication(), VideoStreamActivity::class.java)
        val activity = Robolectric.buildActivity(VideoStreamActivity::class.java, intent).setup().get()
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("unknown docid vid-404", ShadowToast.getTextOfLatestToast())
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
