/*
 * Shows a full-screen push dialog with one card per sub-push and an optional weather panel above
 * them. renderCard calls renderWeather first, which sets showWeather and showReadMoreButton, and
 * then renderNewsCards, whose card height depends on those flags, so this order must be kept. Each
 * card shows a GIF, a thumbnail with a play icon, or a plain image. A GIF that fails to load is
 * swapped for a static card at the same index in the container. Clicking a card opens its
 * sub-push, and "read more" opens the first one.
 */
package com.renteto.feature.push.dialog

import com.renteto.R
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import com.renteto.data.PushData
import com.renteto.data.location.LocationMgr
import com.renteto.feature.push.NotificationHelper
import com.renteto.infra.image.NBImageView
import com.bumptech.glide.load.DataSource
import app.work3.DisplayUtils
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.glide.ImageUrlHelper
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.request.RequestListener
import app.work3.MainThreadHandler
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class DialogPushFullScreenActivity : BaseDialogPushActivity() {
    /**
     * Both flags are written only by renderWeather and read by calculateNewsCardHeight.
     */
    private var showReadMoreButton = false
    private var showWeather = false

    override fun getCurrentLayout(): Int {
        return R.layout.layout_dialog_push_fullscreen
    }

    // Cards are shrunk when together they would take more than three quarters of the free height
    private fun calculateNewsCardHeight(cardCount: Int): Int {
        // The weather panel reserves 100dp, or 130dp when the read-more buttons show. For example,
        // with a 2400px screen, an 80px status bar and density 3 with both flags set: topSpace =
        // 2320 - 390 = 1930, and three 495px cards (1485) exceed 1447.5, so each card becomes
        // 482px.
        val windowHeight = DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight()
        val topSpace =
            windowHeight - if (showWeather && showReadMoreButton) DisplayUtils.dpToPx(130) else if (showWeather) DisplayUtils.dpToPx(100) else 0
        var cardHeight: Int = DisplayUtils.dpToPx(55 + 110)
        if (cardHeight * cardCount > topSpace * 0.75) {
            cardHeight = (topSpace * 0.75 / cardCount).toInt()
        }
        return cardHeight
    }

    private fun clickNewsItem(position: Int) {
        // The count is 0 when push data or its list is missing, so every position then finishes
        // the dialog.
        val subPushDataCount = if (mPushData != null && mPushData!!.subPushList != null) mPushData!!.subPushList.size else 0
        // A position beyond the list finishes the dialog instead of opening anything.
        if (subPushDataCount > position) {
            val target = mPushData?.subPushList?.get(position)
            if (target != null) {
                openNews(target)
            }
        } else {
            finish()
        }
    }

    private fun readMore() {
        // Opens the first sub-push, or finishes when there is none.
        clickNewsItem(0)
    }

    private fun renderNewsCards() {
        val subList: List<PushData>
        // The dialog finishes on a missing or empty list, so calculateNewsCardHeight is never
        // called with a count of zero.
        if (mPushData == null || mPushData!!.subPushList == null || mPushData!!.subPushList.isEmpty()) {
            finish()
            return
        } else {
            subList = mPushData?.subPushList ?: emptyList()
        }

        // AppContextHolder is set up with the application if it is not ready, before any card is
        // built.
        if (!AppContextHolder.initialized) {
            AppContextHolder.init(application)
        }

        val ll_container = findViewById<LinearLayout>(R.id.ll_container)
        // Clearing the container keeps each child index equal to its sub-push index, which the GIF
        // fallback relies on to replace the right card.
        ll_container.removeAllViews()

        val cardHeight: Int = calculateNewsCardHeight(subList.size)
        for (i in subList.indices) {
            val subPushData: PushData = subList[i]
            val imgUrlBase = subPushData.image
            var itemView: View

            // The image is sized to the screen width minus 16dp. It uses the card height only for
            // FULL_SCREEN_WEATHER_CARD, and 0 for every other style.
            val imgUrl =
                ImageUrlHelper.getSizedImageUrl(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16), if (mPushData?.dialogStyle == PushData.DialogPushStyle.FULL_SCREEN_WEATHER_CARD) cardHeight else 0, imgUrlBase)
            // Only the GIF request is built here. It is started when renderNewsItemCard calls
            // into() on it.
            if (!TextUtils.isEmpty(subPushData.gifImage)) {
                val glideUrl = ImageUrlHelper.getGifUrl(subPushData.gifImage)
                val request = Glide.with(baseContext)
                    .asGif()
                    .load(glideUrl)
                    .listener(object : RequestListener<GifDrawable> {
                        override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        // A failed GIF is logged, then a static card is built on the main thread.
                        // That card takes the GIF card's place in the container, and false lets Glide
                        // go on with its own failure handling.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                            NotificationHelper.logNotificationImageFailed(subPushData, e, glideUrl)
                            // The fallback card is built and swapped in through MainThreadHandler,
                            // so the container is changed on the main thread.
                            MainThreadHandler.runDelayed(0L) {
                                val fallbackView = renderNewsItemCard(i, subPushData, imgUrl)
                                // The index check skips the swap when the container has no child
                                // at that index anymore.
                                if (i < ll_container.childCount) {
                                    ll_container.removeViewAt(i)
                                    ll_container.addView(fallbackView, i, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight))
                                }
                            }

                            return false
                        }
                    })

                itemView = renderNewsItemCard(i, subPushData, imgUrl, request)
            } else {
                itemView = renderNewsItemCard(i, subPushData, imgUrl)
            }

            ll_container.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight))
        }

        val copyWritingTextView = findViewById<TextView>(R.id.tv_dialog_desc)
        if (!TextUtils.isEmpty(mPushData?.dialogCopyWriting)) {
            copyWritingTextView.text = mPushData?.dialogCopyWriting
        } else {
            copyWritingTextView.text = getText(R.string.notification_style_new_crime_style_detail_msg)
        }
    }

    /**
     * Inflates one card with no parent, so its size comes from the layout params that the caller
     * passes to addView. The image uses the first case that applies: the GIF request if one is
     * given, then a play-icon overlay if the sub-push asks for it, then a plain load.
     */
    private fun renderNewsItemCard(position: Int, subPushData: PushData, imgUrl: String?, gifRequest: RequestBuilder<GifDrawable>? = null): View {
        val view = layoutInflater.inflate(R.layout.layout_dialog_push_fullscreen_card_item, null)

        val imageView = view.findViewById<NBImageView>(R.id.card_image)
        val titleView = view.findViewById<TextView>(R.id.card_title)
        // An empty URL hides the image view, and in that case a given GIF request is never
        // started.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            if (gifRequest != null) {
                gifRequest.into(imageView)
            } else if (subPushData.showPlayIcon) {
                Glide.with(baseContext)
                    .asBitmap()
                    .load(ImageUrlHelper.getImageUrl(12, imgUrl))
                    .transform(object : BitmapTransformation() {
                        // Draws the play icon over the loaded thumbnail, sized to the image view
                        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
                            val playButtonBitmap = BitmapFactory.decodeResource(resources, R.drawable.play_icon_small_notification)
                            // The play icon is merged with the argument 3 and the image view's
                            // current height and width.
                            return NotificationHelper.overlayBitmaps(
                                toTransform,
                                playButtonBitmap,
                                3,
                                imageView.height,
                                imageView.width
                            )
                        }

                        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                        }
                    })
                    .into(imageView)
            } else {
                imageView.loadImage(12, imgUrl)
            }
        }

        titleView.text = subPushData.getTitle()
        // The click handler captures this card's position, which matches its index in the sub-push
        // list.
        view.setOnClickListener { clickNewsItem(position) }
        // Only the first card shows the settings button.
        if (position == 0) {
            val goToSettingButton = view.findViewById<View>(R.id.btn_setting)
            goToSettingButton.visibility = View.VISIBLE
            goToSettingButton.setOnClickListener { openSetting() }
        }
        return view
    }

    /**
     * Weather shows only when there is a current location and the style is one of the three
     * weather styles. Read-more shows only for FULL_SCREEN_WEATHER. For example,
     * FULL_SCREEN_WEATHER_NO_BUTTON with a location shows the weather panel with the dismiss icon
     * and no read-more buttons.
     */
    private fun renderWeather() {
        val mLocationMgr = LocationMgr.getInstance()
        val locationProvider = WeatherItemPresenter(this, mLocationMgr)
        val location = LocationMgr.getInstance().currentLocation
        val dialogStyle = mPushData?.dialogStyle
        showWeather = location != null && (dialogStyle == PushData.DialogPushStyle.FULL_SCREEN_WEATHER || dialogStyle == PushData.DialogPushStyle.FULL_SCREEN_WEATHER_NO_BUTTON || dialogStyle == PushData.DialogPushStyle.FULL_SCREEN_WEATHER_CARD)
        showReadMoreButton = showWeather && dialogStyle == PushData.DialogPushStyle.FULL_SCREEN_WEATHER
        if (showWeather) {
            findViewById<View>(R.id.ll_weather).visibility = View.VISIBLE
            // With read-more, "not now" takes over from the dismiss icon as the close action, and
            // "read more" opens the first sub-push.
            if (showReadMoreButton) {
                findViewById<View>(R.id.btn_not_now).visibility = View.VISIBLE
                findViewById<View>(R.id.tv_read_more).visibility = View.VISIBLE
                findViewById<View>(R.id.iv_dismiss).visibility = View.GONE
                findViewById<View>(R.id.btn_not_now).setOnClickListener { closePage() }
                findViewById<View>(R.id.tv_read_more).setOnClickListener { readMore() }
            } else {
                findViewById<View>(R.id.btn_not_now).visibility = View.GONE
                findViewById<View>(R.id.tv_read_more).visibility = View.GONE
                findViewById<View>(R.id.iv_dismiss).visibility = View.VISIBLE
                findViewById<View>(R.id.iv_dismiss).setOnClickListener { closePage() }
            }
            // The presenter fills the weather container after the visibilities and click handlers
            // are set.
            locationProvider.showWeather(findViewById<ViewGroup>(R.id.ll_weather))
        } else {
            // Without weather, the dismiss icon is the only close control shown.
            findViewById<View>(R.id.iv_dismiss).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_weather).visibility = View.GONE
            findViewById<View>(R.id.btn_not_now).visibility = View.GONE
            findViewById<View>(R.id.tv_read_more).visibility = View.GONE
            findViewById<View>(R.id.iv_dismiss).setOnClickListener { closePage() }
        }
    }

    override fun renderCard(pushData: PushData?) {
        // renderWeather must run first, because it sets the flags that renderNewsCards reads when
        // it sizes the cards.
        renderWeather()
        renderNewsCards()
    }
}
