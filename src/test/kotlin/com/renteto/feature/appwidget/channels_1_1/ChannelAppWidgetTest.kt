package com.renteto.feature.appwidget.channels_1_1

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.feature.appwidget.AppWidgetUtils
import com.renteto.feature.appwidget.ChannelInfoForWidget
import com.renteto.feature.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The 1x1 channel widgets: each one the launcher adds shows its channel's name and opens the app on
 * that channel; the one the app asked to pin says it was added.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelAppWidgetTest {

    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @After
    fun pinRequestsUnsupportedAgain() {
        widgets.setRequestPinAppWidgetSupported(false)
    }

    @Test
    fun eachWidgetShowsItsChannelAndOpensIt() {
        AppContextHolder.setContext(app)
        widgets.setRequestPinAppWidgetSupported(true)
        AppWidgetUtils.pinChannelsToScreen(app, ChannelInfoForWidget.CRIME_MAP)

        for (channel in ChannelInfoForWidget.entries) {
            @Suppress("UNCHECKED_CAST")
            val id = widgets.createWidget(channel.channelClass as Class<ChannelAppWidget>, R.layout.layout_channel_app_widget)
            shadowOf(Looper.getMainLooper()).idle()
            val view = widgets.getViewFor(id)
            assertEquals(channel.channelName, view.findViewById<TextView>(R.id.channel_widget_name).text.toString())

            view.findViewById<android.view.View>(R.id.channel_widget_container).performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, opened.component?.className)
            assertEquals(channel.channelId, opened.getStringExtra("channelid"))
            assertEquals(channel.channelWidget, opened.getStringExtra("channels_widget"))
        }
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.app_widget_add_success), ShadowToast.getTextOfLatestToast())
    }
}
