/*
 * Shows up to three news items from one push's subPushList as image cards, each opening its own
 * news when clicked. renderCard walks the list and, for each item, builds a screen-width image URL
 * and an optional GIF request, then renderImage fills the slot at that index. If a GIF fails to
 * load, its listener falls back to renderImage without a request, which loads a static image, with
 * a play icon drawn over it when the item asks for one. onClick maps card and button ids to list
 * positions, and openNewsItem checks each position against the list before opening.
 */
package com.renteto.feature.push.dialog

import com.renteto.R
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renteto.data.PushData
import com.renteto.feature.push.NotificationHelper
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.infra.image.NBImageView
import app.work3.DisplayUtils
import app.glide.ImageUrlHelper
import java.security.MessageDigest
import app.work3.MainThreadHandler

class DialogPushThreeCardsActivity : BaseDialogPushActivity() {
    /**
     * Returns null when the item has no gifImage, so renderImage takes the static path at once;
     * otherwise the request carries a listener that logs a failure and retries the same slot with
     * imgUrl.
     */
    private fun buildGifRequest(
        item: PushData,
        pos: Int,
        imgUrl: String?
    ): RequestBuilder<GifDrawable>? {
        if (TextUtils.isEmpty(item.gifImage)) return null
        val gifImage = item.gifImage
        val gifImageUrl = ImageUrlHelper.getGifUrl(gifImage)

        val request = Glide.with(baseContext)
            .asGif()
            .load(gifImageUrl)

        return request.listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                NotificationHelper.logNotificationImageFailed(item, e, gifImageUrl)
                // The fallback is run through MainThreadHandler with zero delay rather than inside
                // Glide's failure callback, and returning false leaves Glide's own failure
                // handling in place.
                MainThreadHandler.runDelayed(0L) {
                    renderImage(pos, item, imgUrl)
                }
                return false
            }

            override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean) = false
        })
    }

    override fun getCurrentLayout(): Int {
        return R.layout.dialog_push_three_cards;
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.closeBtn -> {
                // Reports the close with the reason "close btn", the push's dialogStyle and 0
                // before finishing.
                PushTrackHelper.reportCloseMultiDialog(mPushData, "close btn", mPushData!!.dialogStyle, 0);
                finish();
            }

            R.id.enableNotificationBtn -> {
                openSetting();
            }

            R.id.item_main2 -> {
                openNewsItem(1);
            }

            R.id.item_main3 -> {
                openNewsItem(2);
            }

            else -> {
                // Any other clicked view, the first card included, opens position 0.
                openNewsItem(0);
            }
        }
    }

    private fun openNewsItem(position: Int) {
        // Example: with two sub-pushes, position 2 fails size > position (2 > 2 is false), so the
        // activity finishes instead of opening anything.
        if (mPushData != null && mPushData!!.subPushList != null && mPushData!!.subPushList!!.size > position) {
            val item = mPushData!!.subPushList!![position];
            openNews(item!!);
        } else {
            finish();
        }
    }

    /**
     * The default open action targets the first sub-push rather than the parent push.
     */
    override fun openNews() {
        openNewsItem(0);
    }

    override fun renderCard(pushData: PushData?) {
        if (mPushData == null || mPushData!!.subPushList == null || mPushData!!.subPushList!!
                .isEmpty()
        ) {
            finish();
            return;
        }
        val pushList = mPushData!!.subPushList;
        // Initialises AppContextHolder from the application only if nothing has done so yet,
        // before the loop below runs.
        if (!AppContextHolder.initialized) AppContextHolder.init(application)
        val size = pushList!!.size;

        for (i in 0 until size) {
            val item = pushList[i]
            // Example: on a 1080px-wide screen where 16dp is 48px, w is 1032, and the sized URL
            // asks for that width with a height of 0.
            val w = DisplayUtils.getRealScreenWidth() - DisplayUtils.dpToPx(16)
            val imgUrl = ImageUrlHelper.getSizedImageUrl(w, 0, item!!.image);
            renderImage(i, item, imgUrl, buildGifRequest(item, i, imgUrl))
        }

        val tvCopyWriting = findViewById<View>(R.id.copy_writing) as TextView;
        if (!TextUtils.isEmpty(mPushData!!.dialogCopyWriting)) {
            tvCopyWriting.text = mPushData!!.dialogCopyWriting;
        } else {
            tvCopyWriting.text = getText(R.string.shake_to_open_desc)
        }
    }

    private fun renderImage(
        pos: Int,
        item: PushData,
        imgUrl: String?,
        request: RequestBuilder<GifDrawable>? = null
    ) {
        // pos indexes these three-slot arrays, so it must be 0, 1 or 2; only the views in slot pos
        // are changed.
        val imageIds = arrayOf(R.id.image_view1, R.id.image_view2, R.id.image_view3)
        val titleIds = arrayOf(R.id.tv_title1, R.id.tv_title2, R.id.tv_title3)
        val nbiImages = Array(3) { i -> findViewById<NBImageView>(imageIds[i]) }
        val titleViews = Array(3) { i -> findViewById<TextView>(titleIds[i]) }

        // An empty URL hides this slot's image, but its title is still set below.
        if (TextUtils.isEmpty(imgUrl)) {
            nbiImages[pos].visibility = View.GONE
        } else {
            nbiImages[pos].visibility = View.VISIBLE
            if (request != null) {
                request.into(nbiImages[pos])
            } else {
                renderImageView(imgUrl, item, nbiImages[pos])
            }
        }
        titleViews[pos].text = item.title
    }

    private fun renderImageView(
        imgUrl: String?,
        item: PushData?,
        img: NBImageView
    ) {
        // Draw a play icon on top of the image for items that show one
        if (item != null && item.showPlayIcon) {
            // The image is loaded as a bitmap so the transformation can draw
            // ic_dialog_multi_play_icon onto it, using the view's current height and width.
            val url = ImageUrlHelper.getImageUrl(12, imgUrl)
            Glide.with(baseContext)
                .asBitmap()
                .load(url)
                .transform(object : BitmapTransformation(){
                    override fun transform(
                        pool: BitmapPool,
                        toTransform: Bitmap,
                        outWidth: Int,
                        outHeight: Int
                    ): Bitmap {
                        return NotificationHelper.overlayBitmaps(toTransform, BitmapFactory.decodeResource(resources, R.drawable.ic_dialog_multi_play_icon), 3, img.height, img.width)
                    }

                    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

                    }
                })
                .into(img)
        } else {
            // Items without a play icon load imgUrl straight into the NBImageView.
            img.loadImage(12, imgUrl)
        }
    }
}
