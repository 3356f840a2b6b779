package com.renteto.feature.push

import android.Manifest
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.ApiServer
import com.google.firebase.messaging.RemoteMessage
import com.renteto.data.GlobalDataCache
import config.RemoteConfig
import flags.AdFeatureFlag
import org.json.JSONObject
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push of a full article has its worker fetch the article from the push CDN and keep it on the device for the push's open. */
@RunWith(RobolectricTestRunner::class)
class PushFetchNewsContentWorkerTest {

    private val server = ApiServer.start()
    private val flag = AdFeatureFlag.ENABLE_PUSH_REQ_CONTENT.key

    @Before
    fun newInstall() {
        GlobalDataCache.getInstance().preloadPushDialogNews.clear()
        // the app's config fetch turns the content fetch on
        RemoteConfig.values[flag] = true
    }

    @After
    fun configOff() {
        RemoteConfig.values.remove(flag)
    }

    @Test
    fun fullArticlePushStoresTheArticle() {
        assertTrue(push("0aAAa002"))
        assertEquals("Storm brings heavy rain to the coast tonight", PushDocUtil.readPushDocFromFile("0aAAa002")?.title)
    }

    @Test
    fun articleTheCdnDoesNotHaveIsNotStored() {
        assertTrue(push("gone-1"))
        assertNull(PushDocUtil.readPushDocFromFile("gone-1"))
        assertTrue(GlobalDataCache.getInstance().preloadPushDialogNews.isEmpty())
    }

    /** Hands FCM's news push of the document to the app; true once the push CDN was asked for it and its answer handled. */
    private fun push(docid: String): Boolean {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build())
        val payload = JSONObject().put("pushId", "push-full-$docid").put("rid", docid).put("rtype", "news")
            .put("reason", "local").put("importance", 3).put("title", "Storm brings heavy rain to the coast tonight")
            .put("mp_full_article", true)
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("message", JSONObject().put("payload", payload).toString()).build()
        val service = Robolectric.setupService(FcmListenerService::class.java)
        val before = server.requests().count { it == "GET /pushcdn/content" }
        thread { service.onMessageReceived(message) }.join()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (server.requests().count { it == "GET /pushcdn/content" } > before) {
                // the answer is handled on the main thread
                repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
                return true
            }
            Thread.sleep(50)
        }
        return false
    }
}
