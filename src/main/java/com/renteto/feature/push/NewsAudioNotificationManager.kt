/*
 * Shows a media-style notification for a news audio push, backed by a lazily built media3 player
 * and PlayerNotificationManager. tryToShowNotification filters the push and stores it in the
 * shared data field, then loads the cover bitmap on an IO coroutine and hands off to the main
 * thread. There it may post a placeholder MediaStyle notification, then sets the audio on the
 * player, creating it and binding it to the notification manager on first use. When the
 * notification is posted, the listener starts MediaNotificationService and registers a screen-on
 * receiver that calls tryToShowNotification again; cancellation unregisters it, stops the service
 * and releases the player and sessions.
 */
package com.renteto.feature.push

import com.renteto.R
import androidx.media.app.NotificationCompat.MediaStyle
import app.work3.DisplayUtils
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import dispatchers.AppDispatchers
import app.work3.MainThreadHandler
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerNotificationManager
import app.util.PreferenceStore
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.renteto.ParticleApplication
import com.renteto.data.PushData
import com.renteto.feature.push.media.MediaNotificationService
import com.renteto.feature.push.trackevent.PushTrackHelper
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NewsAudioNotificationManager {

    private const val CHANNEL_ID: String = "nb_audio_podcast"
    /**
     * The placeholder notification and PlayerNotificationManager both post under this ID and
     * CHANNEL_ID, so the player notification replaces the placeholder instead of appearing beside
     * it.
     */
    const val NOTIFICATION_ID: Int = 15790320
    /**
     * The first access creates the channel and the manager, including from
     * clearMediaStyleNotification when nothing has been shown yet.
     */
    private val playerNotificationManager: PlayerNotificationManager by lazy { buildPlayerNotificationManager() }
    /**
     * The push whose notification is current; the description adapter reads it each time it
     * renders, and the screen-on receiver uses it to show the notification again.
     */
    internal var data: PushData? = null
    private var mediaSession: MediaSessionCompat? = null
    const val FROM_PUSH = 0
    const val FROM_SCREEN_ON = 1

    /**
     * Null means the player getter will build and bind a fresh player on next access.
     */
    private var innerPlayer: Player? = null
    /**
     * Pairs receiver registration with unregistration so onNotificationPosted, which fires on
     * every update, registers only once.
     */
    private var screenOnReceiverRegistered = false
    /**
     * Session used only by the placeholder notification; kept so it can be released when replaced
     * or cleared.
     */
    private var fakeMediaSession: MediaSessionCompat? = null

    /**
     * Detaches the manager before releasing so it stops reading a released player, and nulls
     * innerPlayer first so the next player access builds a new one.
     */
    fun clearMediaStyleNotification() {
        playerNotificationManager.setPlayer(null)

        val temp = innerPlayer
        innerPlayer = null

        temp?.pause()
        temp?.release()

        fakeMediaSession?.release()
        fakeMediaSession = null

        val session = mediaSession
        if (session != null) {
            session.release()
            mediaSession = null
        }
    }

    internal val player: Player
        get() {
            return innerPlayer ?: createPlayer()
        }

    /**
     * Builds a player that seeks back 15000 ms, pauses at the end of each item, pauses on
     * headphone unplug and handles audio focus, then prepares it, binds it to the manager and
     * gives the manager a new session token tagged with the current time.
     */
    private fun createPlayer(): ExoPlayer {
        val player = ExoPlayer.Builder(ParticleApplication.getApplication())
            .setSeekBackIncrementMs(15000)
            .setPauseAtEndOfMediaItems(true)
            .setHandleAudioBecomingNoisy(true)
            .setAudioAttributes(
                // content type: music, usage: media
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .setUsage(C.USAGE_MEDIA)
                    .build(),
                true
            ).build()
        innerPlayer = player
        player.prepare()
        playerNotificationManager.setPlayer(player)
        val session = MediaSessionCompat(ParticleApplication.getApplication(), System.currentTimeMillis().toString())
        mediaSession = session
        playerNotificationManager.setMediaSessionToken(session.sessionToken.token as MediaSession.Token)
        return player
    }

    /**
     * Returns null when no URL resolves or Glide fails, because the exception is swallowed; the
     * blocking Glide get runs on Dispatchers.IO.
     */
    private suspend fun getImageBitmap(ctx: Context, data: PushData?): Bitmap? {
        val isSamsung = Build.MANUFACTURER.equals("samsung", ignoreCase = true)
        // Samsung devices ask NotificationHelper for the small image type and all others for the
        // default one.
        val size = if (isSamsung) NotificationHelper.TYPE_IMAGE_SMALL else NotificationHelper.TYPE_IMAGE_DEFAULT
        // With null data, showTrace defaults to false and the other arguments are passed as null.
        val url = NotificationHelper.getImageUrl(ctx, data?.image, size, data?.showTrace ?: false, data?.pushId)
        if (url == null || url.isEmpty()) {
            return null
        }

        return withContext(Dispatchers.IO) {
            var bitmap: Bitmap? = null
            try {
                bitmap = Glide.with(ctx)
                    .asBitmap()
                    .load(url)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
            } catch (e: Exception) {
            }
            bitmap
        }

    }

    private fun isMusicActive(context: Context): Boolean {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return manager.isMusicActive
    }

    /**
     * One-entry cover cache keyed by image URL, shared by showNotificationStep1 and
     * getCurrentLargeIcon.
     */
    private var mCurrentBitmap: Bitmap? = null
    private var mCurrentBitmapKey: String? = null
    private fun buildPlayerNotificationManager(): PlayerNotificationManager {
        val context = ParticleApplication.getApplication()
        val mediaDescriptionAdapter = object : PlayerNotificationManager.MediaDescriptionAdapter {
            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                return data?.let { PushUtil.getLaunchPendingIntent(ParticleApplication.getApplication(), it, "media_style") }
            }

            // Title and subtitle are swapped relative to their names: the notification title is
            // the subtitle and the body text is the title, matching the placeholder notification.
            override fun getCurrentContentText(player: Player): CharSequence? {
                val currentData = data
                return currentData?.title ?: ""
            }

            override fun getCurrentContentTitle(player: Player): CharSequence {
                val data = this@NewsAudioNotificationManager.data
                val subject = data?.subtitle
                return subject ?: ""
            }

            override fun getCurrentLargeIcon(
                player: Player,
                callback: PlayerNotificationManager.BitmapCallback
            ): Bitmap? {
                // A push without an image gets no large icon, and nothing is loaded.
                if (data == null || data!!.image.isNullOrEmpty()) {
                    return null
                }

                // 如果缓存中
                if (mCurrentBitmapKey == data?.image && mCurrentBitmap != null) {
                    val bitmap = mCurrentBitmap
                    // A recycled bitmap can't be drawn, so it falls through to a reload.
                    if (bitmap?.isRecycled == false) {
                        return mCurrentBitmap
                    }
                }

                // On a cache miss, returns null now and delivers the bitmap later through
                // callback, which makes the manager rebuild the notification with it. The key is
                // set before loading finishes, and a failed load leaves the bitmap null, so the
                // next call tries again.
                mCurrentBitmap = null
                mCurrentBitmapKey = null
                CoroutineScope(AppDispatchers.IO).launch {
                    mCurrentBitmapKey = data?.image
                    mCurrentBitmap = getImageBitmap(ParticleApplication.getApplication(), data)
                    mCurrentBitmap?.let {
                        callback.onBitmap(it)
                    }
                }
                return null
            }

            // No sub text line is shown.
            override fun getCurrentSubText(player: Player): CharSequence? {
                return null
            }
        }

        val notificationListener: PlayerNotificationManager.NotificationListener = object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                // This unregister is paired with the register in onNotificationPosted, which
                // registers the receiver only once until the notification is cancelled.
                ParticleApplication.getApplication().unregisterReceiver(mScreenOnReceiver)
                screenOnReceiverRegistered = false
                // Exceptions from stopping the service are ignored, and the player is still
                // cleared.
                try {
                    val i = Intent(ParticleApplication.getApplication(), MediaNotificationService::class.java)
                    ParticleApplication.getApplication().stopService(i)
                } catch (e: Exception) {}
                clearMediaStyleNotification()
            }

            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                if (!screenOnReceiverRegistered) {
                    ParticleApplication.getApplication().registerReceiver(mScreenOnReceiver, mScreenOnIntentFilter)
                    screenOnReceiverRegistered = true
                }
                try {
                    // The service reads the notification from this shared field, so it must be set
                    // before startService; start failures are ignored.
                    MediaNotificationService.notification = notification
                    val i = Intent(ParticleApplication.getApplication(), MediaNotificationService::class.java)
                    ParticleApplication.getApplication().startService(i)
                } catch (e: Exception) {}
            }
        }

        // Channels exist only from Android O; low importance keeps the audio notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.audio_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }

        return PlayerNotificationManager.Builder(context, NOTIFICATION_ID, CHANNEL_ID)
            .setMediaDescriptionAdapter(mediaDescriptionAdapter)
            .setNotificationListener(notificationListener)
            .setPauseActionIconResourceId(R.drawable.ic_audio_pause)
            .setPlayActionIconResourceId(R.drawable.ic_audio_play)
            .setStopActionIconResourceId(R.drawable.ic_audio_close)
            .setPreviousActionIconResourceId(R.drawable.ic_audio_prev)
            .build()
    }

    /**
     * Decides whether a placeholder notification is posted before the player's own notification.
     */
    private const val HOW_JUST_NOW = 2
    private const val HOW_LOCK_SCREEN_FAKE_NOTIFICATION = 1

    /**
     * Posts a notification that looks like active playback without starting the player. Its
     * session reports STATE_PLAYING at position 0 and speed 1, and its only button shows the pause
     * icon but opens the launch intent. The large icon comes from the bitmap loaded in
     * showNotificationStep1.
     */
    private fun showFakeMediaNotification(ctx: Context, data: PushData) {
        val audioPendingIntent: PendingIntent? = PushUtil.getLaunchPendingIntent(ctx, data, "media_style")

        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
        builder.setContentIntent(audioPendingIntent)
        builder.setContentTitle(data.subtitle)
        builder.setContentText(data.title)

        val mediaStyle = MediaStyle()
        val mediaSession = MediaSessionCompat(ctx, CHANNEL_ID)
        // Releases the previous placeholder session before replacing it so repeated calls don't
        // leave sessions active.
        fakeMediaSession?.release()
        fakeMediaSession = mediaSession
        mediaSession.isActive = true
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f, SystemClock.elapsedRealtime())
                .build()
        )
        mediaStyle.setMediaSession(mediaSession.sessionToken)
        builder.setStyle(mediaStyle)

        val action = NotificationCompat.Action(R.drawable.ic_audio_pause, "", audioPendingIntent)
        builder.addAction(action)
        builder.setSmallIcon(R.drawable.push_small_icon)
        builder.setPriority(Notification.PRIORITY_LOW)
        builder.setLargeIcon(mCurrentBitmap)

        // No default sound, vibration or lights, and updates under the same ID don't alert again.
        builder.setDefaults(0)
        builder.setOnlyAlertOnce(true)

        val notification = builder.build()

        val manager = ContextCompat.getSystemService(ctx, NotificationManager::class.java)
        manager?.notify(
            NOTIFICATION_ID,
            notification
        )
    }

    /**
     * Runs on a scope not tied to any lifecycle, so the work continues after the caller returns.
     */
    private fun showNotification(ctx: Context, data: PushData, how: Int, from: Int) {
        CoroutineScope(AppDispatchers.IO).launch {
            showNotificationStep1(ctx, data, how, from)
        }
    }

    /**
     * The player is created and used here on the main thread, so every player call goes through
     * MainThreadHandler.
     */
    private fun showNotificationOnUiThread(ctx: Context, data: PushData, how: Int, from: Int) {
        MainThreadHandler.post {
            // The URL is checked again because data is read again after the asynchronous hop.
            if (TextUtils.isEmpty(data.audioUrl)) {
                return@post
            }

            if (how == HOW_LOCK_SCREEN_FAKE_NOTIFICATION) {
                // Post a placeholder media notification first
                showFakeMediaNotification(ctx, data)
            }

            val uri: Uri = Uri.parse(data.audioUrl)
            val mediaItem: MediaItem = MediaItem.fromUri(uri)
            // The item is set and then paused, so the audio is ready but starts only when the user
            // presses play.
            player.setMediaItem(mediaItem)

            player.pause()

            // Stores the current day of year, 1 to 366, under the
            // media_dialog_and_push_show_last_day key.
            PreferenceStore.putInt(
                Calendar.getInstance().get(Calendar.DAY_OF_YEAR),
                "media_dialog_and_push_show_last_day"
            )

            // Only real pushes are added to history, tracked and counted; screen-on re-shows are
            // not.
            if (from == FROM_PUSH) {
                NotificationHistoryUtil.saveToHistory(data.notifyId, data.rid)
                PushTrackHelper.logShowMediaNotification(data)
                MediaStylePushUtil.increaseShowMediaPushTimes()
            }
        }
    }

    /**
     * Loads the cover before posting, so the placeholder has its large icon and
     * getCurrentLargeIcon hits the cache for the same image URL.
     */
    private suspend fun showNotificationStep1(ctx: Context, data: PushData, how: Int, from: Int) {
        // Clears both fields first so a bitmap from an earlier push is never paired with this
        // push's key.
        mCurrentBitmap = null
        mCurrentBitmapKey = null

        mCurrentBitmapKey = data.image
        mCurrentBitmap = getImageBitmap(ctx, data)

        showNotificationStep2(ctx, data, how, from)
    }

    private fun showNotificationStep2(ctx: Context, data: PushData, how: Int, from: Int) {
        val audioUrl = data.audioUrl
        if (audioUrl == null || audioUrl.isEmpty()) {
            return
        }
        showNotificationOnUiThread(ctx, data, how, from)
    }

    /**
     * Returns true once the push is accepted; the notification itself appears asynchronously. A
     * push needs pushId and rid, a non-empty audioUrl and rtype "news"; a null rtype fails the
     * equals check.
     */
    fun tryToShowNotification(ctx: Context, data: PushData, from: Int): Boolean {
        if (data.pushId == null || data.rid == null) {
            return false
        }

        val audioUrl = data.audioUrl
        if (audioUrl == null || audioUrl.isEmpty()) {
            return false
        }

        if (!data.rtype.equals("news")) {
            return false
        }

        if (data.audioUrl?.isEmpty() != false) {
            return false
        }

        // Set before the history check, so a push rejected as already shown still becomes the data
        // the receiver and adapter read.
        this.data = data

        // The history check applies only to pushes, so the screen-on path can show the same push
        // again.
        if (from == FROM_PUSH && NotificationHistoryUtil.isInHistory(data.notifyId)) {
            return false
        }

        // If the screen is off and locked, or other audio is playing, the player notification is
        // shown directly; otherwise the placeholder is posted first.
        if (DisplayUtils.isDeviceLocked() && !DisplayUtils.isScreenOn(ctx)) {
            // 手机锁屏灭屏
            showNotification(ctx, data, HOW_JUST_NOW, from)
        } else if (isMusicActive(ctx)) {
            // 音乐正在播放
            showNotification(ctx, data, HOW_JUST_NOW, from)
        } else {
            // 手机正常
            showNotification(ctx, data, HOW_LOCK_SCREEN_FAKE_NOTIFICATION, from)
        }
        return true
    }

    private val mScreenOnIntentFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
    /**
     * On screen-on, shows the current push again if there is one, the screen really is on and
     * MediaStylePushUtil allows it. The last-show time is refreshed even when
     * tryToShowNotification returns false.
     */
    class ScreenOnReceiver : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            if (ctx == null) {
                return
            }

            val audioData = data ?: return

            val isScreenOn = DisplayUtils.isScreenOn(ctx)
            if (!isScreenOn) {
                return
            }

            if (!MediaStylePushUtil.isShowMediaNotificationOnLockScreenWhenUserScreenOn()) {
                return
            }

            tryToShowNotification(ctx, audioData, FROM_SCREEN_ON)
            MediaStylePushUtil.refreshLastShowMediaNotificationOnLockScreenTime()
        }
    }

    /**
     * Created when the object initializes; the listener reads it only after a notification is
     * posted, by which time initialization has finished.
     */
    private val mScreenOnReceiver = ScreenOnReceiver()

}
