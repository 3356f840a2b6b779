package com.renteto.common.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.feature.guide.RootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app's web page opens the address an openweb link names, under the link's title. */
@RunWith(RobolectricTestRunner::class)
class NBWebActivityTest {

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        opened.asReversed().forEach { it.close() }
    }

    @Test
    fun openwebLinkLoadsItsAddress() {
        ApiServer.start()
        LocalServerConfig.install()
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val link = Uri.parse("dalnelin://openweb?url=https%3A%2F%2Fmarket.example%2Fevents%2Fsaturday&title=Farmers%20market")
        val root = Robolectric.buildActivity(RootActivity::class.java, Intent(Intent.ACTION_VIEW, link)).also { opened.add(it) }.setup().get()
        val started = shadowOf(root).nextStartedActivity
        assertEquals(NBWebActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(NBWebActivity::class.java, started).also { opened.add(it) }.setup().get()

        assertEquals("https://market.example/events/saturday", shadowOf(page.findViewById<WebView>(R.id.article)).lastLoadedUrl)
        assertEquals("Farmers market", page.title.toString())
    }
}
