/*
 * Shows one image as a zoomable page: Glide downloads the URL to a local file, and that file is
 * handed to a SubsamplingScaleImageView while a progress bar covers the wait. onCreateView binds
 * the views and attaches the zoom listener, and onStart starts the download, so setZoomListener
 * must be called before the view is created. Tapping the image finishes the hosting activity.
 */
package com.renteto.feature.newsdetail.slideimageview

import com.renteto.R
import app.ui.binding.ScaleImageBinding

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import java.io.File


import com.bumptech.glide.request.transition.Transition

class ImageSlideFragment(private val imgUrl: String) : Fragment() {

    /**
     * Fragments need a no-argument constructor for recreation; such an instance has an empty URL,
     * so loadImage returns at once and the progress bar stays visible.
     */
    constructor() : this("")

    private var imageFilePath: String? = null
    private var zoomListener: SubsamplingScaleImageView.OnStateChangedListener? = null

    private lateinit var slideview: SubsamplingScaleImageView
    private lateinit var progressBar: ProgressBar

    private fun loadImage() {
        if (imgUrl.isEmpty()) {
            return
        }

        // Glide.with(this) ties the request to this fragment's lifecycle, and downloadOnly yields
        // a file rather than a bitmap, which the scale view decodes itself.
        val requestBuilder = Glide.with(this).downloadOnly().load(imgUrl)
        requestBuilder.into(
            object : CustomViewTarget<SubsamplingScaleImageView, File>(slideview) {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    progressBar.visibility = View.GONE
                    slideview.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                    slideview.setMaxScale(5f)
                    slideview.setImage(ImageSource.uri(Uri.fromFile(resource)))
                    imageFilePath = resource.path.toString()
                }

                // On failure the progress bar is hidden and a bundled error image is shown
                // instead.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    progressBar.visibility = View.GONE
                    slideview.setImage(ImageSource.resource(R.drawable.error_image))
                }

                override fun onResourceCleared(placeholder: Drawable?) {}
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ScaleImageBinding.inflate(inflater)
        slideview = binding.slideview
        progressBar = binding.imageLoadProgressbar
        slideview.setOnClickListener {
            activity?.finish()
        }
        slideview.setOnStateChangedListener(zoomListener)
        return binding.root
    }

    /**
     * Runs on every start, so returning to the fragment issues the request again.
     */
    override fun onStart() {
        super.onStart()
        progressBar.visibility = View.VISIBLE
        loadImage()
    }

    fun setZoomListener(zoomListener: SubsamplingScaleImageView.OnStateChangedListener?) {
        this.zoomListener = zoomListener
    }
}
