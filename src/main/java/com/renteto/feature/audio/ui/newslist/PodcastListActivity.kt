/*
 * Shows the episode list for one podcast document and drives a shared audio player's play,
 * previous, next and time-bar controls. init reads the doc id from a view link's query or from
 * intent extras, looks up the cached News and starts PodcastListApi; onAllFinish builds the list,
 * starts playback if the player is idle and scrolls to the current episode. Between onResume and
 * onPause the activity is registered with AudioPodcastListenerDelegate and the time bar, so player
 * callbacks update the icon, loading bar, bar and time text. Time spent on screen builds up in
 * mDuration and is reported and reset on each pause.
 */
package com.renteto.feature.audio.ui.newslist

import app.ui.binding.MediaPlayerBinding
import app.util.TimeFormatter
import overlay.LoadingState
import overlay.PageStatusHelper

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.ui.TimeBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.newslist.PodcastListApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.audio.data.card.AudioNativeCard
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.AudioPodcastPlayer
import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import com.renteto.feature.audio.trackevent.AudioPodcastEventTracker
import com.renteto.feature.home.HomeActivity
import com.renteto.infra.ui.BaseToolbarActivity

import java.util.concurrent.TimeUnit

/**
 * Acts as the API callback, the podcast player listener and the time-bar scrub listener. The last
 * two are attached in onResume and detached in onPause, so the controls only follow the player
 * while the screen is in the foreground.
 */
class PodcastListActivity : BaseToolbarActivity(), BaseAPIListener, AudioPodcastListener,
    TimeBar.OnScrubListener {
    /**
     * Comes from the link's "docid" query or the "doc_id" extra. It is also the key into
     * GlobalDataCache.sJumpNewsMap, whose entry is removed in onDestroy.
     */
    private var mDocId: String? = null
    /**
     * Null when nothing was cached under the doc id; the enter and leave analytics are then
     * skipped.
     */
    private var sourceNews: News? = null
    /**
     * The episode the controls act on. It starts as sourceNews, is filled from the results in
     * onAllFinish if still null, and is replaced on each onEpisodeChanged.
     */
    private var currentAudioNews: News? = null
    private var mSourcePage: String? = null
    /**
     * These empty-state views stay null until initEmptyTip inflates the stub.
     */
    private var mEmptyTip: View? = null
    private var customEmptyView: View? = null
    private var mImgEmpty: ImageView? = null
    private var mTxtEmpty: TextView? = null
    private var mBtnEmpty: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    private var mListAdapter: PodcastListAdapter? = null

    /**
     * Wall-clock ms at which the current visible stretch began.
     */
    private var mStartTime: Long = 0
    /**
     * Visible time in ms not yet reported. Example: resumed at 10,000 and paused at 25,500 adds
     * 15,500.
     */
    private var mDuration = 0

    private lateinit var binding: MediaPlayerBinding

    override fun onResume() {
        super.onResume()
        mStartTime = System.currentTimeMillis()
        binding.timeBar.addListener(this)

        AudioPodcastListenerDelegate.addListener(this)

        // Redraws every row from the current data each time the screen returns.
        mListAdapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()

        // remove player listeners; they are added again in onResume
        AudioPodcastListenerDelegate.removeListener(this)
        binding.timeBar.removeListener(this)

        // Adds the elapsed time and restarts the clock at now. reportRecords below then adds only
        // the few ms since, reports 15,500 ms as 15 s (integer division) and zeroes mDuration.
        if (mStartTime > 0) {
            mDuration += (System.currentTimeMillis() - mStartTime).toInt()
            mStartTime = System.currentTimeMillis()
        }

        // [Analytics] for whole audio summary
        sourceNews?.let {
            AudioPodcastEventTracker.reportLeaveAudio(it, mDuration.toLong())
        }

        reportRecords(true, "pause")
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalDataCache.sJumpNewsMap.remove(mDocId)
    }

    fun onBack(v: View?) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // As task root (for example opened straight from a link) there is no screen below, so Home
        // is opened instead of leaving the app. The exit animation applies in both branches.
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
        overridePendingTransition(0, R.anim.scale_down_out)
    }

    fun init() {
        // A view intent carries the values as URI query parameters; any other intent carries them
        // as extras.
        if (Intent.ACTION_VIEW == intent.action) {
            mDocId = intent.data?.getQueryParameter("docid")
            mSourcePage = intent.data?.getQueryParameter("source")
        } else {
            mDocId = intent.getStringExtra("doc_id")
            mSourcePage = intent.getStringExtra("source")
        }

        // A missing or empty id ends the screen, and the return keeps loadData and the analytics
        // from running.
        if (mDocId.isNullOrEmpty()) {
            finish()
            return
        }
        sourceNews = GlobalDataCache.sJumpNewsMap[mDocId]
        currentAudioNews = sourceNews
        title = getString(R.string.title_audio_episodes)

        // The list is loaded asynchronously; its result arrives in onAllFinish.
        loadData()

        sourceNews?.let {
            AudioPodcastEventTracker.reportEnterAudio(it)
        }

        initPlayArea()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent so that init reads the new one. init then reloads the list
        // and re-binds the controls.
        this.intent = intent
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        pageName = PAGE_NAME
        super.onCreate(savedInstanceState)
        binding = MediaPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar()

        init()
    }

    fun initEmptyTip() {
        // Guarded so the stub is inflated only once; a ViewStub is removed from its parent after
        // its first inflate.
        if (mEmptyTip == null) {
            val viewStub = findViewById<ViewStub>(R.id.empty_tip_stub)
            viewStub.inflate()
            mEmptyTip = findViewById(R.id.empty_tip)
            mEmptyTip?.visibility = View.GONE
            customEmptyView = findViewById(R.id.custom_empty_view)
            customEmptyView?.visibility = View.GONE
            mImgEmpty = mEmptyTip?.findViewById(R.id.default_empty_img)
            mTxtEmpty = mEmptyTip?.findViewById(R.id.default_empty_text)
            mBtnEmpty = mEmptyTip?.findViewById(R.id.default_empty_btn)
            // set empty tip
            mTxtEmpty?.setText(R.string.no_podcast_episode_tip)
            mImgEmpty?.setImageResource(R.drawable.ic_empty_no_podcast_episode)
            mBtnEmpty?.setText(R.string.reload)
            // set click listener
            mEmptyTip?.setOnClickListener {
                loadData()
            }
        }
    }

    fun initPlayArea() {
        // Makes the controls area clickable with no action, so taps on it are consumed here.
        binding.controlsLayout.setOnClickListener {  }
        binding.nextIcon.setOnClickListener {
            // An end event is reported for the outgoing episode only when one is current.
            if (AudioPodcastPlayList.currentEpisode != null) {
                AudioPodcastEventTracker.reportAudioEnd("click_next")
            }
            AudioPodcastPlayer.playNext(News.ContentType.NATIVE_AUDIO)
        }
        binding.prevIcon.setOnClickListener {
            if (AudioPodcastPlayList.currentEpisode != null) {
                AudioPodcastEventTracker.reportAudioEnd("click_prev")
            }
            AudioPodcastPlayer.playPrev(News.ContentType.NATIVE_AUDIO)
        }
        binding.playIcon.setOnClickListener {
            AudioPodcastPlayer.togglePlay(currentAudioNews, "click_play")
        }
    }

    fun loadData() {
        // This activity is the listener, so the result comes back through onAllFinish, which also
        // hides the spinner shown below.
        val api = PodcastListApi(this)
        api.setParam(mDocId)
        api.dispatch()
        PageStatusHelper.showState(findViewById<View>(R.id.loading_view), LoadingState.LOADING_WHEEL)
    }

    override fun onAllFinish(task: BaseAPI?) {
        // The spinner is hidden for any finished task, but results are used only for the list
        // request and only while the activity is alive.
        PageStatusHelper.hideState(findViewById<View>(R.id.loading_view), LoadingState.LOADING_WHEEL)
        if (task is PodcastListApi && !isDestroyed && !isFinishing) {
            val api = task
            if (api.getResults().isNotEmpty()) {
                onShowResult(false)
                // A link gives only the doc id: its episode is the listed one under it.
                currentAudioNews = currentAudioNews ?: api.getResults().firstOrNull { it.docid == api.getCurrentDocId() }
                mRecyclerView = findViewById(R.id.recycler_view)
                mListAdapter = PodcastListAdapter(api.getResults(), this)
                mRecyclerView?.adapter = mListAdapter
                // start playback if idle, then scroll to the current episode
                mRecyclerView?.postDelayed({
                    if (!AudioPodcastPlayer.isPlaying()) {
                        AudioPodcastPlayer.play(currentAudioNews, mSourcePage)
                    }
                    // The playlist index is used as the list position for the scroll.
                    val index = AudioPodcastPlayList.indexOf(currentAudioNews)
                    val layoutManager = mRecyclerView?.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        layoutManager.scrollToPositionWithOffset(index, 0)
                    }
                }, 100)
            } else {
                onShowResult(true)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onEpisodeChanged(news: News?) {
        // Only AudioNativeCard episodes carry a length, so other changes are ignored.
        if (news == null || news.card !is AudioNativeCard) {
            return
        }
        currentAudioNews = news
        val card = news.card as AudioNativeCard
        // card.length is in ms: 125,000 gives a bar of 125,000 and a total of 125 s passed to the
        // formatter.
        binding.timeBar.setDuration(card.length.toLong())
        binding.timeText.text = "00:00 / " + TimeFormatter.formatSeconds(
            TimeUnit.MILLISECONDS.toSeconds(
                card.length
            ).toInt()
        )
        // Scrolling waits until onAllFinish has built the list.
        if (mRecyclerView == null || mRecyclerView?.adapter !is PodcastListAdapter) {
            return
        }
        if (AudioPodcastPlayList.isNotEmpty()) {
            val index = AudioPodcastPlayList.indexOf(news)
            mRecyclerView?.postDelayed({
                val layoutManager = mRecyclerView?.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(index, 0)
                }
            }, 200)
        }
    }

    /**
     * This and the other empty player callbacks are no-ops; the screen reacts only to playing,
     * loading, episode and position changes.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The pause icon shows only when the playing episode is this screen's current one; in
        // every other case the play icon shows.
        if (isPlaying && AudioPodcastPlayList.isCurrentEpisode(currentAudioNews)) {
            binding.playIcon.setImageResource(R.drawable.ic_audio_pause)
        } else {
            binding.playIcon.setImageResource(R.drawable.ic_audio_play)
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {

    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) {

    }

    override fun onCues(cueGroup: CueGroup) {

    }

    override fun onMetadata(metadata: Metadata) {

    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onTracksChanged(tracks: Tracks) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // While the current episode buffers, the play button is disabled and a spinner shows.
        // Otherwise both are restored.
        if (isLoading && AudioPodcastPlayList.isCurrentEpisode(currentAudioNews)) {
            binding.playIcon.isEnabled = false
            binding.loadingBar.visibility = View.VISIBLE
        } else {
            binding.playIcon.isEnabled = true
            binding.loadingBar.visibility = View.GONE
        }
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {

    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {

    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {

    }

    override fun onVolumeChanged(volume: Float) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

    }

    @SuppressLint("SetTextI18n")
    override fun onPositionChanged(position: Long, duration: Long) {
        // The bar is kept in ms, the same unit as the player position.
        binding.timeBar.setPosition(position)

        if (currentAudioNews != null && currentAudioNews?.card is AudioNativeCard) {
            val card = currentAudioNews?.card as AudioNativeCard
            // The bar is reset only when the player's duration differs from the card's stated
            // length.
            if (duration != card.length) {
                binding.timeBar.setDuration(duration)
            }
        }

        // Example: position 65,000 and duration 180,000 pass 65 and 180 s to the formatter.
        binding.timeText.text = TimeFormatter.formatSeconds(TimeUnit.MILLISECONDS.toSeconds(position).toInt()) + " / " +
                TimeFormatter.formatSeconds(TimeUnit.MILLISECONDS.toSeconds(duration).toInt())
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        // sync
        AudioPodcastListenerDelegate.notifyPositionChange(position)
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        // Playback pauses while the user drags.
        AudioPodcastPlayer.pause("scrub")
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        // A canceled drag neither seeks nor resumes, so playback stays paused.
        if (!canceled) {
            AudioPodcastPlayer.seekTo(position)
            AudioPodcastPlayer.play(action = "scrub")
        }
    }

    fun reportRecords(logDuration: Boolean, reason: String?) {
        // With false, nothing is added and mDuration is kept for a later report.
        if (!logDuration) {
            return
        }
        // mStartTime is not reset here, so a second call without a new start time would count the
        // same stretch again; onPause resets it just before calling.
        mDuration += (System.currentTimeMillis() - mStartTime).toInt()
        // Reports whole seconds by integer division, so 999 ms reports 0.
        reportRecords(mDuration / 1000, reason)
        mDuration = 0
    }

    fun reportRecords(duration: Int, reason: String?) {
        // The duration and reason are passed to the list adapter.
        mListAdapter?.updateCheckedView(duration, reason)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {    }

    fun onShowResult(noResult: Boolean) {
        if (noResult) {
            initEmptyTip()
            // initEmptyTip runs first, so mEmptyTip is non-null here.
            mEmptyTip!!.visibility = View.VISIBLE
            mRecyclerView?.visibility = View.GONE
        } else {
            mEmptyTip?.visibility = View.GONE
            mRecyclerView?.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Assigned to pageName in onCreate.
         */
        private const val PAGE_NAME = "PodcastListActivity"
    }
}
