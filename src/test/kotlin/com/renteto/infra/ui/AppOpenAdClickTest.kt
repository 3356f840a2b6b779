package com.renteto.infra.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ads.AppOpenAd2
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import com.renteto.feature.guide.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Custom tabs and web views: a tap on the app-open ad opens its address in a custom tab, or in the app's web page when its action says so. */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdClickTest {

    @Test
    fun aTappedAdOpensItsAddressInACustomTab() {
        val tab = tap("OPEN_BROWSER").single { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("https://ads.example/spring-sale"), tab.data)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
    }

    @Test
    fun aTappedAdOpensItsAddressInTheWebPage() {
        val page = tap("LAUNCH_WEBVIEW").single { it.component?.className == NBWebActivity::class.java.name }
        assertEquals("https://ads.example/spring-sale", (page.getSerializableExtra("param") as NBWebActivity.WebParams).url)
    }

    /** Starts the app with a cached app-open ad whose action is [action], taps the ad, and gives what the screen started. */
    private fun tap(action: String): List<Intent> {
        cacheAppOpenAd(AppOpenAd2().apply {
            imageUrl = "Spring sale"
            html = "Everything half price"
            adId = "https://ads.example/spring-sale"
            description = action
        })
        val root: Activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        root.findViewById<android.view.View>(R.id.app_open_container).performClick()
        return generateSequence { shadowOf(root).nextStartedActivity }.toList()
    }
}
