package com.renteto.feature.video.stream.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.push.AppState
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.videocreator.CameraActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The creator onboarding shows the server's slides; its button makes the signed-in user a creator
 * and leads on to the video management page.
 */
@RunWith(RobolectricTestRunner::class)
class VideoOnBoardingActivityTest {

    private val server = ApiServer.start()
    private lateinit var account: ParticleAccount
    private var screen: ActivityController<VideoOnBoardingActivity>? = null

    @Before
    fun signIn() {
        val answer = server.store().register("onboard" + System.nanoTime() + "@example.com", "onboard-pass", "Onboard")
        LocalServerConfig.install(answer.get("cookie").asString)
        account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        account.saveAccount()
        GlobalDataCache.getInstance().setActiveAccount(account)
        AppState.profileId = answer.get("profile_id").asString
        GlobalDataCache.getInstance().setMediaInfo(null)
    }

    @After
    fun forgetCreator() {
        screen?.pause()?.stop()?.destroy()
        GlobalDataCache.getInstance().setMediaInfo(null)
    }

    @Test
    fun showsSlidesAndLeadsToVideoManagement() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, VideoOnBoardingActivity::class.java).putExtra("source", "video_stream")
        val activity = Robolectric.buildActivity(VideoOnBoardingActivity::class.java, intent).setup().also { screen = it }.get()
        // The slides' texts are font text views the composition hosts.
        waitFor { "Show Your Real Life" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).contains("Share the moments of your day with your neighbors."))

        clickable(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertNotNull(next)
        assertEquals("videomanagement", next.data!!.host)
        assertEquals("video_stream", next.data!!.getQueryParameter("source"))
        assertNotNull(GlobalDataCache.getInstance().mediaInfo?.mediaId)
        assertTrue(server.requests().contains("GET /Website/ugcvideo/add-upload-video-permission"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun guestSignsInFirstThenGoesOnToTheCamera() {
        // As a new install: nobody is signed in.
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, VideoOnBoardingActivity::class.java).putExtra("source", "video_stream")
        val activity = Robolectric.buildActivity(VideoOnBoardingActivity::class.java, intent).setup().also { screen = it }.get()
        waitFor { "Show Your Real Life" in texts(activity.window.decorView) }
        val asked = server.requests().count { it.endsWith("ugcvideo/add-upload-video-permission") }

        clickable(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(12345, login.requestCode)
        assertEquals(asked, server.requests().count { it.endsWith("ugcvideo/add-upload-video-permission") })

        // The user signs in; the login screen hands back its result.
        GlobalDataCache.getInstance().setActiveAccount(account)
        shadowOf(activity).receiveResult(login.intent, android.app.Activity.RESULT_OK, null)
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        assertNotNull(GlobalDataCache.getInstance().mediaInfo?.mediaId)
    }

    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                composeRoot(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun clickable(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else node.children.firstNotNullOfOrNull { clickable(it) }
}
