package com.renteto.feature.video.location

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.feature.video.stream.VideoStreamActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A short video's place, tapped in the stream, opens the place's landing page, which lists the served videos taken there.
 */
@RunWith(RobolectricTestRunner::class)
class VideoLocationLandingActivityTest {

    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun closeScreens() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun aTappedPlaceListsTheVideosTakenThere() {
        ApiServer.start()
        LocalServerConfig.install()

        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://videostream?doc_id=vid-2")).setClass(app, VideoStreamActivity::class.java)
        val stream = Robolectric.buildActivity(VideoStreamActivity::class.java, link).setup().also { opened += it }.get()
        waitFor { "Pier 39" in shownTexts(stream.window.decorView) }
        shownView(stream.window.decorView, R.id.fl_location_for_stream_video)!!.performClick()

        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(VideoLocationLandingActivity::class.java, intent).setup().also { opened += it }.get()
        val root = activity.window.decorView
        waitFor { "Harbor fireworks light up the bay" in shownTexts(root) }

        val shown = shownTexts(root)
        assertTrue(shown.toString(), "Harbor fireworks light up the bay" in shown && "Sea lions nap on the pier" in shown)
        assertFalse(shown.toString(), "First snow on the ridge trail" in shown)
        assertTrue(texts(root).toString(), "Pier 39, San Francisco, CA" in texts(root))
    }

    @Test
    fun theBackIconOnThePlacesFirstPageClosesIt() {
        ApiServer.start()
        LocalServerConfig.install()

        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, VideoLocationLandingActivity::class.java).putExtra("placeId", "place-ridge-trail")
        val activity = Robolectric.buildActivity(VideoLocationLandingActivity::class.java, intent).setup().also { opened += it }.get()
        waitFor { "First snow on the ridge trail" in shownTexts(activity.window.decorView) }
        activity.findViewById<View>(R.id.iconView).performClick()

        assertTrue(activity.isFinishing)
    }

    private fun shownView(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownView(view.getChildAt(it), id) }
        else -> null
    }
}
