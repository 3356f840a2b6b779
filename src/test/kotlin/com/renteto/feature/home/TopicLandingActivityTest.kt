package com.renteto.feature.home

import android.content.Intent
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import overlay.LoadingState
import overlay.OverlayFrameLayout

/** A topic page opened from the feed lays the loading wheel over its page while it fetches the story, and takes it off once the server answers. */
@RunWith(RobolectricTestRunner::class)
class TopicLandingActivityTest {

    @Test
    fun loadingWheelCoversThePageUntilTheStoryArrives() {
        val store = ApiServer.start().store()
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        LocalServerConfig.install(cookie)
        // As a feed's topic card opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicLandingActivity::class.java)
            .putExtra("internalTag", "feed").putExtra("docId", "0aAAa003")
        val controller = Robolectric.buildActivity(TopicLandingActivity::class.java, intent).create()
        val page = controller.get().findViewById<View>(R.id.status_container)
        assertTrue(page.parent is OverlayFrameLayout)
        assertEquals(View.VISIBLE, (page.parent as View).findViewById<View>(LoadingState.LOADING_WHEEL.viewId).visibility)

        controller.start().resume()
        waitFor { page.parent !is OverlayFrameLayout }
        assertNull(controller.get().findViewById<View>(LoadingState.LOADING_WHEEL.viewId))
        assertEquals(View.VISIBLE, page.visibility)
        assertEquals("0aAAa003", store.history(cookie.substringAfter("=")).get(0).asJsonObject.get("docid").asString)
        controller.pause().stop().destroy()
    }
}
