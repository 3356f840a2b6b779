/*
 * Shows one image full screen, from a local file path or a URL passed in the launching intent.
 * onCreate binds the views, reads the extras and calls loadImage, which picks one of two paths. A
 * URL ending in .gif plays in the PhotoView. Any other image goes to the subsampling view: a local
 * file is decoded and turned upright from its EXIF data, while a URL is first downloaded by Glide
 * into a file. Tapping the zoom view or calling onBack closes the screen.
 */
package com.renteto.feature.images

import databinding.SimpleImagePreviewBinding
import app.work3.DisplayUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import com.renteto.R
import com.renteto.infra.ui.AppOpenAdActivity
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.IOException

class SimpleImagePreviewActivity : AppOpenAdActivity() {
    private var disableZoom = false
    private lateinit var gifImageView: PhotoView
    private var imageFilePath: String? = null
    private var imageUri: String? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var zoomImageView: SubsamplingScaleImageView

    private fun loadImage() {
        // With no source to show, the screen closes at once.
        if ((imageUri.isNullOrEmpty() && (imageFilePath.isNullOrEmpty()))) {
            finish()
            return
        }

        // The gif check looks only at the URL suffix, so a .gif URL wins even when a file path is
        // also given.
        if (!imageUri.isNullOrEmpty() && imageUri!!.endsWith(".gif")) {
            playGif()
        } else {
            loadImageForZoom()
        }
    }

    private fun loadImageForZoom() {
        gifImageView.visibility = View.GONE
        // A non-empty file path is used before the URL in this branch.
        if (!imageFilePath.isNullOrEmpty() ) {
            progressBar.visibility = View.GONE
            // decodeFile gives null for an unreadable or missing file, and the failure drawable is
            // shown in its place.
            var bitmap: Bitmap = BitmapFactory.decodeFile(imageFilePath) ?: run {
                zoomImageView.setImage(ImageSource.resource(R.drawable.msg_ic_load_failed))
                return
            }
            bitmap = rotateImageIfRequired(bitmap, imageFilePath!!)
            zoomImageView.setImage(ImageSource.bitmap(bitmap))
            zoomImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
            zoomImageView.setMaxScale(5.0f)

        } else {
            // Glide loads the URL as a file so the subsampling view can read it from disk, not
            // from a bitmap held in memory.
            Glide.with(this)
                .asFile()
                .load(imageUri)
                .into(object : CustomViewTarget<SubsamplingScaleImageView, File>(zoomImageView) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        progressBar.visibility = View.GONE
                        zoomImageView.setImage(ImageSource.resource(R.drawable.msg_ic_load_failed))
                    }

                    override fun onResourceReady(
                        resource: File,
                        transition: com.bumptech.glide.request.transition.Transition<in File>?
                    ) {
                        progressBar.visibility = View.GONE
                        try {
                            var maxScale = 5f
                            if (disableZoom) {
                                // The decode only fills options.outWidth, which is used to cap the
                                // zoom.
                                val options = BitmapFactory.Options()
                                BitmapFactory.decodeFile(resource.path, options)
                                val widthScale =
                                    options.outWidth / (DisplayUtils.getScreenWidth() * 0.9f)
                                // maxScale is 0.9 of the screen width divided by the image width:
                                // on a 1080-pixel screen the target is 972, so an image 1944
                                // pixels wide gives 2 and a max scale of 0.5.
                                maxScale = 1f / widthScale
                            }
                            zoomImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                            zoomImageView.setMaxScale(maxScale)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        zoomImageView.setImage(ImageSource.uri(Uri.fromFile(resource)))
                        // Records where Glide put the downloaded image.
                        imageFilePath=resource.path.toString()
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                    }
                })
        }

    }

    private fun playGif() {
        zoomImageView.visibility = View.GONE
        progressBar.visibility = View.GONE
        gifImageView.visibility = View.VISIBLE
        // The PhotoView gives pinch zoom for the animated image.
        Glide.with(this).asGif().load(imageUri).into(gifImageView)
    }

    /**
     * With the matrix, createBitmap returns a new bitmap in which 90 and 270 degrees swap width
     * and height; true turns on filtering.
     */
    private fun rotateBitmap(bitmap: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        return rotatedBitmap
    }

    private fun rotateImageIfRequired(bitmap: Bitmap, imagePath: String): Bitmap {
        try {
            // Orientation defaults to ORIENTATION_NORMAL, which falls through to the else branch and
            // returns the bitmap unrotated.
            val exif = ExifInterface(imagePath)
            // Mirrored and transposed orientation values also fall to the else branch and stay
            // unrotated.
            val orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)
            val rotatedBitmap: Bitmap
            rotatedBitmap = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(
                    bitmap,
                    90
                )
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(
                    bitmap,
                    180
                )
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(
                    bitmap,
                    270
                )
                else -> bitmap
            }
            return rotatedBitmap
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Its View parameter fits the android:onClick signature.
     */
    fun onBack(v: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SimpleImagePreviewBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        progressBar = binding.progressCircular
        // All three extras must be read before loadImage runs, since it chooses the path from
        // these fields.
        imageUri = intent.getStringExtra("image_url")
        disableZoom = intent.getBooleanExtra("disable_zoom", false)
        imageFilePath = intent.getStringExtra("image_file_path")
        zoomImageView = binding.zoomImageView
        gifImageView = binding.gifImageView
        // A tap on the zoom view closes the screen.
        zoomImageView.setOnClickListener { v: View? -> finish() }
        loadImage()
    }
}
