package com.renteto.infra.image

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import app.glide.ImageUrlHelper
import app.glide.UploadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The app's image view: loadImage takes an image id or URL with the size style of
 * ImageUrlHelper (or a width and height) and loads it with Glide, showing the default image while
 * loading and when it fails. A view may carry its own request (requestBuilder) with extra options.
 */
open class NBImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ShapeableImageView(context, attrs) {

    /** Told when a load ends; passed to GlideRequest.withImageListener. */
    interface ImageLoadListener<R> : RequestListener<R>

    @JvmField
    var requestBuilder: RequestBuilder<Bitmap>? = null

    /** Told whether each load of a URL succeeded. */
    var loadCallback: UploadCallback? = null

    private var defaultImageRes = 0

    /** When the current load started (ms), for the load time ImageLoadTarget reports. */
    var loadStartTime = 0L

    fun getRequestBuilder(): RequestBuilder<Bitmap>? = requestBuilder

    fun setDefaultImage(resId: Int) {
        defaultImageRes = resId
    }

    fun setPlaceholder(resId: Int) {
        defaultImageRes = resId
        setImageResource(resId)
    }

    fun loadImage(url: String?) {
        loadImage(0, url)
    }

    fun loadImage(style: Int, url: String?) {
        load(ImageUrlHelper.getImageUrl(style, url))
    }

    fun loadImage(width: Int, height: Int, url: String?) {
        load(ImageUrlHelper.getSizedImageUrl(width, height, url))
    }

    /** Loads the image with extra image-server parameters (such as "blurbg=50") added to its query. */
    fun loadImageWithExtraParams(url: String?, extraParams: String) {
        val imageUrl = ImageUrlHelper.getImageUrl(0, url)
        load(imageUrl?.let { it + (if (it.contains('?')) "&" else "?") + extraParams })
    }

    /** Shows the image as it is given (a local file path or a full URL), without a size style. */
    fun showImage(path: String?) {
        load(path)
    }

    /** Stops a load still running, so a recycled view does not get an older image. */
    fun clearImage() {
        Glide.with(this).clear(this)
    }

    private fun load(url: String?) {
        if (url == null) {
            if (defaultImageRes != 0) {
                setImageResource(defaultImageRes)
            } else {
                setImageDrawable(null)
            }
            return
        }
        loadStartTime = System.currentTimeMillis()
        var request = requestBuilder?.load(url) ?: Glide.with(this).asBitmap().load(url)
        if (requestBuilder == null && defaultImageRes != 0) {
            request = request.placeholder(defaultImageRes).error(defaultImageRes)
        }
        val callback = loadCallback
        if (callback != null) {
            request = request.listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    callback.onError()
                    return false
                }

                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    callback.onSuccess()
                    return false
                }
            })
        }
        request.into(this)
    }
}
