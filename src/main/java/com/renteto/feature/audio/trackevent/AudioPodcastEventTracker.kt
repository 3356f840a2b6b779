/*
 * Builds analytics payloads for audio events and sends them through EventRouter. Each report fills
 * a JsonObject with episode metadata, taken from the given episode or else the playlist's current
 * one, plus fields specific to the event. reportAudioPlay also starts or continues an
 * AudioEpisodeStatsTracker, and end and failure events later add its total listening time and last
 * sampled position. playReason is a one-shot value consumed by the next single-argument play
 * report.
 */
package com.renteto.feature.audio.trackevent

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.gson.JsonObject
import com.renteto.data.News
import com.renteto.feature.audio.data.card.AudioNativeCard
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.radio.MapRadio
import java.util.concurrent.TimeUnit

object AudioPodcastEventTracker {

    var playReason: String? = null
    /**
     * Stays null until the first play report, so earlier end or failure events carry no playback
     * stats.
     */
    private var statsTracker: AudioEpisodeStatsTracker? = null

    fun reportAudioPlay(episode: News) {
        // Falls back to "notification" when no reason was set, then clears the reason so it
        // applies to one play only.
        playReason?.let {
            reportAudioPlay(episode, it)
        } ?: reportAudioPlay(episode, "notification")
        playReason = null
    }

    fun reportAudioPlay(episode: News, action: String) {
        val payload = JsonObject()
        addMetadata(payload, episode)
        payload.addProperty("reason", action)
        EventRouter.logEventWithDefaults(TrackingEvent2.AUDIO_PLAY, payload)
        // Repeat plays of the same episode get the same tracker back, so listening time keeps
        // accumulating across them.
        statsTracker = AudioEpisodeStatsTracker.startTracking(episode, action)
    }

    /**
     * Cleared by every end report whose reason is not "notification"; a notification end leaves it
     * as it was.
     */
    var canReportNotificationEnd = false

    var canReportNotificationEnter = false

    fun reportAudioEnd(action: String?) {
        val payload = JsonObject()
        // No episode is passed, so metadata comes from the playlist's current episode.
        addMetadata(payload)
        addPlaybackStats(payload)
        // A null action is stored as JSON null by Gson.
        payload.addProperty("reason", action)
        if (action != "notification") {
            canReportNotificationEnd = false
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.AUDIO_END, payload)
    }

    fun reportAudioFailed(error: String) {
        val payload = JsonObject()
        addMetadata(payload)
        addPlaybackStats(payload)
        payload.addProperty("error", error)
        EventRouter.logEventWithDefaults(TrackingEvent2.AUDIO_FAILED, payload)
    }

    fun reportClickAudio(episode: News) {
        val payload = JsonObject()
        addMetadata(payload, episode)
        EventRouter.logEventWithDefaults(TrackingEvent2.AUDIO_CLICK, payload)
    }

    fun reportEnterAudio(episode: News) {
        val payload = JsonObject()
        addMetadata(payload, episode)
        EventRouter.logEventWithDefaults(TrackingEvent2.ENTER_AUDIO, payload)
    }

    fun reportLeaveAudio(episode: News, duration: Long) {
        val payload = JsonObject()
        addMetadata(payload, episode)
        payload.addProperty("timeElapsed", duration)
        EventRouter.logEventWithDefaults(TrackingEvent2.LEAVE_AUDIO_PAGE, payload)
    }

    private fun addMetadata(payload: JsonObject, item: News? = null) {
        // When neither an item nor a current episode exists, the event is still sent, without
        // metadata fields.
        val news = item ?: AudioPodcastPlayList.currentEpisode
        news?.let {
            payload.addProperty("docid", it.docid)
            payload.addProperty("meta", it.log_meta)
            // A null contentType yields a JSON null "type".
            payload.addProperty("type", it.contentType?.toString())
            // Radio cards add name and id, native audio cards add publisher, title and length, and
            // other cards get only the three common fields.
            if (it.card is MapRadio) {
                payload.addProperty("radio_name", (it.card as MapRadio).name)
                payload.addProperty("radio_id", (it.card as MapRadio).id)
            } else if (it.card is AudioNativeCard) {
                payload.addProperty("publisher", it.source)
                payload.addProperty("episode", it.title)
                payload.addProperty("duration", (it.card as AudioNativeCard).length)
            }
        }
    }

    private fun addPlaybackStats(payload: JsonObject) {
        statsTracker?.run {
            // Called first so the still-open playing stretch is included in the sum; its Result is
            // ignored.
            updatePlaybackStats()
            payload.addProperty(
                "timeElapsed",
                TimeUnit.MILLISECONDS.toSeconds(playbackTime.sum())
            )
            // Progress is omitted until the episode's duration has been captured on its media item
            // transition.
            if (AudioEpisodeStatsTracker.isValid(episodeDuration)) {
                payload.addProperty(
                    "progress",
                    (playbackPosition.lastOrNull() ?: 0).toFloat() / episodeDuration
                )
            }
        }
    }
}
