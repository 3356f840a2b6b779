/*
 * Schedules background downloads of podcast audio into the shared audio cache through WorkManager.
 * preload puts the URL into the worker's input data under "url" and enqueues it as unique work
 * named "audio_preload". AudioPreloadWorker is a MediaPreloadWorker bound to
 * AudioCacheController's cache and fragment size. preloadNeighboringEpisodes queues the previous
 * episode and then the next, so the two requests form one chain.
 */
package com.renteto.feature.audio.player.preload

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.feature.audio.toAudioCard
import com.renteto.feature.audio.data.card.AudioNativeCard
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.video.cache.MediaPreloadWorker

object AudioPreloadController {
    /**
     * Lazy, so the WorkManager instance is first fetched on the first preload.
     */
    private val workManager: WorkManager by lazy {
        createWorkManager()
    }
    private const val WORK_NAME = "audio_preload"

    private fun createWorkManager(): WorkManager {
        return WorkManager.getInstance(ParticleApplication.getApplication())
    }

    fun preload(url: String) {
        preload(url, ExistingWorkPolicy.REPLACE)
    }

    private fun preload(url: String, policy: ExistingWorkPolicy) {
        // An empty URL queues nothing and leaves existing work untouched.
        if (url.isNotEmpty()) {
            val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(AudioPreloadWorker::class.java).setInputData(
                Data.Builder().putString("url", url).build()
            ).build()
            // Every request shares WORK_NAME, so a new preload replaces any earlier one still
            // pending unless the policy appends it.
            workManager.enqueueUniqueWork(WORK_NAME, policy, request)
        }
    }

    /**
     * If the previous episode has a card, its audio is queued with REPLACE, dropping any earlier
     * chain. The next episode is then added with APPEND_OR_REPLACE, so it runs after the previous
     * one. Without a previous card, the next episode is queued alone with REPLACE.
     */
    fun preloadNeighboringEpisodes() {
        val prevEpisode: News? = AudioPodcastPlayList.getPrevEpisode()
        var policy = ExistingWorkPolicy.REPLACE
        if (prevEpisode != null) {
            val card: AudioNativeCard? = prevEpisode.toAudioCard()
            if (card != null) {
                preload(card.audio)
                policy = ExistingWorkPolicy.APPEND_OR_REPLACE
            }
        }
        val nextEpisode: News? = AudioPodcastPlayList.getNextEpisode()
        if (nextEpisode != null) {
            val nextCard: AudioNativeCard? = nextEpisode.toAudioCard()
            if (nextCard != null) {
                preload(nextCard.audio, policy)
            }
        }
    }

    /**
     * Calling getCache here builds the shared cache if it does not exist yet, so every worker
     * writes into the same SimpleCache.
     */
    class AudioPreloadWorker(context: Context, workerParams: WorkerParameters) :
        MediaPreloadWorker(
            context,
            workerParams,
            AudioCacheController.getCache(),
            AudioCacheController.fragmentSize
        )
}
