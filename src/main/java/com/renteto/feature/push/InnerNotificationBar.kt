/*
 * Shows an in-app, snackbar-like bar pinned to the top of the screen, built on
 * CustomBaseTransientBottomBar. make() finds a host view group, inflates the content and offsets
 * the bar below the status bar. Callers then chain setMessage, setCloseAction, loadImage and
 * setListener. Each of these acts only when the bar's first child is a CustomSnackBarContentView,
 * and each returns the bar itself. loadImage fetches a 60dp square thumbnail, drawing a play icon
 * over it when the push asks for one. SnackbarLayout stretches full-width children to the padded
 * width.
 */
package com.renteto.feature.push

import app.work3.DisplayUtils

import com.bumptech.glide.load.DataSource

import com.bumptech.glide.load.engine.GlideException

import app.glide.UploadCallback
import app.glide.ImageUrlHelper

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import com.bumptech.glide.request.RequestListener

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.renteto.R
import com.google.android.material.snackbar.ContentViewCallback
import com.renteto.android.compo.viewgroup.framelayout.snackbar.CustomBaseTransientBottomBar
import com.renteto.android.compo.viewgroup.framelayout.snackbar.CustomSnackBarContentView
import com.renteto.data.PushData
import com.renteto.infra.image.NBImageView

import java.security.MessageDigest

open class InnerNotificationBar(parent: ViewGroup, content: View,
                           contentViewCallback: com.google.android.material.snackbar.ContentViewCallback) : CustomBaseTransientBottomBar<InnerNotificationBar>(parent,
    content,
    contentViewCallback) {

    companion object {
        /**
         * Walks up from v and returns the first CoordinatorLayout or the FrameLayout with the
         * android.R.id.content id. Otherwise it returns the last other FrameLayout passed, which
         * is the outermost one, or null if there was none.
         */
        private fun findSuitableParent(v: View?): ViewGroup? {
            var view: View? = v
            var fallback: ViewGroup? = null
            do {
                if (view is CoordinatorLayout) {
                    return view
                } else if (view is FrameLayout) {
                    if (view.id == android.R.id.content) {
                        return view
                    } else {
                        fallback = view
                    }
                }
                if (view != null) {
                    val parent: ViewParent? = view.parent
                    // Stops climbing when the parent is not a View, such as the view root.
                    view = if (parent is View) parent else null
                }
            } while (view != null)
            return fallback
        }

        @JvmStatic
        fun make(view: View, duration: Int): InnerNotificationBar? {
            val parent = findSuitableParent(view) ?: return null
            val content =
                LayoutInflater.from(parent.context).inflate(R.layout.notification_inner_bar,
                    parent, false)
                    as CustomSnackBarContentView
            val bar = InnerNotificationBar(parent,
                content,
                content)
            bar.setGravity(Gravity.TOP)
            bar.setDuration(duration)
            // Keep the bar below the status bar
            val barView = bar.getView()
            val layoutParams = barView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Puts the bar 1dp below the status bar; e.g. a 72px status bar at density 3 gives
                // a 75px top margin.
                layoutParams.topMargin = DisplayUtils.getStatusBarHeight() + DisplayUtils.dpToPx(1)
                barView.layoutParams = layoutParams
            }
            return bar
        }
    }

    override fun getSnackBarBaseLayoutResId(): Int {
        return R.layout.layout_in_app_notification_bar
    }

    /**
     * Sets the message text, or does nothing if the first child is not a
     * CustomSnackBarContentView.
     */
    fun setMessage(message: CharSequence?): InnerNotificationBar {
        var contentView: View? = view.getChildAt(0)
        if (contentView is CustomSnackBarContentView) {
            contentView.messageView.text = message
        }
        return this
    }

    fun setCloseAction(listener: View.OnClickListener?): InnerNotificationBar {
        var contentView: View? = view.getChildAt(0)
        if (contentView is CustomSnackBarContentView) {
            contentView.closeView.apply {
                // A null listener hides the close view and clears its click handler.
                if (listener == null) {
                    isGone = true
                    setOnClickListener(null)
                } else {
                    isVisible = true
                    // The wrapper runs the caller's listener first and then dismisses the bar.
                    setOnClickListener { v -> handleCloseAction(listener, v) }
                }
            }
        }
        return this
    }

    fun loadImage(data: PushData): InnerNotificationBar {
        val contentView = view.getChildAt(0)
        if (contentView is CustomSnackBarContentView) {
            val thumbnail = contentView.rightActionView
            if (thumbnail is NBImageView) {
                // Requests an image URL sized to 60dp by 60dp in pixels for the push image.
                var url = DisplayUtils.dpToPx(60).let { width ->
                    DisplayUtils.dpToPx(60).let { height ->
                        ImageUrlHelper.getSizedImageUrl(width,
                            height, data.image)
                    }
                }
                // An empty URL hides the thumbnail and loads nothing.
                if (TextUtils.isEmpty(url)) {
                    thumbnail.visibility = View.GONE
                } else if (data.showPlayIcon) {
                    url.let { u ->
                        Glide.with(thumbnail.context).asBitmap()
                            .load(u)
                            .transform(object : BitmapTransformation() {
                                // Glide runs transformations off the main thread, so the
                                // visibility change is posted back to the view.
                                override fun transform(pool: BitmapPool, toTransform: Bitmap,
                                                       outWidth: Int,
                                                       outHeight: Int): Bitmap {
                                    thumbnail.post { thumbnail.visibility = View.VISIBLE }
                                    // Draws the play icon decoded from resources over the fetched
                                    // bitmap.
                                    return NotificationHelper.overlayBitmaps(
                                        toTransform,
                                        BitmapFactory.decodeResource(thumbnail.context.resources,
                                            R.drawable.ic_notification_play_large), 2)
                                }

                                override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                                }
                            })
                            .addListener(object : RequestListener<Bitmap> {
                                // A failed load hides the thumbnail; returning false still lets
                                // the target handle the failure.
                                override fun onLoadFailed(e: GlideException?, model: Any?,
                                                          target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                                    thumbnail.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    thumbnail.visibility = View.VISIBLE
                                    return false
                                }
                            })
                            .into(thumbnail)
                    }
                } else {
                    // Without a play icon, the image view's own loader is used, and its callback
                    // shows the thumbnail on success and hides it on error.
                    thumbnail.loadCallback = object : UploadCallback {
                        override fun onSuccess() {
                            thumbnail.visibility = View.VISIBLE
                        }

                        override fun onError() {
                            thumbnail.visibility = View.GONE
                        }
                    }
                    thumbnail.loadImage(12, url)
                }
            }
        }
        return this
    }

    fun setListener(listener: View.OnClickListener?): InnerNotificationBar {
        val contentView = view.getChildAt(0)
        if (contentView is CustomSnackBarContentView) {
            // A null listener leaves any existing click handler on the content in place.
            listener?.let { contentView.setOnClickListener(it) }
        }
        return this
    }

    @SuppressLint("RestrictedApi")
    class SnackbarLayout : CustomBaseTransientBottomBar.SnackbarBaseLayout {
        constructor(context: Context) : super(context) {}
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val childCount = childCount
            // Width available inside padding; e.g. 1080px measured with 16px on each side gives
            // 1048px.
            val availableWidth = measuredWidth - paddingLeft - paddingRight
            var i = 0
            while (i < childCount) {
                val child = getChildAt(i)
                // Only MATCH_PARENT children are measured again, to exactly the padded width,
                // keeping the height from the first pass.
                if (child.layoutParams.width == FrameLayout.LayoutParams.MATCH_PARENT) {
                    child.measure(
                        MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY)
                    )
                }
                i++
            }
        }
    }

    private fun handleCloseAction(listener: View.OnClickListener?, v: View?) {
        listener?.onClick(v)
        // Dismisses after the listener has run, passing event code 1.
        dispatchDismiss(1)
    }

    init {
        // Enables swipe-to-dismiss on the content view as soon as the bar is created.
        setUpSwipeDismiss(content)
    }
}
