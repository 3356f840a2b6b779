package com.renteto.feature.audio.radio

import android.content.Intent
import android.net.Uri
import android.os.Looper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Crime radio: the feeds the radio page fetched are listed on the "openradio" screen. */
@RunWith(RobolectricTestRunner::class)
class RadioListActivityTest {

    @Test
    fun listsTheFetchedFeeds() {
        ApiServer.start()
        LocalServerConfig.install()
        var fetched = false
        RadioViewModel().fetchRadioList { fetched = true }
        repeat(100) {
            if (fetched) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://openradio"))
            .setClass(RuntimeEnvironment.getApplication(), RadioListActivity::class.java)
        val activity = Robolectric.buildActivity(RadioListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("Riverside County Sheriff Dispatch"))
        assertTrue(shown.contains("Austin Police Central"))
    }

    @Test
    fun closedPageNoLongerHearsThePlayer() {
        val controller = Robolectric.buildActivity(RadioListActivity::class.java).setup()
        val viewModel = controller.get().viewModel
        controller.pause().stop().destroy()
        viewModel.livePlayState.value = true

        AudioPodcastListenerDelegate.setPlayer(null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, viewModel.livePlayState.value)
    }
}
