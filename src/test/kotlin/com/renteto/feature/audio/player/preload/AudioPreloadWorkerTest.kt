package com.renteto.feature.audio.player.preload

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import apiserver.ApiServer
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A neighbouring episode is preloaded: the audio preload worker fetches the file from the server into the audio cache. */
@RunWith(RobolectricTestRunner::class)
class AudioPreloadWorkerTest {

    @Test
    fun preloadFetchesTheAudioIntoTheCache() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        val server = ApiServer.start()
        val store = server.store()
        val token = store.login("reader@example.com", "reader-pass").get("cookie").asString.substringAfter("=")
        val audio = ByteArray(3000) { (it % 241).toByte() }
        val vuid = store.reserveVideoUpload(token, "episode.mp3")
        store.receiveVideo(vuid, audio)
        val url = "http://127.0.0.1:" + ApiServer.PORT + "/upload/" + vuid

        val worker = TestListenableWorkerBuilder<AudioPreloadController.AudioPreloadWorker>(app)
            .setInputData(workDataOf("url" to url)).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        assertTrue(server.requests().contains("GET /upload/$vuid"))
        assertEquals(audio.size.toLong(), AudioCacheController.getCache().getCachedBytes(url, 0, audio.size.toLong()))
    }

    @Test
    fun fileTheServerDoesNotHaveFailsThePreload() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        ApiServer.start()
        val url = "http://127.0.0.1:" + ApiServer.PORT + "/upload/v-missing"

        val worker = TestListenableWorkerBuilder<AudioPreloadController.AudioPreloadWorker>(app)
            .setInputData(workDataOf("url" to url)).build()
        assertEquals(ListenableWorker.Result.failure(), worker.doWork())
        assertEquals(0L, AudioCacheController.getCache().getCachedBytes(url, 0, 1))
    }
}
