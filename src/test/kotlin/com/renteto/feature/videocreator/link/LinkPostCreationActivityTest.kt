package com.renteto.feature.videocreator.link

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A link post written on its screens: what is not a link is refused, the link is entered and read, the post is written and posted,
 * and the uploading banner the create sheet opens sends it; the server lists it as the user's post.
 */
@RunWith(RobolectricTestRunner::class)
class LinkPostCreationActivityTest {

    @Test
    fun linkPostIsWrittenPostedAndListed() {
        val store = ApiServer.start().store()
        val answer = store.register("linker" + System.nanoTime() + "@example.com", "linker-pass", "Linker")
        val token = answer.get("cookie").asString.substringAfter("=")
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig(answer.get("cookie").asString)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        val activity = Robolectric.buildActivity(LinkPostCreationActivity::class.java,
            Intent(app, LinkPostCreationActivity::class.java)).setup().get()
        // what is not a link is refused: the link page stays, its field open again
        activity.findViewById<EditText>(R.id.text).setText("not a link")
        activity.findViewById<android.view.View>(R.id.textView3).performClick()
        waitFor { activity.findViewById<EditText>(R.id.input_text) != null || activity.findViewById<EditText>(R.id.text).isEnabled }
        assertNull(activity.findViewById<EditText>(R.id.input_text))

        activity.findViewById<EditText>(R.id.text).setText("http://127.0.0.1:8642/s/0aAAa003")
        activity.findViewById<android.view.View>(R.id.textView3).performClick()
        waitFor { activity.findViewById<EditText>(R.id.input_text) != null }

        activity.findViewById<EditText>(R.id.input_text).setText("Our town's bakery did it again")
        activity.findViewById<android.view.View>(R.id.frame_three).performClick()
        waitFor { activity.isFinishing }
        val result = shadowOf(activity).resultIntent

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UploadingDialogFragment.startFromActivityResult(result, host.supportFragmentManager)
        waitFor { store.ownPosts(token, "short_post", 0, 10).size() > 0 }
        val post = store.ownPosts(token, "short_post", 0, 10)[0].asJsonObject
        assertEquals("Our town's bakery did it again", post.get("content").asString)
        assertEquals("Local bakery wins state pie contest", post.getAsJsonObject("external_link_info").get("name").asString)
    }
}
