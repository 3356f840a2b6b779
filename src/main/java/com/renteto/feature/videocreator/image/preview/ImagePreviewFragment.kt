/*
 * Shows the post images from the navigation arguments in a pager, with an "n/total" title and a
 * delete button that a flag can hide. The arguments fill a fragment-owned list that backs the
 * pager adapter. Swipes and deletions both go through setCurrentItem, so the title follows the
 * page on screen. A delete reports the image to the activity-scoped ImagePreviewViewModel, removes
 * it, and closes the screen once no images remain.
 */
package com.renteto.feature.videocreator.image.preview

import com.renteto.feature.videocreator.R
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.video.ImageInfo
import com.renteto.feature.video.ImageViewPagerAdapter
import com.renteto.feature.videocreator.post.api.UGCShortPostImage
import com.renteto.nbui.arch.BaseArchFragment
import app.ui.binding.ViewPagerBinding

class ImagePreviewFragment : BaseArchFragment() {
    companion object {
        /**
         * Bit tested in setUpViewVisibility; it controls only the delete button, which is
         * binding.nextButton.
         */
        const val FLAG_VISIBLE_DELETE_BTN = 1 shl 1
        const val PAGE_ID = "ugc_image_preview_page"
    }

    private lateinit var binding: ViewPagerBinding
    private val imagePreviewModel: ImagePreviewViewModel by activityViewModels()

    private var selectedImageIndex = 0
    /**
     * Filled from the arguments; delete clicks remove from it, and its size drives the title and
     * the exit on an empty list.
     */
    private var imageList: MutableList<UGCShortPostImage> = mutableListOf()
    private var docId = ""

    override fun inflateView(inflater: LayoutInflater): View {
        // Each required view is looked up by id; a missing one throws NullPointerException naming
        // the resource, and a root that is not a LinearLayout fails the cast.
        val root = inflater.inflate(R.layout.view_pager, null, false)

        val prevBtn = root.findViewById<AppCompatImageView>(R.id.prev)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.prev))
        val nextBtn = root.findViewById<AppCompatImageView>(R.id.next)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.next))
        val titleText = root.findViewById<NBUIFontTextView>(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))

        val viewPage = root.findViewById<ViewPager2>(R.id.viewPager)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.viewPager))

        this.binding = ViewPagerBinding(
            (root as LinearLayout),
            prevBtn,
            nextBtn,
            titleText,
            viewPage
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so it is dropped with the view; while active, back presses
        // go to goBack instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            }
        )

        // setup view states
        binding.prevButton.setOnClickListener {
            goBack()
        }
        val args = ImagePreviewFragmentArgs.fromBundle(requireArguments())
        setUpViewVisibility(args.keyVisibleViews)
        this.selectedImageIndex = args.keySelectedImageIndex

        args.keyImageList?.let {
            imageList.clear()
            imageList.addAll(it)
        }

        args.keyDocId?.let {
            docId = it
        }

        val adapter = ImageViewPagerAdapter(imageList, null, null)
        adapter.setViewType(2)
        binding.viewPager.setAdapter(adapter)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val index = position
                setCurrentItem(index)
            }
        })
        setCurrentItem(selectedImageIndex)

        binding.nextButton.setOnClickListener {
            val currentIndex = binding.viewPager.getCurrentItem()
            // The view model is told first, so it gets the index the image had before the list
            // shrank.
            imagePreviewModel.onRemoved(
                ImageInfo(imageList[currentIndex].url),
                currentIndex
            )
            imageList.removeAt(currentIndex)
            (binding.viewPager.getAdapter() as ImageViewPagerAdapter).removeAt(currentIndex)
            if (imageList.size == 0) {
                goBack()
            } else {
                val upperBound = imageList.size - 1
                // Clamps to the new last index: with 3 images, deleting index 2 leaves upperBound
                // 1, so the pager shows index 1; deleting index 0 stays on 0, now the next image.
                val pos =
                    when {
                        currentIndex > upperBound -> {
                            upperBound
                        }
                        else -> currentIndex
                    }
                setCurrentItem(pos)
            }
        }
    }

    private fun goBack() {
        // findNavController throws IllegalStateException when there is no NavController; the
        // fallback removes this fragment through its parent manager, allowing state loss so the
        // commit does not throw after state is saved.
        try {
            findNavController().popBackStack()
        } catch (ignore: IllegalStateException) {
            parentFragmentManager.commit(allowStateLoss = true) {
                remove(this@ImagePreviewFragment)
            }
        }
    }

    private fun setCurrentItem(index: Int) {
        // Jumps without animation; the title reads 2/3 for index 1 of three images and is blank
        // for one image or none.
        binding.viewPager.setCurrentItem(index, false)
        val title = if (imageList.size > 1) "${index+1}/${imageList.size}" else ""
        binding.titleText.text = title
    }

    private fun setUpViewVisibility(visibilityFlag: Int) {
        val viewList = mapOf(
            FLAG_VISIBLE_DELETE_BTN to binding.nextButton
        )
        viewList.forEach {
            it.value.visibility =
                if ((it.key or visibilityFlag) == it.key) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
