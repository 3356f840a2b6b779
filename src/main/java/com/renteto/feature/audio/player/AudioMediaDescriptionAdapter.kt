/*
 * Supplies the media notification with details of AudioPodcastPlayList.currentEpisode, choosing
 * the tap intent, text and title by the runtime type of that episode's card. The large icon is
 * loaded with Glide. That method returns null at once, and the bitmap is handed over later through
 * the notification manager's callback. The previous icon load is cleared before each new one, so
 * only the latest request can report a bitmap.
 */
package com.renteto.feature.audio.player

import androidx.media3.ui.PlayerNotificationManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.FutureTarget
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.net.toUri
import androidx.media3.common.Player
import app.glide.ImageUrlHelper
import app.news.routing.ChannelParams
import app.news.routing.NewsIntents
import app.source.SourcePage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.channel.Channel
import com.renteto.feature.audio.data.card.AudioNativeCard
import com.renteto.feature.audio.radio.MapRadio
import com.renteto.feature.map.ScatteredPoint

class AudioMediaDescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {
    /**
     * Pending Glide load for the large icon, kept so the next request can cancel it before
     * starting; this is the adapter's only state.
     */
    private var iconTarget: FutureTarget<Bitmap>? = null
    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // Podcast and radio cards open deep links built by createIntent. A scattered point opens
        // the news screen with a channel named after the audio ribbon player. Any other card, or
        // no episode, gives no intent.
        val intent = when (val card = AudioPodcastPlayList.currentEpisode?.card) {
            is AudioNativeCard -> {
                createIntent("podcast")
            }
            is MapRadio -> {
                createIntent("radio")
            }
            is ScatteredPoint -> {
                NewsIntents.getNewsIntent(ParticleApplication.instance, AudioPodcastPlayList.currentEpisode, ChannelParams().also {
                    it.channel = Channel().apply {
                        name = SourcePage.AUDIO_RIBBON_PLAYER.displayName
                    }
                })
            }
            else -> {
                null
            }
        }
        if (intent != null) {
            // FLAG_UPDATE_CURRENT lets a matching existing pending intent take the new intent's
            // extras, and FLAG_IMMUTABLE stops it being changed afterwards.
            return PendingIntent.getActivity(ParticleApplication.instance, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return null
    }

    override fun getCurrentContentText(player: Player):
            CharSequence? = when (val card = AudioPodcastPlayList.currentEpisode?.card) {
        is AudioNativeCard -> {
            // The podcast subtitle is the first listed author, or null when there are none.
            AudioPodcastPlayList.currentEpisode?.authors?.firstOrNull()
        }
        is MapRadio -> {
            card.name
        }
        is ScatteredPoint -> {
            card.category
        }
        else -> {
            null
        }
    }

    override fun getCurrentContentTitle(player: Player):
            CharSequence = when (val card = AudioPodcastPlayList.currentEpisode?.card) {
        is AudioNativeCard -> {
            // The title must be non-null, so a missing podcast title falls back to the generic
            // audio string; radio and scattered-point cards always show that string.
            AudioPodcastPlayList.currentEpisode?.title ?: ParticleApplication.instance.getString(R.string.audio_title)
        }
        is MapRadio -> {
            ParticleApplication.instance.getString(R.string.audio_title)
        }
        is ScatteredPoint -> {
            ParticleApplication.instance.getString(R.string.audio_title)
        }
        else -> {
            AudioPodcastPlayList.currentEpisode?.title ?: ParticleApplication.instance.getString(R.string.audio_title)
        }
    }

    override fun getCurrentLargeIcon(player: Player,
                                     callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        val request = Glide.with(ParticleApplication.instance)
            .asBitmap()
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true marks the failure as handled, so the callback is never called
                    // and the notification keeps no large icon for this episode.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    callback.onBitmap(resource)
                    return true
                }
            })
        // Cancels the load for the previous episode, so a late bitmap from it cannot replace the
        // current one.
        Glide.with(ParticleApplication.instance).clear(iconTarget)
        // Episodes with an image load it through ImageUrlHelper with argument 8. Others use the
        // bundled notification drawable instead.
        iconTarget = if (!AudioPodcastPlayList.currentEpisode?.image.isNullOrBlank()) {
            request.load(ImageUrlHelper.getImageUrl(8, AudioPodcastPlayList.currentEpisode?.image)?.toUri())
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        } else {
            request.load(R.drawable.ic_audio_notification)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        }
        // Null tells the notification manager that no icon is ready yet; the bitmap arrives later
        // through callback.onBitmap.
        return null
    }

    override fun getCurrentSubText(player: Player): CharSequence? {
        return null
    }

    /**
     * Builds an ACTION_VIEW deep link carrying the current episode's docid and a
     * notification_player source; a null docid is appended as the text null, and an unknown source
     * gives null.
     */
    private fun createIntent(source: String): Intent? {
        return when {
            "radio" == source -> {
                Intent(Intent.ACTION_VIEW,
                    ("dalnelin://openradio?docid=" + AudioPodcastPlayList.currentEpisode?.docid +
                            "&source=notification_player").toUri())
            }
            "podcast" == source -> {
                Intent(Intent.ACTION_VIEW,
                    ("dalnelin://openpodcast?docid=" + AudioPodcastPlayList.currentEpisode?.docid +
                            "&source=notification_player").toUri())
            }
            else -> null
        }
    }
}
