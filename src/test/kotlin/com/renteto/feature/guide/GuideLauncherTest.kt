package com.renteto.feature.guide

import android.content.Intent
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.push.AppState
import app.util.PreferenceStore
import com.renteto.feature.content.localevents.LocalEventDetailActivity
import com.renteto.feature.guide.v1.UserGuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** First start: the install's deferred deep link becomes the pending link the server's onboarding info names, and the guide's end opens it through NBRouter. */
@RunWith(RobolectricTestRunner::class)
class GuideLauncherTest {

    /** No deferred link, as a new install. */
    @After
    fun noDeferredLink() {
        AppState.setDeferredLink(null)
    }

    @Test
    fun guidesEndOpensTheDeferredLink() {
        ApiServer.start()
        LocalServerConfig.install()
        PreferenceStore.putBoolean("user_guide_over", false)
        PreferenceStore.putString("nb_deeplink_uri", null)
        // As the install referrer hands it over, and the onboarding's login page then asks the server.
        AppState.setDeferredLink("dalnelin://openlocalevent?id=ev-1")
        val guide = Robolectric.buildActivity(UserGuideActivity::class.java).setup()
        GuideLauncher.checkOnboardAction()
        waitFor { PreferenceStore.getString("nb_deeplink_uri", null) != null }

        guide.get().launchHomeScreen()
        val started = generateSequence { shadowOf(guide.get()).nextStartedActivity }.toList()
        val event = started.single { it.component?.className == LocalEventDetailActivity::class.java.name }
        assertEquals(Intent.ACTION_VIEW, event.action)
        assertEquals("ev-1", event.data?.getQueryParameter("id"))
        assertNull(PreferenceStore.getString("nb_deeplink_uri", null))
        guide.pause().stop().destroy()
    }
}
