/*
 * Binds one image tile in a multi-select grid, showing either its 1-based place in the shared
 * selection list or an overlay once the limit is hit. A click adds or removes the image in the
 * fragment's ImageSelectParams list, capped by maxSelectedCount, then sends the image to the
 * fragment-scoped ImageSelectViewModel. Every holder observing selectStatus re-renders, so the
 * numbers and overlays on all tiles stay in step.
 */
package com.renteto.feature.videocreator.image.select

import com.renteto.feature.videocreator.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.core.BaseFragment2
import com.renteto.core.BaseViewHolder
import com.renteto.data.video.ImageInfo
import androidx.core.content.ContextCompat

class ImageSelectViewHolder(view: View) : BaseViewHolder<ImageInfo>(view) {

    /**
     * Stays null until the first bind, so the observer skips holders that have never been bound.
     */
    private var imageInfo: ImageInfo? = null
    private val imageIv: ImageView = itemView.findViewById(R.id.image_iv)
    private val checkLayout: NBUIShadowLayout = itemView.findViewById(R.id.check_layout)
    private val checkIndexTv: TextView = itemView.findViewById(R.id.check_index_tv)
    private val checkedAroundLayout: NBUIShadowLayout = itemView.findViewById(R.id.checked_around_layout)
    private val canSelectAroundLayout: NBUIShadowLayout = itemView.findViewById(R.id.can_select_around_layout)

    init {
        // One listener is shared by the tile, the check badge and the checked overlay, so tapping
        // any of them toggles the selection.
        val clickListener: View.OnClickListener = View.OnClickListener {
            val viewModel = ViewModelProvider(fragment).get(ImageSelectViewModel::class.java)
            val params = fragment.parameter as ImageSelectParams
            val selectedImageList = params.selectedImageList
            // With maxSelectedCount 3 and three images already chosen, tapping an unselected tile
            // does nothing, while tapping a selected one removes it and frees a slot.
            if (selectedImageList.contains(model)) {
                selectedImageList.remove(model)
                // The notification comes after the list changes, so observers renumber from the
                // new list; removing the first of three shifts the others from 2 and 3 to 1 and 2.
                viewModel.onSelectStatusChanged(model)
            } else {
                val currentCount = selectedImageList.size
                val maxCount = params.maxSelectedCount
                if (currentCount < maxCount) {
                    selectedImageList.add(model)
                    viewModel.onSelectStatusChanged(model)
                }
            }
        }

        itemView.setOnClickListener(clickListener)
        checkLayout.setOnClickListener(clickListener)
        checkedAroundLayout.setOnClickListener(clickListener)
    }

    override fun bind(model: ImageInfo) {
        super.bind(model)
        this.imageInfo = model

        renderUI()

        val path = model.path
        // Paths ending in .gif load as GIFs, all others as drawables.
        if (path.endsWith(".gif")) {
            val glide = Glide.with(fragment.requireContext())
            glide.asGif()
                .load(path)
                .into(imageIv)
        } else {
            val glide = Glide.with(fragment.requireContext())
            glide.asDrawable()
                .load(path)
                .into(imageIv)
        }
    }

    private fun renderUI() {
        val params = fragment.parameter as ImageSelectParams
        val selectedImageList = params.selectedImageList
        // The number follows list order, which is the order of selection; index 0 shows "1".
        val index = selectedImageList.indexOf(model)
        if (index != -1) {
            checkIndexTv.text = (index + 1).toString()
            checkIndexTv.visibility = View.VISIBLE
            checkedAroundLayout.visibility = View.VISIBLE
            canSelectAroundLayout.visibility = View.GONE
            checkLayout.setLayoutBackground(ContextCompat.getColor(itemView.context, R.color.push_blue))
        } else {
            checkIndexTv.visibility = View.GONE
            checkedAroundLayout.visibility = View.GONE

            // Shown only once the selection limit has been reached
            val maxCount = params.maxSelectedCount
            if (selectedImageList.size < maxCount) {
                canSelectAroundLayout.visibility = View.GONE
            } else {
                canSelectAroundLayout.visibility = View.VISIBLE
            }

            checkLayout.setLayoutBackground(ContextCompat.getColor(itemView.context, R.color.white_21))
        }
    }

    override fun inject(fragment: BaseFragment2<*, *>) {
        super.inject(fragment)
        // The same owner and class as in the click handler give the same ViewModel instance, so a
        // change from any holder reaches this observer.
        val viewModel = ViewModelProvider.create(fragment)[ImageSelectViewModel::class]
        // The observer is tied to the fragment's view lifecycle, and each call to inject adds
        // another one.
        viewModel.selectStatus.observe(fragment.viewLifecycleOwner, Observer {
            if (imageInfo != null) {
                renderUI()
            }
        })
    }
}
