/*
 * A RecyclerView view holder that drives a ribbon audio player with two layouts, a full card
 * (binding) and a collapsed small card (smallBinding). It renders episode, position, playing and
 * loading events from the shared player through AudioPodcastListenerDelegate, and as a TimeBar
 * scrub listener it pauses while the user drags and seeks when they let go. The visibility of both
 * layouts is cached in bindingVisible and smallBindingVisible, so recovery can restore it after
 * hide. show registers the listeners and dismiss removes them, while hide records whether audio
 * was playing and recovery resumes it.
 */
package com.renteto.feature.audio.ui.player

import app.ui.binding.VideoPlayerBinding
import app.ui.binding.LottieCardBinding

import android.content.Intent
import android.view.View

import androidx.media3.ui.TimeBar
import androidx.recyclerview.widget.RecyclerView

import app.news.routing.ChannelParams
import app.news.routing.NewsIntents
import app.source.SourcePage

import com.renteto.R
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.audio.data.card.AudioNativeCard
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.AudioPodcastPlayer
import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import com.renteto.feature.audio.radio.MapRadio
import com.renteto.feature.audio.radio.RadioListActivity
import com.renteto.feature.audio.trackevent.AudioPodcastEventTracker
import com.renteto.feature.audio.ui.newslist.PodcastListActivity
import com.renteto.feature.map.ScatteredPoint

import java.util.concurrent.TimeUnit

import app.util.TimeFormatter

class AudioRibbonPlayerVH(
    val binding: VideoPlayerBinding,
    val smallBinding: LottieCardBinding,
) : RecyclerView.ViewHolder(binding.rootLayout), AudioPodcastListener,
    TimeBar.OnScrubListener {
    /**
     * Set by onEpisodeChanged and read by onCardClick to pick the target screen and the doc_id
     * extra.
     */
    var news: News? = null
    /**
     * Written in onScrubStart and read in onScrubStop, so playback resumes only if it was going to
     * play before the drag.
     */
    var playWhenReadyBeforeScrub = false
    /**
     * Set by hide from the player's playing state and cleared by recovery once playback has
     * resumed.
     */
    private var isPlayingWhenHide = false
    /**
     * Both caches start as GONE, so calling recovery before any updateVisibility hides both
     * layouts.
     */
    var bindingVisible = View.GONE
    var smallBindingVisible = View.GONE

    init {
        binding.rootLayout.setOnClickListener {
            onCardClick()
        }
        // Tapping either the buffer area or the controls area toggles playback with the same
        // action label.
        binding.bufferLayout.setOnClickListener {
            AudioPodcastPlayer.togglePlay(action = "click_foryou_player")
        }
        binding.controlsLayout.setOnClickListener {
            AudioPodcastPlayer.togglePlay(action = "click_foryou_player")
        }
        binding.timeBar.isEnabled = true
        binding.closeButton.setOnClickListener {
            onCloseClick()
        }
        smallBinding.rootLayout.setOnClickListener {
            onExpandClick()
        }
    }

    private fun onCardClick() {
        // A MapRadio card opens the radio list and a ScatteredPoint opens a news intent whose
        // channel is named after the audio ribbon page. Any other card, or a null news, opens the
        // podcast list. The same doc_id and source extras are added to whichever intent is chosen.
        val intent: Intent? = if (news?.card is MapRadio) {
            Intent(binding.rootLayout.context, RadioListActivity::class.java)
        } else if (news?.card is ScatteredPoint) {
            NewsIntents.getNewsIntent(
                binding.rootLayout.context, news, ChannelParams().apply {
                    channel = Channel().apply {
                        name = SourcePage.AUDIO_RIBBON_PLAYER.displayName
                    }
                }
            )
        } else {
            Intent(binding.rootLayout.context, PodcastListActivity::class.java)
        }
        intent?.apply {
            putExtra("doc_id", news?.docId)
            putExtra("source", "click_foryou_player")
        }
        binding.rootLayout.context.startActivity(intent)
    }

    private fun onCloseClick() {
        // The end event is reported before release. dismiss then removes the listeners and hides
        // both layouts.
        AudioPodcastEventTracker.reportAudioEnd(action = "close_foryou_player")
        AudioPodcastPlayer.release()
        dismiss()
    }

    private fun onExpandClick() {
        smallBinding.rootLayout.visibility = View.GONE
        binding.rootLayout.visibility = View.VISIBLE
        // The cache is refreshed so that a later hide or recovery sees the expanded state.
        updateVisibility()
    }

    fun isPlayerShow(): Boolean {
        return binding.rootLayout.visibility == View.VISIBLE
    }

    fun isSmallPlayerShow(): Boolean {
        return smallBinding.rootLayout.visibility == View.VISIBLE
    }

    fun isPlayingWhenHide(): Boolean {
        return isPlayingWhenHide
    }

    fun setPlayingWhenHide(playing: Boolean) {
        isPlayingWhenHide = playing
    }

    fun showSmallPlayer() {
        binding.rootLayout.visibility = View.GONE
        smallBinding.rootLayout.visibility = View.VISIBLE
        updateVisibility()
    }

    /**
     * Views are set per card type, and any other card type leaves the views unchanged. An
     * AudioNativeCard knows its length up front: for 185000 ms, the time bar gets 185000, and 185
     * seconds are formatted after "00:00 / ". A MapRadio hides the progress views and shows the
     * card name. A ScatteredPoint has no known length, so its duration text stays "00:00 / " until
     * onPositionChanged fills it.
     */
    override fun onEpisodeChanged(news: News?) {
        this.news = news
        binding.coverImage.loadImage(8, news?.image)
        smallBinding.imageView.loadImage(8, news?.image)

        when (val card = news?.card) {
            is AudioNativeCard -> {
                binding.bottomLayout.visibility = View.VISIBLE
                news?.title?.let { binding.titleText.text = it }

                binding.positionText.visibility = View.GONE
                binding.timeBar.setDuration(card.length)
                binding.timeBar.visibility = View.VISIBLE
                binding.durationText.visibility = View.VISIBLE
                binding.durationText.text =
                    "00:00 / " + TimeFormatter.formatDuration(
                        TimeUnit.MILLISECONDS.toSeconds(card.length).toInt()
                    )
            }
            is MapRadio -> {
                binding.bottomLayout.visibility = View.INVISIBLE
                binding.positionText.apply {
                    visibility = View.VISIBLE
                    text = card.name
                }
                binding.timeBar.visibility = View.INVISIBLE
                binding.durationText.visibility = View.GONE
            }
            is ScatteredPoint -> {
                binding.bottomLayout.visibility = View.VISIBLE
                card.audioSource?.let { binding.titleText.text = it }

                binding.positionText.visibility = View.GONE
                binding.timeBar.visibility = View.VISIBLE
                binding.durationText.visibility = View.VISIBLE
                binding.durationText.text = "00:00 / "
            }
        }
    }

    /**
     * Works in milliseconds and checks the playlist's current episode rather than the news field.
     * An AudioNativeCard's duration is overwritten only when the player reports a value that
     * differs from card.length, while a ScatteredPoint always takes the player's duration. For
     * position 65000 and duration 185000, the text is the formatted 65 seconds, " / ", and the
     * formatted 185 seconds.
     */
    override fun onPositionChanged(position: Long, duration: Long) {
        binding.timeBar.setPosition(position)
        if (AudioPodcastPlayList.currentEpisode?.card is AudioNativeCard) {
            val card = AudioPodcastPlayList.currentEpisode?.card as AudioNativeCard
            if (duration != card.length) {
                binding.timeBar.setDuration(duration)
            }
        } else if (AudioPodcastPlayList.currentEpisode?.card is ScatteredPoint) {
            binding.timeBar.setDuration(duration)
        }
        binding.durationText.text = TimeFormatter.formatDuration(
            TimeUnit.MILLISECONDS.toSeconds(position).toInt()
        ) + " / " +
                TimeFormatter.formatDuration(
                    TimeUnit.MILLISECONDS.toSeconds(duration).toInt()
                )
    }

    fun show(showPlayer: Boolean) {
        if (showPlayer) {
            binding.rootLayout.visibility = View.VISIBLE
            smallBinding.rootLayout.visibility = View.GONE
        } else {
            binding.rootLayout.visibility = View.GONE
            smallBinding.rootLayout.visibility = View.VISIBLE
        }
        updateVisibility()
        // Listeners are added on every show call; dismiss is the call that removes them.
        AudioPodcastListenerDelegate.addListener(this)
        binding.timeBar.addListener(this)
    }

    fun hide() {
        // The cache is refreshed before both layouts are set to GONE, so it keeps the pre-hide
        // state that recovery restores.
        updateVisibility()
        binding.rootLayout.visibility = View.GONE
        smallBinding.rootLayout.visibility = View.GONE
        isPlayingWhenHide = AudioPodcastPlayer.isPlaying()
        AudioPodcastPlayer.pause(action = "hide_foryou_player")
    }

    /**
     * Both layouts are GONE when the cache is refreshed here, so a later recovery keeps them
     * hidden.
     */
    fun dismiss() {
        AudioPodcastListenerDelegate.removeListener(this)
        binding.rootLayout.visibility = View.GONE
        smallBinding.rootLayout.visibility = View.GONE
        updateVisibility()
        binding.timeBar.removeListener(this)
    }

    fun recovery() {
        binding.rootLayout.visibility = bindingVisible
        smallBinding.rootLayout.visibility = smallBindingVisible
        // Playback is resumed only if it was playing at hide time, and the flag is cleared so a
        // repeated recovery does not start it again.
        if (isPlayingWhenHide) {
            AudioPodcastPlayer.play(action = "recovery_foryou_player")
            isPlayingWhenHide = false
        }
    }

    fun updateVisibility() {
        bindingVisible = binding.rootLayout.visibility
        smallBindingVisible = smallBinding.rootLayout.visibility
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    /**
     * Playing hides the loading spinner. Stopping does not touch the spinner, which is left to
     * onIsLoadingChanged.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            binding.animationView.visibility = View.VISIBLE
            binding.fullscreenButton.visibility = View.GONE
            binding.loadingProgress.visibility = View.GONE
            smallBinding.animationView.visibility = View.VISIBLE
            smallBinding.actionIcon.visibility = View.GONE
            binding.playIcon.setImageResource(R.drawable.bg_pause_foryou_ic)
        } else {
            binding.animationView.visibility = View.GONE
            binding.fullscreenButton.visibility = View.VISIBLE
            smallBinding.animationView.visibility = View.GONE
            smallBinding.actionIcon.visibility = View.VISIBLE
            binding.playIcon.setImageResource(R.drawable.bg_play_foryou_ic)
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            // The play icon is disabled while loading, so its enabled state follows only the
            // loading events.
            binding.playIcon.isEnabled = false
            binding.loadingProgress.visibility = View.VISIBLE
        } else {
            binding.playIcon.isEnabled = true
            binding.loadingProgress.visibility = View.GONE
        }
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        // The play intent is remembered before pausing, so the player does not advance under the
        // user's thumb.
        playWhenReadyBeforeScrub = AudioPodcastPlayer.getPlayWhenReady()
        AudioPodcastPlayer.pause(action = "scrub")
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        // The dragged position goes through the listener delegate so listeners can update while
        // dragging, with no seek until the drag ends.
        AudioPodcastListenerDelegate.notifyPositionChange(position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        // A cancelled scrub neither seeks nor resumes, so the player stays paused at its old
        // position.
        if (!canceled) {
            AudioPodcastPlayer.seekTo(position)
            if (playWhenReadyBeforeScrub) {
                AudioPodcastPlayer.play(action = "scrub")
            }
        }
    }
}
