package com.renteto.feature.video.cache

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.ApiServer
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A video the stream is about to play is preloaded: its worker fetches the file from the server into the video cache. */
@RunWith(RobolectricTestRunner::class)
class VideoPreloadWorkerTest {

    @Test
    fun preloadFetchesTheVideoIntoTheCache() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        val server = ApiServer.start()
        val store = server.store()
        val token = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter("=")
        val video = ByteArray(4096) { (it % 253).toByte() }
        val vuid = store.reserveVideoUpload(token, "street.mp4")
        store.receiveVideo(vuid, video)
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build())

        val url = "http://127.0.0.1:" + ApiServer.PORT + "/upload/" + vuid
        VideoPreloadWorker.startVideoPreloadJob(url)

        assertTrue(server.requests().contains("GET /upload/$vuid"))
        assertEquals(video.size.toLong(), VideoCacheManager.getSimpleCache().getCachedBytes(url, 0, video.size.toLong()))
    }
}
