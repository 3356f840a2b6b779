package com.renteto.feature.videocreator.image.select

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.util.GsonHolder
import com.renteto.core.BaseFragment
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.feature.videocreator.R

/**
 * The image picker page of ImageSelectActivity: a bar with the close and done buttons over the
 * grid of ImageSelectListFragment. Done hands the chosen images back to the caller as JSON under
 * "image_select_list"; the add-photos cell asks again for access to the photos on the device.
 */
class ImageSelectFragment : BaseFragment() {
    private lateinit var submitBtn: TextView

    // After the answer the grid is loaded again, so photos the user just shared appear.
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            listFragment()?.loadData()
        }

    override fun getLayoutId() = R.layout.fragment_image_select

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitBtn = view.findViewById(R.id.submit_btn)
        view.findViewById<View>(R.id.close_btn).setOnClickListener { onButtonClick(this, it) }
        submitBtn.setOnClickListener { onButtonClick(this, it) }
        if (listFragment() == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, ImageSelectListFragment())
                .commit()
        }
        // Images chosen before the picker opened already count.
        updateSubmitBtnStatus(!requireActivity().intent.getSerializableExtra("image_select_list").let { it as? List<*> }.isNullOrEmpty())
    }

    private fun listFragment() =
        childFragmentManager.findFragmentById(R.id.fragment_container) as? ImageSelectListFragment

    fun updateSubmitBtnStatus(enabled: Boolean) {
        submitBtn.isEnabled = enabled
    }

    /** Asks for the photo permissions of this Android version (on 14 and later, or a part of the photos). */
    fun requestPermission() {
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        permissionLauncher.launch(permissions)
    }

    companion object {
        /** The bar's buttons: close leaves the picker; done returns the selection in its order. */
        @JvmStatic
        fun onButtonClick(fragment: ImageSelectFragment, view: View) {
            val activity = fragment.activity ?: return
            if (view.id == R.id.submit_btn) {
                val selected = fragment.listFragment()?.parameter?.selectedImageList ?: return
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("image_select_list", GsonHolder.toJson(selected)))
            }
            activity.finish()
        }

        /** Shows the chosen image at position full screen. */
        @JvmStatic
        fun onImageClick(fragment: ImageSelectFragment, position: Int, view: View) {
            val image = fragment.listFragment()?.parameter?.selectedImageList?.getOrNull(position) ?: return
            val intent = Intent(view.context, SimpleImagePreviewActivity::class.java)
            intent.putExtra("image_file_path", image.path)
            fragment.startActivity(intent)
        }
    }
}
