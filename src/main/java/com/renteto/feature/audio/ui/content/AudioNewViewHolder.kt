/*
 * Binds an audio news item into a feed card and keeps the card's play indicator in step with the
 * shared podcast player. setData fills the image, texts, read-state colors and header; only when
 * the item's card is an AudioNativeCard does it wire the play toggle and the list-opening click
 * and register listenerInstance with AudioPodcastListenerDelegate. The listener callbacks switch
 * between lottieView and iconView and show progressBar while loading. stopListeningToPlayerEvents
 * runs before news changes and on recycling, so a reused holder stops reacting to events for the
 * item it held before.
 */
package com.renteto.feature.audio.ui.content

import android.content.Intent
import android.view.View
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.audio.data.card.AudioNativeCard
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.AudioPodcastPlayer
import com.renteto.feature.audio.player.PodcastPlayList
import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import com.renteto.feature.audio.trackevent.AudioPodcastEventTracker
import com.renteto.feature.audio.ui.newslist.PodcastListActivity
import com.renteto.feature.newslist.BaseFeedCardHeaderView
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import app.source.SourcePage
import app.util.TimeFormatter
import app.ui.binding.InfeedCardBinding2
import feed.adapter.BaseViewHolder
import java.lang.ref.WeakReference

class AudioNewViewHolder(val binding: InfeedCardBinding2) :
    BaseViewHolder(binding.infeedCard) {
    /**
     * Receives dislike events from the header's feedback click; while null, that click does
     * nothing.
     */
    var mListener: OnNewsActionListener? = null

    /**
     * Item currently bound, read by the player listener to decide whether an episode change
     * concerns this card; null until the first setData.
     */
    private var news: News? = null

    fun setActionListener(mListener: OnNewsActionListener?) {
        this.mListener = mListener
    }

    fun setData(news: News, channelName: String?) {
        // Runs before news is replaced, so the listener is unregistered and its reset callback
        // compares against the previous item, not the new one.
        stopListeningToPlayerEvents()
        this.news = news
        with(binding) {
            imageView.loadImage(8, news.image)
            summaryText.text = news.title
            tagText.text = news.summary
            timeText.text = news.label
            sourceText.text =
                "-  ${TimeFormatter.formatDate(news.date, context, TimeFormatter.TimeFormatStyle.AUDIO)}"

            // Items already marked read get one shared color for title and summary; unread items
            // get a separate color for each.
            if (GlobalDataCache.getInstance().isDocAlreadyRead(news.docId)) {
                summaryText.setTextColor(context.getColor(2131100283))
                tagText.setTextColor(context.getColor(2131100283))
            } else {
                summaryText.setTextColor(context.getColor(2131101614))
                tagText.setTextColor(context.getColor(2131101617))
            }
            headerView.setHeaderData(news, true, SourcePage.AUDIO_PODCAST_CARD, channelName, object : BaseFeedCardHeaderView.OnFeedCardHeaderViewClickListener {
                override fun onClickFeedback() {
                    mListener?.onDislike(binding.infeedCard, news)
                }

                override fun onClickHeader() {
                    val intent = Intent(binding.infeedCard.context, PodcastListActivity::class.java).apply {
                        // The item is stored in sJumpNewsMap under its docId before the activity
                        // starts; the intent itself carries only the docId and a source tag.
                        GlobalDataCache.sJumpNewsMap.put(news.docId, news)
                        putExtra("doc_id", news.docId)
                        putExtra("source", "click_foryou_card")
                    }
                    binding.infeedCard.context.startActivity(intent)
                    AudioPodcastEventTracker.reportClickAudio(news)
                }
            })
            // Non-audio cards return here: the duration and click handlers of any earlier binding
            // are cleared, and no player listener is set up for them.
            val audioCard = news.card as? AudioNativeCard ?: run {
                titleText.text = ""
                contentLayout.setOnClickListener(null)
                itemView.setOnClickListener(null)
                return
            }

            // The duration shown comes from the audio card's length, formatted by TimeFormatter.
            titleText.text = TimeFormatter.formatDuration(audioCard.length)

            contentLayout.setOnClickListener {
                togglePlayOnClick(news, it)
            }

            itemView.setOnClickListener {
                openPodcastListOnClick(this@AudioNewViewHolder, news, it)
            }

            // Registration comes after news is set, so later player events reach this card for the
            // newly bound item.
            startListeningToPlayerEvents()

            // Initial indicator: the animation shows only when this item equals the playlist's
            // current episode and the player is playing; in every other case the static icon
            // shows.
            if (news == AudioPodcastPlayList.currentEpisode && AudioPodcastPlayer.isPlaying()) {
                binding.lottieView.visibility = View.VISIBLE
                binding.iconView.visibility = View.GONE
            } else {
                binding.lottieView.visibility = View.GONE
                binding.iconView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Player callbacks for this card, held in a field so the weak reference below keeps a
     * reachable target for as long as the holder exists.
     */
    private val listenerInstance: AudioPodcastListener = object : AudioPodcastListener {
        override fun onEpisodeChanged(episode: News?) {
            // A matching docid marks the title with the read color and shows the animation; any
            // other episode, including null while the held item has a docid, restores the static
            // icon.
            if (news?.docid == episode?.docid) {
                binding.summaryText.setTextColor(context.getColor(2131100283))
                binding.lottieView.visibility = View.VISIBLE
                binding.iconView.visibility = View.GONE
            } else {
                binding.lottieView.visibility = View.GONE
                binding.iconView.visibility = View.VISIBLE
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        // This callback checks no episode itself, so each call flips this card's indicator between
        // animation and icon.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                binding.lottieView.visibility = View.VISIBLE
                binding.iconView.visibility = View.GONE
            } else {
                binding.lottieView.visibility = View.GONE
                binding.iconView.visibility = View.VISIBLE
            }
        }

        // Position updates are ignored; the card shows only the fixed duration.
        override fun onPositionChanged(position: Long, duration: Long) {}
    }

    /**
     * Both start and stop read this reference; if get() returned null they would do nothing.
     */
    private val listener = WeakReference<AudioPodcastListener>(listenerInstance)

    /**
     * Unregisters the listener and clears the image so a reused view shows neither stale playback
     * state nor stale artwork.
     */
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
            // Removing before adding keeps repeated calls from stacking registrations of the same
            // listener.
            AudioPodcastListenerDelegate.removeListener(listener)
            // With no item bound yet, the listener stays unregistered.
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
            // Calling the callback directly with null resets the indicator to the static icon when
            // the held item has a docid.
            listener.onEpisodeChanged(null)
        }
    }

    companion object {
        @JvmStatic
        private fun togglePlayOnClick(
            news: News,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // The item is added to PodcastPlayList before the player toggles it, then the click is
            // reported; the player receives the click_foryou_icon source tag.
            PodcastPlayList.addPlayList(news)
            AudioPodcastPlayer.togglePlay(news, "click_foryou_icon")
            AudioPodcastEventTracker.reportClickAudio(news)
        }

        @JvmStatic
        private fun openPodcastListOnClick(
            holder: AudioNewViewHolder,
            news: News,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // Same navigation as the header click: the item is placed in sJumpNewsMap and the
            // activity gets its docId with the click_foryou_card source.
            val intent = Intent(holder.binding.infeedCard.context, PodcastListActivity::class.java).apply {
                GlobalDataCache.sJumpNewsMap.put(news.docId, news)
                putExtra("doc_id", news.docId)
                putExtra("source", "click_foryou_card")
            }
            holder.binding.infeedCard.context.startActivity(intent)
            AudioPodcastEventTracker.reportClickAudio(news)
        }
    }
}
