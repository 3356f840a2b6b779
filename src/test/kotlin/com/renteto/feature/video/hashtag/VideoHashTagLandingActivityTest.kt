package com.renteto.feature.video.hashtag

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.texts
import apiserver.waitFor
import app.common.ui.UgcCardFormatter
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
 * A #hashtag tapped in a post's text opens the hashtag's landing page, which lists the served videos tagged with it.
 */
@RunWith(RobolectricTestRunner::class)
class VideoHashTagLandingActivityTest {

    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun closeScreens() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun aTappedHashtagListsTheVideosTaggedWithIt() {
        ApiServer.start()
        LocalServerConfig.install()

        val host = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        val text = UgcCardFormatter.linkifyNonTwitterText(host, "Fireworks tonight #bay")
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(View(host))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(VideoHashTagLandingActivity::class.java, intent).setup().also { opened += it }.get()
        val root = activity.window.decorView
        waitFor { "Sea lions nap on the pier" in shownTexts(root) }

        val shown = shownTexts(root)
        assertTrue(shown.toString(), "Harbor fireworks light up the bay" in shown && "Sea lions nap on the pier" in shown)
        assertFalse(shown.toString(), "First snow on the ridge trail" in shown)
        assertTrue(texts(root).toString(), "#bay" in texts(root))
    }
}
