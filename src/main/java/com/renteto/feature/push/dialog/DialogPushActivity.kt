/*
 * Shows a general push dialog with the news title and image, drawing a play icon over the image
 * through a Glide transformation when the push data asks for it. mNewsData and mPushData are read
 * from BaseDialogPushActivity. renderCard fills the views, and onClick sends the close button, the
 * settings button and every other clicked view to their own actions.
 */
package com.renteto.feature.push.dialog

import com.renteto.R
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renteto.data.PushData
import com.renteto.feature.push.NotificationHelper
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.infra.image.NBImageView
import app.glide.ImageUrlHelper
import events.EventLogger
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class DialogPushActivity : BaseDialogPushActivity() {
    override fun getCurrentLayout(): Int {
        return R.layout.layout_dialog_push_general
    }

    /**
     * Clicks do nothing while mPushData is null. The close button reports the close and finishes,
     * the settings button opens settings, and any other view id opens the news.
     */
    fun onClick(v: View) {
        if (mPushData == null) return
        when (v.id) {
            R.id.btn_close -> {
                // The close is reported with the dialog style and 0 before finish, so the event is
                // sent while the activity is still alive.
                PushTrackHelper.reportCloseMultiDialog(mPushData, "close btn", mPushData!!.dialogStyle, 0)
                finish()
            }
            R.id.btn_setting -> openSetting()
            else -> openNews()
        }
    }

    override fun renderCard(data: PushData?) {
        // Without news data there is nothing to show, so the dialog finishes instead of rendering
        // empty views.
        if (mNewsData == null) {
            finish()
            return
        }
        val image = mNewsData!!.image
        val titleTextView = findViewById<TextView>(R.id.news_title)
        titleTextView.text = mNewsData!!.title

        // The title is set before this block, so a failure while loading the image is only
        // reported through EventLogger and leaves the title on screen.
        try {
            val newsImage = findViewById<NBImageView>(R.id.news_image)
            if (mPushData!!.showPlayIcon) {
                Glide.with(baseContext)
                    .asBitmap()
                    .load(ImageUrlHelper.getImageUrl(4, image))
                    .transform(object : BitmapTransformation() {
                        // Draws the play icon over the loaded thumbnail
                        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
                            val playButtonBitmap = BitmapFactory.decodeResource(resources, R.drawable.play_icon_small_notification)
                            // The play icon bitmap is decoded from resources on each transform and
                            // merged onto the loaded thumbnail with the argument 2.
                            return NotificationHelper.overlayBitmaps(toTransform, playButtonBitmap, 2)
                        }

                        override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
                    })
                    .into(newsImage)
            } else {
                newsImage.loadImage(4, image)
            }
        } catch (e: Exception) {
            EventLogger.reportError(e)
        }
    }
}
