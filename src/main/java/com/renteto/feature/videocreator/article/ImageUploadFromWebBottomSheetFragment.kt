/*
 * Shows a full-height bottom sheet where the user picks images from the web image URLs held in the
 * activity-scoped LinkExtractShareModel, then writes the picks into the activity-scoped
 * ImagePreviewViewModel. onCreate picks the theme, onCreateView inflates the page, onStart expands
 * the sheet, and onViewCreated seeds an adapter from the current preview selection and wires the
 * close and confirm taps. When the shared model has a link URL, the first preview image stays
 * outside the picker and is put back in front of the picks. For that reason the pick limit drops
 * from six to five.
 */
package com.renteto.feature.videocreator.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.ParticleApplication
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.data.video.ImageInfo
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.image.preview.ImagePreviewViewModel
import com.renteto.feature.videocreator.link.LinkExtractShareModel
import com.renteto.infra.ui.ThemeManager
import dispatchers.AppDispatchers
import app.ui.binding.RecyclerPageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageUploadFromWebBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: RecyclerPageBinding
    private val selectedImageModel: ImagePreviewViewModel by activityViewModels()
    private val sharedViewModel: LinkExtractShareModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme follows the app's night mode and is set here, before the dialog is built, so
        // the bottom sheet dialog is created with it.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            setStyle(STYLE_NORMAL, R.style.ImageUploadFragmentTheme_Black)
        } else {
            setStyle(STYLE_NORMAL, R.style.ImageUploadFragmentTheme_White)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.apply {
            // In onStart the dialog exists, so the sheet can be opened fully and its container
            // stretched to MATCH_PARENT height rather than left at its default height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val bottomSheet: View? = findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                it.layoutParams = it.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops setting up the view when the fragment is no longer added.
        val safeBinding = binding.takeIf { isAdded } ?: return

        // One slot is held for the link's own first image when a URL is present, so the picker
        // allows five here and six otherwise.
        val selectLimit = if (sharedViewModel.url.isNullOrEmpty()) 6 else 5
        val imageUrls = sharedViewModel.imageUrls
        // With a link, the first preview image is kept apart and not offered for selection
        var selectedPreviewImage: LinkedHashSet<ImageInfo> = when (val liveDataValue = selectedImageModel.selectedImages.value) {
            null -> LinkedHashSet()
            else -> if (sharedViewModel.url.isNullOrEmpty()) {
                LinkedHashSet(liveDataValue)
            } else {
                // Drops the held first image from the seed, so a selection of A, B, C opens with B
                // and C already picked; the empty check keeps subList(1, 0) from throwing.
                if (liveDataValue.isEmpty()) LinkedHashSet() else LinkedHashSet(liveDataValue.toList().subList(1, liveDataValue.size))
            }
        }
        val adapter = ImageUploadFromWebAdapter(imageUrls, selectLimit, selectedPreviewImage)

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // On each onChanged notification, a warning snackbar is shown once the picked
                // count reaches the limit; it is posted to the root view's queue and anchored to
                // the root's parent.
                if (adapter.selectedImages.size >= selectLimit) {
                    binding.root.post {
                        SnackbarHelper.show(
                            binding.root.parent as ViewGroup,
                            SnackbarHelper.Type.WARNING,
                            getString(R.string.link_post_image_select_limit, selectLimit),
                            null,
                            null,
                            null,
                            -1
                        )
                    }
                }
            }
        })

        safeBinding.recyclerView.adapter = adapter

        safeBinding.imageView.setOnClickListener { dismiss() }

        safeBinding.titleText.setOnClickListener {
            // The work runs on a background dispatcher, so LiveData is updated with postValue
            // rather than setValue.
            CoroutineScope(AppDispatchers.background).launch {
                val selectedImages = (safeBinding.recyclerView.adapter as ImageUploadFromWebAdapter).selectedImages
                if (!sharedViewModel.url.isNullOrEmpty()) {
                    val currentImages = selectedImageModel.selectedImages.value
                    // For example, with current [A, B] and picks [C, D], the result is [A, C, D];
                    // with no picks it is just [A].
                    if (!currentImages.isNullOrEmpty() &&
                        (selectedImages.isEmpty() || !currentImages.elementAt(0).areContentsTheSame(selectedImages.elementAt(0)))
                    ) {
                        // Keep the current first image ahead of the newly picked ones
                        selectedImageModel.selectedImages.postValue(LinkedHashSet<ImageInfo>().apply {
                            add(currentImages.elementAt(0))
                            addAll(selectedImages)
                        })
                    } else {
                        // Here the picks replace the whole list, either because nothing was
                        // selected before, or the first pick already matches the current first
                        // image.
                        selectedImageModel.selectedImages.postValue(selectedImages)
                    }
                } else {
                    selectedImageModel.selectedImages.postValue(selectedImages)
                }
                // dismiss touches the fragment manager, so it is switched back to the main
                // dispatcher after the result is posted.
                withContext(AppDispatchers.main) {
                    this@ImageUploadFromWebBottomSheetFragment.dismiss()
                }
            }
        }
    }
}
