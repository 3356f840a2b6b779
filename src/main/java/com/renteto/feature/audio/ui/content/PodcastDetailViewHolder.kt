/*
 * Binds a podcast episode row in a list and mirrors the shared player's state on it. setData fills
 * image and texts with fixed colors, shows tagText and titleText only for the playlist's current
 * episode and, for AudioNativeCard items, makes the whole card toggle playback and registers
 * playerListener with AudioPodcastListenerDelegate. The callbacks then show or hide the animation,
 * icon, progress bar and those two texts. stopListeningToPlayerEvents runs before news is replaced
 * and when the view is recycled, so callbacks never compare against a stale item.
 */
package com.renteto.feature.audio.ui.content

import android.view.View
import com.renteto.data.News
import com.renteto.feature.audio.data.card.AudioNativeCard
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.AudioPodcastPlayer
import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import app.util.TimeFormatter
import app.ui.binding.InfeedVideoCardBinding2
import feed.adapter.BaseViewHolder
import java.lang.ref.WeakReference

class PodcastDetailViewHolder(val binding: InfeedVideoCardBinding2) :
    BaseViewHolder(binding.infeedCard) {
    private var news: News? = null

    fun setData(news: News) {
        // Unregisters before news changes, so the reset callback sees the previous item.
        stopListeningToPlayerEvents()
        this.news = news
        with(binding) {
            imageView.loadImage(8, news.image)
            summaryText.text = news.title
            tagText.text = news.summary
            timeText.text = news.label

            // No read-state check here: every row gets the same unread color pair.
            summaryText.setTextColor(context.getColor(2131101614))
            tagText.setTextColor(context.getColor(2131101617))

            // These two texts appear only for the current episode; this test uses News equality,
            // while the listener later compares docid.
            tagText.visibility = if (news == AudioPodcastPlayList.currentEpisode) View.VISIBLE else View.GONE
            titleText.visibility = if (news == AudioPodcastPlayList.currentEpisode) View.VISIBLE else View.GONE

            // Non-audio cards clear the duration text and click handler from any earlier binding,
            // and get no listener.
            val audioCard = news.card as? AudioNativeCard ?: run {
                sourceText.text = ""
                infeedCard.setOnClickListener(null)
                return
            }

            // The duration goes into sourceText in this row layout.
            sourceText.text = TimeFormatter.formatDuration(audioCard.length)

            // A tap anywhere on the card toggles playback; this row offers no navigation.
            infeedCard.setOnClickListener {
                togglePlayOnClick(news, it)
            }

            // The animation and icon are not set from player state here; they keep what the reset
            // in stopListeningToPlayerEvents or a later callback leaves.
            startListeningToPlayerEvents()
        }
    }

    private val playerListener: AudioPodcastListener = object : AudioPodcastListener {
        override fun onEpisodeChanged(episode: News?) {
            // A matching episode reveals the two texts but leaves the animation to
            // onIsPlayingChanged; a different or null episode hides the texts and restores the
            // static icon.
            if (news?.docid == episode?.docid) {
                binding.tagText.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.lottieView.visibility = View.GONE
                binding.iconView.visibility = View.VISIBLE

                binding.tagText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        // Playing shows the animation and both texts and pausing hides them, so the texts follow
        // play state as well as the current episode.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                binding.lottieView.visibility = View.VISIBLE
                binding.iconView.visibility = View.GONE

                binding.tagText.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.lottieView.visibility = View.GONE
                binding.iconView.visibility = View.VISIBLE

                binding.tagText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }
        }

        override fun onPositionChanged(position: Long, duration: Long) {}
    }

    /**
     * Weak reference to the field above; that field keeps the target reachable while the holder
     * exists.
     */
    private val listener = WeakReference(playerListener)

    fun onViewRecycled() {
        stopListeningToPlayerEvents()
        binding.imageView.clearImage()
    }

    /**
     * Used to register current holder as a player event listener.
     */
    fun startListeningToPlayerEvents() {
        val listener = listener.get()
        listener?.let {
            // Remove-then-add leaves a single registration of this listener across repeated binds.
            AudioPodcastListenerDelegate.removeListener(listener)
            news?.let {
                AudioPodcastListenerDelegate.addListener(listener, it)
            }
        }
    }

    /**
     * Used before currently held news item is changed to another to remove player event listener.
     */
    fun stopListeningToPlayerEvents() {
        val listener = listener.get()
        listener?.let {
            AudioPodcastListenerDelegate.removeListener(it)
            // Direct call resets the row to its non-current look when the held item has a docid.
            listener.onEpisodeChanged(null)
        }
    }

    companion object {
        @JvmStatic
        private fun togglePlayOnClick(
            news: News,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // Only the player is called, with the click_list source tag; no playlist is updated
            // and no click is reported.
            AudioPodcastPlayer.togglePlay(news, "click_list")
        }
    }
}
