/*
 * Reacts to ad events for one NBMediaPlayer. It records the ad start time that
 * NBMediaPlayer.shouldPlayVideoAd checks against the ad interval, resets the progress display when
 * content pauses or resumes around an ad, and clears the player UI when an ad completes.
 */
package com.renteto.feature.video

import com.google.ads.interactivemedia.v3.api.AdEvent
import app.util.PreferenceStore

class NBAdEventListener(private val player: NBMediaPlayer) : AdEvent.AdEventListener {
    override fun onAdEvent(adEvent: AdEvent) {
        if (adEvent.type == AdEvent.AdEventType.STARTED) {
            PreferenceStore.putLong(System.currentTimeMillis(), "ad_video_last_play_time")
        } else if (adEvent.type == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED || adEvent.type == AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED) {
            player.playerView.resetProgressAndTime()
        } else if (adEvent.type == AdEvent.AdEventType.COMPLETED) {
            (player.playerView as? NBPlayerView)?.changeUiToPlayingClear()
        }
    }
}
