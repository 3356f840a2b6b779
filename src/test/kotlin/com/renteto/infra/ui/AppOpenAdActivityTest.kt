package com.renteto.infra.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import ads.AppOpenAd2
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.card.AdListCard
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.home.HomeActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** App start: the cached app-open ad covers the launch screen, unless the user is ad-free (has_donated, or ad-free time ads_free_time_epoch that has not run out). */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdActivityTest {

    @Test
    fun appOpenAdShowsAtLaunchUnlessAdFree() {
        cacheAppOpenAd(AppOpenAd2().apply {
            imageUrl = "Local news, every morning"
            html = "Open the app to read it first"
        })

        PreferenceStore.putBoolean("has_donated", true)
        val adFree = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(adFree).nextStartedActivity.component?.className)
        assertEquals(View.GONE, adFree.findViewById<View>(R.id.app_open_layout).visibility)

        PreferenceStore.putBoolean("has_donated", false)
        PreferenceStore.putLong(System.currentTimeMillis() + 3_600_000L, "ads_free_time_epoch")
        val adFreeTime = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(adFreeTime).nextStartedActivity.component?.className)
        assertEquals(View.GONE, adFreeTime.findViewById<View>(R.id.app_open_layout).visibility)

        PreferenceStore.putLong(0L, "ads_free_time_epoch")
        val withAd = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        assertNull(shadowOf(withAd).nextStartedActivity)
        assertEquals(View.VISIBLE, withAd.findViewById<View>(R.id.app_open_layout).visibility)
        assertEquals("Local news, every morning", withAd.findViewById<TextView>(R.id.app_open_headline_view).text.toString())
    }

    @Test
    fun skipCountdownTicksOncePerSecondAfterAQuickPauseAndResume() {
        cacheAppOpenAd(AppOpenAd2().apply {
            imageUrl = "Local news, every morning"
            html = "Open the app to read it first"
        })
        PreferenceStore.putBoolean("has_donated", false)
        PreferenceStore.putLong(0L, "ads_free_time_epoch")
        val launch = Robolectric.buildActivity(RootActivity::class.java).setup()
        // as when the notification shade is pulled down and back up within the first second
        launch.pause().resume()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("4", launch.get().findViewById<TextView>(R.id.skip_count).text.toString())
    }
}

/**
 * A later start (onboarding done) of an app installed long ago, with an app-open ad card and [ad] cached: the card's
 * start (the time after install before any app-open ad) has passed. The install time is stored, as the start's ad
 * plugin reads it again from there on its worker.
 */
internal fun cacheAppOpenAd(ad: AppOpenAd2) {
    AppContextHolder.init(RuntimeEnvironment.getApplication())
    PreferenceStore.putBoolean("user_guide_over", true)
    PreferenceStore.putBoolean("activity_fl", false)
    val app = ParticleApplication.instance
    PreferenceStore.putLong(1L, "appInstallTime")
    app.loadAdConfig()
    app.appOpenAdCard = AdListCard.fromJSON(
        JSONObject("""{"ads": [{"ctype": "ad_nova_native", "placement_id": "nb-appopen-1"}], "start": 1, "interval": 0}"""), false)
    app.adState = ad
}
