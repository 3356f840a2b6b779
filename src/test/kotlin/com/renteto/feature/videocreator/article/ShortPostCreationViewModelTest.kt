package com.renteto.feature.videocreator.article

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import appcontext.AppContextHolder
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.post.api.ExternalLinkInfo
import com.renteto.feature.videocreator.post.api.UGCLinkExtractResult
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A link post, through the post editor's view model: the link is read, the post is submitted, and the
 * uploading banner the editor's result opens sends it; the server keeps it as the user's post.
 */
@RunWith(RobolectricTestRunner::class)
class ShortPostCreationViewModelTest {

    @Test
    fun linkPostIsUploadedWithTheLinksTitle() {
        val store = ApiServer.start().store()
        val cookie = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString
        val token = cookie.substringAfter("=")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        AppContextHolder.appConfig = LocalServerConfig(cookie)
        // The phone is online: Robolectric's default network declares no internet capability, which
        // the editor checks before it submits.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        val model = ShortPostCreationViewModel()
        var link: UGCLinkExtractResult? = null
        model.extractLink(context, "http://127.0.0.1:8642/s/0aAAa003", onFail = {}, onSuccess = { link = it })
        waitFor { link != null }
        assertNotNull(link)
        // The editor puts the shared link on the post's card.
        model.card.externalLinkInfo = ExternalLinkInfo(url = link!!.url, name = link!!.title)
        var submitted = false
        var failure: String? = null
        model.uploadOrEdit(context, "", "Congratulations to the bakers", null, null, null, onFail = { failure = it }, onSuccess = { submitted = true })
        waitFor { submitted || failure != null }
        assertTrue(failure ?: "", submitted)

        // The editor returns its draft id; the create sheet hands it to the uploading banner.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UploadingDialogFragment.startFromActivityResult(Intent().putExtra("draftId", model.draftId), host.supportFragmentManager)
        waitFor { store.ownPosts(token, "short_post", 0, 10).size() > 0 }
        val post = store.ownPosts(token, "short_post", 0, 10)[0].asJsonObject
        assertEquals("Congratulations to the bakers", post.get("content").asString)
        assertEquals("Local bakery wins state pie contest", post.getAsJsonObject("external_link_info").get("name").asString)
    }

    @Test
    fun postWrittenOfflineIsRefusedAndNotSent() {
        val store = ApiServer.start().store()
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        val token = cookie.substringAfter("=")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        AppContextHolder.appConfig = LocalServerConfig(cookie)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val before = store.ownPosts(token, "short_post", 0, 10).size()

        val model = ShortPostCreationViewModel()
        var failure: String? = null
        model.uploadOrEdit(context, "", "Power is out on Elm Street", null, null, null, onFail = { failure = it }, onSuccess = {})
        assertEquals(context.getString(R.string.gc_videorecording_upload_nonetwork), failure)

        // Nothing was kept for the uploading banner to send.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UploadingDialogFragment.startFromActivityResult(Intent().putExtra("draftId", model.draftId), host.supportFragmentManager)
        waitFor { false }
        assertEquals(before, store.ownPosts(token, "short_post", 0, 10).size())
    }

    @Test
    fun postTheServerRefusesShowsTheUploadError() {
        val store = ApiServer.start().store()
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        val token = cookie.substringAfter("=")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        AppContextHolder.appConfig = LocalServerConfig(cookie)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val before = store.ownPosts(token, "short_post", 0, 10).size()

        // A post of blanks only, which the server refuses.
        val model = ShortPostCreationViewModel()
        var submitted = false
        model.uploadOrEdit(context, "", "   ", null, null, null, onFail = {}, onSuccess = { submitted = true })
        waitFor { submitted }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UploadingDialogFragment.startFromActivityResult(Intent().putExtra("draftId", model.draftId), host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val banner = host.supportFragmentManager.findFragmentByTag(UploadingDialogFragment.TAG) as UploadingDialogFragment
        val failed = context.getString(R.string.uploading_error_title)
        waitFor { banner.dialog?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == failed }
        assertEquals(failed, banner.dialog!!.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(before, store.ownPosts(token, "short_post", 0, 10).size())
    }
}
