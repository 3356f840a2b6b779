/*
 * Shows device images in a three-column picker grid whose settings are built once from the hosting
 * activity's intent extras and the current image permission level. The base fragment gets a grid
 * layout, an ImageSelectAdapter, an ImageSelectViewModel and a spacing decoration. Once the view
 * exists, the adapter receives the camera and add-photos flags, a loading wheel follows the
 * adapter's refresh state, and each selectStatus change from the view model updates the parent's
 * submit button from the cached selected list.
 */
package com.renteto.feature.videocreator.image.select

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.work3.DisplayUtils
import androidx.paging.LoadState
import overlay.LoadingState
import overlay.PageStatusHelper

import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.core.BaseFragment2
import com.renteto.data.video.ImageInfo
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.album.VideoAlbumUnusualFragment
import com.renteto.infra.ui.ThemeManager

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ImageSelectListFragment :
    BaseFragment2<ImageInfo, ImageSelectParams>() {

    private val COLUMN_COUNT = 3
    /**
     * Cached result of the parameter getter; null until that getter first runs.
     */
    private var imageSelectParams: ImageSelectParams? = null

    override val parameter: ImageSelectParams
        get() {
        // Built only once, so later reads return the same object and its selected list keeps its
        // contents.
        if (imageSelectParams == null) {
            val intent = this.requireActivity().intent
            val maxSelectedCount: Int =
                intent.getIntExtra("image_max_select", 1)
            // A missing extra yields an empty list; a present one is cast to a list of ImageInfo.
            val selectedImageList: MutableList<ImageInfo> = (intent.getSerializableExtra("image_select_list") ?: arrayListOf<ImageInfo>()) as MutableList<ImageInfo>
            val needCamera = intent.getBooleanExtra("need_camera", false)
            // True only when checkImagePermissionStatus reports partial access; full access or
            // denial give false.
            val needAddPhotos = requireActivity().let {
                ImageSelectUtils.checkImagePermissionStatus(
                    it
                ) == "PARTIAL_ACCESS"
            }

            imageSelectParams = ImageSelectParams(maxSelectedCount, selectedImageList, needCamera, needAddPhotos)
        }

        return imageSelectParams!!
    }

    override fun onCreateLayoutManager() = GridLayoutManager(context, COLUMN_COUNT)

    override fun onCreateRecyclerAdapter() = ImageSelectAdapter()

    override fun onCreateViewModel() = ViewModelProvider(this).get(ImageSelectViewModel::class.java)

    override fun enableRefresh() = false

    override fun onCreateItemDecoration() = object : RecyclerView.ItemDecoration() {
        private val margin = DisplayUtils.dpToPx(3)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildLayoutPosition(view)

            outRect.bottom = margin
            // Every item gets a bottom gap, and the last column gets no right gap so rows end
            // flush: position 5 gives 5 % 3 = 2 and no right gap, while position 4 gives 1 and
            // keeps the margin.
            outRect.right = if (position % COLUMN_COUNT == COLUMN_COUNT - 1) 0 else margin
        }
    }

    override fun onCreateUnusualFragment() = VideoAlbumUnusualFragment.newInstance(
        getString(R.string.empty_no_photo),
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            R.drawable.empty_no_photo_dark
        } else {
            R.drawable.empty_no_photo_light
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = recyclerAdapter as ImageSelectAdapter
        // Reads the cached params directly, so false is used if the parameter getter has not run
        // yet.
        adapter.needCamera = imageSelectParams?.needCamera ?: false
        adapter.needAddPhotos = imageSelectParams?.needAddPhotos ?: false
        viewLifecycleScope.launch {
            // collectLatest drops an unfinished handler when a newer load state arrives; the wheel
            // shows only while the refresh load is in progress.
            recyclerAdapter.loadStateFlow.collectLatest {
                if (it.refresh is LoadState.Loading) {
                    PageStatusHelper.show(recyclerView, LoadingState.LOADING_WHEEL)
                } else {
                    PageStatusHelper.hide(recyclerView, LoadingState.LOADING_WHEEL)
                }
            }
        }

        ViewModelProvider(this)[ImageSelectViewModel::class.java].selectStatus.observe(
            viewLifecycleOwner,
            Observer {
                onImageSelectionChanged(
                    it
                )
            })
    }

    private fun onImageSelectionChanged(imageInfo: ImageInfo) {
        // Enables submit only when the shared selected list is non-empty, whichever image was
        // emitted; nothing happens when the parent is not an ImageSelectFragment.
        if (parentFragment is ImageSelectFragment) {
            (parentFragment as ImageSelectFragment).updateSubmitBtnStatus(!CollectionUtils.isEmpty(parameter.selectedImageList))
        }
    }
}
