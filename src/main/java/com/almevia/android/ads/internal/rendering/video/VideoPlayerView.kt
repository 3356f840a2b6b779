/*
 * Wraps a Media3 ExoPlayer in an inflated layout with a cover image, a big play button, a center
 * play button, a buffering indicator and a custom controller, and keeps those overlays in step
 * with the player. Callers load a URL with setDataSource, which reuses or builds the player, then
 * drive it with update, resume and pause, and finish with release. The inner ComponentListener
 * receives player events, clicks and controller callbacks, updates the overlays and forwards
 * events to the external Listener. Media is read through a shared disk cache, and the cover stays
 * up until a first frame has rendered while playback is requested.
 */
package com.almevia.android.ads.internal.rendering.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.almevia.android.ads.R

class VideoPlayerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Must stay declared above the init block: property initializers and init run in source order,
   * and init registers this object on the controller and the click targets.
   */
  private val componentListener = ComponentListener()

  private var listener: Listener? = null
  private var player: ExoPlayer? = null
  /**
   * When false, the controller is never shown, and the center play button may appear while
   * playback is stopped.
   */
  private var useController: Boolean = true

  /**
   * Each view is null if the layout lacks its id, so every use below is null-safe.
   */
  private val playerView: PlayerView?
  private val bufferingView: View?
  private val controller: VideoPlayerController?
  private val centerPlayButtonContainer: View?
  private val centerPlayButton: View?
  private val coverImageView: ImageView?
  private val bigPlayButtonContainer: View?
  private val bigPlayButton: View?

  fun setDataSource(
    videoUrl: String,
    coverUrl: String? = null,
    position: Long = -1,
    volume: Float = 0f,
    autoplay: Boolean = false,
    looping: Boolean = false
  ) {
    // An existing player is stopped and emptied so the old media can't keep playing; only the
    // first call builds a player.
    val player = player?.apply {
      stop()
      playWhenReady = false
      clearMediaItems()
    } ?: createPlayer()

    setPlayer(player)
    setCoverImageUri(coverUrl)
    if (coverUrl != null) {
      showCoverImage()
    } else {
      hideCoverImage()
    }

    // Audio focus is handled only for a non-zero volume, so a muted start (the default 0f) doesn't
    // request focus.
    player.setAudioAttributes(AudioAttributes.DEFAULT, volume > 0f)
    player.setMediaSource(createMediaSource(videoUrl))
    player.volume = volume
    player.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    player.prepare()

    // A non-negative position restores saved playback; the default -1 is a fresh start showing the
    // big play button with no controller.
    if (position >= 0) {
      player.seekTo(position)
    } else {
      controller?.hide()
      showBigPlayButton()
    }

    if (autoplay) {
      player.play()
    }
  }

  /**
   * Does nothing unless position >= 0. The default volume 0f passes the check, so update(5000)
   * seeks to 5 s, mutes and pauses.
   */
  fun update(position: Long = -1, volume: Float = 0f, playWhenReady: Boolean = false) {
    if (position >= 0) {
      player?.seekTo(position)

      if (volume >= 0) {
        player?.volume = volume
      }

      player?.playWhenReady = playWhenReady
    }
  }

  fun setListener(listener: Listener) {
    this.listener = listener
  }

  /**
   * The reason is passed through to the listener, for example REASON_VISIBILITY_CHANGED.
   */
  fun resume(reason: String) {
    player?.play()
    listener?.onPlay(reason)
  }

  fun pause(reason: String) {
    player?.pause()
    listener?.onPause(reason)
  }

  /**
   * The player is detached from the views and listener before release, so the released instance
   * sends no further callbacks here.
   */
  fun release() {
    val player = player
    setPlayer(null)
    player?.release()
  }

  /**
   * Reports play intent, so it is also true while buffering.
   */
  fun isPlaying(): Boolean {
    return player?.playWhenReady == true
  }

  /**
   * Returns null while the cover is visible or no player is set. Otherwise it returns position,
   * volume and play intent, which match the arguments of setDataSource and update.
   */
  fun getPlayerState(): PlayerState? {
    if (coverImageView?.isVisible == true) {
      return null
    }
    return player?.let { PlayerState(it.currentPosition, it.volume, it.playWhenReady) }
  }

  fun setUseController(useController: Boolean) {
    this.useController = useController
    if (!useController) {
      controller?.hide()
    }
  }

  /**
   * When clickable, the big button takes clicks itself. When not, its container takes them, and
   * the button mirrors the container's pressed state.
   */
  override fun setClickable(clickable: Boolean) {
    super.setClickable(clickable)
    bigPlayButton?.isClickable = clickable
    bigPlayButton?.isDuplicateParentStateEnabled = !clickable
    bigPlayButtonContainer?.isClickable = !clickable
  }

  private fun createPlayer(): ExoPlayer {
    return ExoPlayer.Builder(context).build()
  }

  /**
   * The identity check keeps the listener from being added twice. The listener is removed from the
   * old player before the new one is attached.
   */
  private fun setPlayer(player: ExoPlayer?) {
    if (this.player == player) {
      return
    }

    this.player?.removeListener(componentListener)
    this.player = player
    playerView?.player = player
    controller?.setPlayer(player)
    updateBuffering()
    this.player?.addListener(componentListener)
  }

  /**
   * The spinner shows only when the player is buffering and playback is requested.
   */
  private fun updateBuffering() {
    bufferingView?.isVisible =
      player != null && player!!.playbackState == Player.STATE_BUFFERING && player!!.playWhenReady
  }

  private fun createMediaSource(uri: String): MediaSource {
    // Reads through the shared video cache and writes fetched data back into it
    val simpleCache = NovaVideoCacheManager.getSimpleCache(context)
    // On a cache read error, data is fetched upstream instead of failing playback.
    val dataSourceFactory = CacheDataSource.Factory()
      .setCache(simpleCache)
      .setCacheWriteDataSinkFactory(CacheDataSink.Factory().setCache(simpleCache))
      .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
      .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    return ProgressiveMediaSource.Factory(dataSourceFactory)
      .createMediaSource(MediaItem.fromUri(uri))
  }

  /**
   * The big and center play containers are always toggled as opposites.
   */
  private fun showBigPlayButton() {
    bigPlayButtonContainer?.isVisible = true
    centerPlayButtonContainer?.isVisible = false
  }

  private fun hideBigPlayButton() {
    bigPlayButtonContainer?.isVisible = false
    centerPlayButtonContainer?.isVisible = true
  }

  private fun showCoverImage() {
    coverImageView?.isVisible = true
  }

  private fun hideCoverImage() {
    coverImageView?.isVisible = false
  }

  /**
   * Skips the load when the context is an Activity that is finishing or destroyed.
   */
  private fun setCoverImageUri(uri: String?) {
    if (coverImageView != null && isValidContextForGlide(context)) {
      Glide.with(context).load(uri).into(coverImageView)
    }
  }

  /**
   * Returns true if the given context is valid to use with Glide.
   *
   * @param context The context to check.
   */
  private fun isValidContextForGlide(context: Context?): Boolean {
    if (context == null) {
      return false
    }
    // Non-Activity contexts are always accepted.
    if (context is Activity) {
      val activity = context
      return !activity.isDestroyed && !activity.isFinishing
    }
    return true
  }

  /**
   * The default onUserPlay and onUserPause route to onPlay and onPause with
   * REASON_USER_INTERACTION.
   */
  interface Listener : VideoPlayerController.UserInteractionListener,
    VideoPlayerController.ProgressUpdateListener {
    fun onIsPlayingOrBufferingChanged(isPlayingOrBuffering: Boolean)

    fun onPlay(reason: String)

    fun onPause(reason: String)

    override fun onUserPlay() = onPlay(REASON_USER_INTERACTION)

    override fun onUserPause() = onPause(REASON_USER_INTERACTION)
  }

  inner class ComponentListener : Player.Listener, View.OnClickListener,
    VideoPlayerController.ProgressUpdateListener,
    VideoPlayerController.UserInteractionListener {

    /**
     * The last duration reported by the controller. On completion it is sent as both position and
     * buffered position, so progress reads full.
     */
    private var duration: Long = 0
    private var isPlayingOrBuffering: Boolean = false
    private var isFirstFrameRendered: Boolean = false
    private var playWhenReady: Boolean = false

    /**
     * True only when the player is ready or buffering and playback is requested.
     */
    private val isPlayingOrBufferingPlayer: Boolean
      get() {
        val player = player ?: return false
        return player.playbackState != Player.STATE_ENDED &&
          player.playbackState != Player.STATE_IDLE &&
          player.playWhenReady
      }

    /**
     * The big button restarts playback: from idle it re-prepares, and from ended it seeks to the
     * current item's default position, then plays.
     */
    override fun onClick(view: View?) {
      if (view == bigPlayButton || view == bigPlayButtonContainer) {
        val player = player ?: return
        when (player.playbackState) {
          Player.STATE_IDLE -> player.prepare()
          Player.STATE_ENDED -> player.seekTo(player.currentMediaItemIndex, C.TIME_UNSET)
        }
        player.play()
        if (useController) {
          controller?.show()
        }
        hideBigPlayButton()
        listener?.onUserPlay()
      } else if (view == this@VideoPlayerView) {
        val player = player ?: return
        if (player.playWhenReady) {
          player.playWhenReady = false
          onUserPause()
        } else if (!player.playWhenReady) {
          player.playWhenReady = true
          onUserPlay()
        }
      }
    }

    override fun onEvents(player: Player, events: Player.Events) {
      // do nothing
    }

    override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
      updateBuffering()
      updateIsPlayingOrBuffering()
      // At the end, the controller gives way to the big play button and a full progress update is
      // sent.
      if (playbackState == Player.STATE_ENDED) {
        controller?.hide()
        showBigPlayButton()
        listener?.onProgressUpdate(duration, duration)
      }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
      updateBuffering()
      updateIsPlayingOrBuffering()
      // Cached for onRenderedFirstFrame, which hides the cover only when playback is requested.
      this.playWhenReady = playWhenReady
      if (playWhenReady) {
        if (useController) {
          controller?.show()
        }
        hideBigPlayButton()
        // The cover hides here or in onRenderedFirstFrame, whichever comes second, so both event
        // orders work.
        if (isFirstFrameRendered) {
          hideCoverImage()
        }
      }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
      // do nothing
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
      // New media resets the first-frame flag, so the cover stays until that media renders.
      if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
        isFirstFrameRendered = false
      }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
      // do nothing
    }

    override fun onDurationUpdate(duration: Long) {
      this.duration = duration
      listener?.onDurationUpdate(duration)
    }

    override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
      listener?.onProgressUpdate(position, bufferedPosition)
    }

    override fun onUserPlay() {
      listener?.onUserPlay()
    }

    override fun onUserPause() {
      listener?.onUserPause()
    }

    /**
     * This only switches audio focus handling; it doesn't set the player's volume.
     */
    override fun onUserMute() {
      player?.setAudioAttributes(AudioAttributes.DEFAULT, false)
      listener?.onUserMute()
    }

    override fun onUserUnmute() {
      player?.setAudioAttributes(AudioAttributes.DEFAULT, true)
      listener?.onUserUnmute()
    }

    override fun onRenderedFirstFrame() {
      isFirstFrameRendered = true
      if (playWhenReady) {
        hideCoverImage()
      }
    }

    override fun onPositionDiscontinuity(
      oldPosition: Player.PositionInfo,
      newPosition: Player.PositionInfo,
      reason: Int
    ) {
      // With REPEAT_MODE_ONE, each loop ends in an auto transition, so full progress is reported
      // once per loop.
      if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
        listener?.onProgressUpdate(duration, duration)
      }
    }

    private fun updateIsPlayingOrBuffering() {
      val isPlayingOrBuffering = isPlayingOrBufferingPlayer
      // Overlays and the listener are updated only when the value changes.
      if (this.isPlayingOrBuffering != isPlayingOrBuffering) {
        this.isPlayingOrBuffering = isPlayingOrBuffering
        // The center button shows only on a clickable view with no controller, while stopped.
        // Otherwise INVISIBLE hides it but keeps its layout space.
        if (isClickable && !isPlayingOrBuffering && !useController) {
          centerPlayButton?.isVisible = true
        } else {
          centerPlayButton?.visibility = View.INVISIBLE
        }
        listener?.onIsPlayingOrBufferingChanged(isPlayingOrBuffering)
      }
    }
  }

  companion object {
    /**
     * Reason strings passed to Listener.onPlay and onPause.
     */
    const val REASON_USER_INTERACTION = "manual"
    const val REASON_VISIBILITY_CHANGED = "auto"
  }

  init {
    // Inflates into this view, so the lookups below search its children.
    LayoutInflater.from(context).inflate(R.layout._nova_native_media_video_player_view, this)

    playerView = findViewById(R.id.player_view)

    bufferingView = findViewById<View>(R.id.buffering)?.apply {
      isVisible = false
    }

    // The controller feeds progress and user actions to componentListener and stays hidden until
    // playback starts.
    controller = findViewById<VideoPlayerController>(R.id.player_controller)?.apply {
      setProgressUpdateListener(componentListener)
      setUserInteractionListener(componentListener)
      hide()
    }

    centerPlayButtonContainer = findViewById<View>(R.id.player_center_play_button_container)?.apply {
      isVisible = false
    }

    centerPlayButton = findViewById(R.id.player_center_play_button)

    coverImageView = findViewById(R.id.player_cover_image)

    // Both the container and the button route clicks to the same handler, which tells them apart
    // by view.
    bigPlayButtonContainer = findViewById<View>(R.id.player_big_play_button_container)?.apply {
      setOnClickListener(componentListener)
    }

    bigPlayButton = findViewById<View>(R.id.player_big_play_button)?.apply {
      setOnClickListener(componentListener)
    }

    // A tap anywhere else on the view toggles play and pause.
    setOnClickListener(componentListener)
  }
}
