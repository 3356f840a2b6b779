/*
 * Hosts the image picker fragment and runs the camera path: check or request CAMERA, create a file
 * path, then launch the system capture intent aimed at a FileProvider URI for that file. The path
 * lives in currentPhotoPath and is saved in instance state, so it is still there when the result
 * arrives. A successful capture returns that one image as a JSON list under "image_select_list"
 * and finishes. The companion launches the picker for result with REQUEST_CODE and passes its
 * options as extras.
 */
package com.renteto.feature.videocreator.image.select

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.R
import com.renteto.common.service.NBFileProvider
import com.renteto.core.FragmentHostActivity
import com.renteto.data.video.ImageInfo
import com.renteto.feature.settings.DialogBuilder
import app.common.ui.ProfileImages
import app.util.GsonHolder
import java.io.File

class ImageSelectActivity : FragmentHostActivity() {
    override fun onCreateFragment(): ImageSelectFragment {
        return ImageSelectFragment()
    }

    /**
     * Path of the file the camera is told to write. It is set just before each capture launch and
     * read back in onActivityResult.
     */
    private var currentPhotoPath: String? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved because the activity can be destroyed while the external camera app is in front;
        // without it the result would arrive with no path.
        outState.putString(KEY_CURRENT_PHOTO_PATH, currentPhotoPath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentPhotoPath = savedInstanceState.getString(KEY_CURRENT_PHOTO_PATH)
    }

    /**
     * Returns true when the permission is already held. Otherwise it starts the request and
     * returns false, and the capture resumes in onRequestPermissionsResult.
     */
    private fun isCameraPermissionGranted(): Boolean {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        ActivityCompat.requestPermissions(this,
            arrayOf(Manifest.permission.CAMERA),
            REQUEST_CAMERA_PERMISSION
        )
        return false
    }

    fun takeCamera() {
        if (isCameraPermissionGranted()) {
            // The path is stored before launch so onActivityResult can find the file; with
            // EXTRA_OUTPUT the camera app writes the full photo to this URI.
            currentPhotoPath = ProfileImages.createImagePath(this)
            val uri: Uri = FileProvider.getUriForFile(
                this,
                NBFileProvider.getAuthority(this),
                File(currentPhotoPath!!)
            )

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            this.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled captures are ignored, leaving the picker open with currentPhotoPath still set.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_TAKE_PICTURE -> {
                    // The result is a one-element list serialized by Gson, under the same key that
                    // start uses for the incoming selection.
                    if (!TextUtils.isEmpty(currentPhotoPath)) {
                        val list: MutableList<ImageInfo> = ArrayList()
                        list.add(ImageInfo(currentPhotoPath!!))

                        val intent = Intent()
                        intent.putExtra(
                            "image_select_list",
                            GsonHolder.toJson(list)
                        )
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                // This is read after the user answers. False after a denial usually means the
                // system will not show the prompt again, so a dialog pointing to app settings is
                // shown instead.
                val isShouldShowSetting: Boolean =
                    ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA
                    )

                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial.
                if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!isShouldShowSetting) {
                        DialogBuilder.showAppSettingDialog(
                            this, null,
                            getString(R.string.v_settings_tab_perm_camera_title),
                            getString(R.string.v_settings_tab_perm_camera_msg)
                        )
                    }
                } else {
                    // Repeats takeCamera's launch steps without checking the permission again,
                    // since it was just granted.
                    val photoPath = ProfileImages.createImagePath(this)
                    currentPhotoPath = photoPath
                    val uri: Uri = FileProvider.getUriForFile(
                        this,
                        NBFileProvider.getAuthority(this),
                        File(photoPath)
                    )

                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    this.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE)
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE: Int = 101

        private const val KEY_CURRENT_PHOTO_PATH: String = "current_photo_path"

        /**
         * 打开选择页面
         *
         * @param activity
         * @param maxSelectCount   最大可选中数量
         * @param selectList    已选列表
         * @param needCamera    是否需要一项进入系统相机的Item
         */
        @JvmStatic
        fun start(
            activity: Activity,
            maxSelectCount: Int = 1,
            selectList: ArrayList<ImageInfo>? = null,
            needCamera: Boolean = false
        ) {
            val intent: Intent =
                Intent(activity, ImageSelectActivity::class.java)
            intent.putExtra("image_max_select", maxSelectCount)
            intent.putExtra("need_camera", needCamera)
            // The selection is attached before the size check. When it is larger than
            // maxSelectCount, nothing is launched; for example, 3 items with maxSelectCount 1
            // simply return.
            if (!CollectionUtils.isEmpty(selectList)) {
                intent.putExtra("image_select_list", selectList)
            }
            if (!CollectionUtils.isEmpty(selectList) && selectList!!.size > maxSelectCount) {
                return
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        @JvmStatic
        fun start2(
            activity: Activity,
            maxSelectCount: Int = 1,
            selectStrList: ArrayList<String>? = null
        ) {
            // Wraps each path string in an ImageInfo and never offers the camera item. A null
            // selectStrList gives an empty list, which start treats as no selection.
            var selectList: ArrayList<ImageInfo>?
            selectList = ArrayList<ImageInfo>()
            if (selectStrList != null) {
                for ((index, v) in selectStrList.withIndex()) {
                    selectList!!.add(ImageInfo(v!!))
                }
            }
            start(activity, maxSelectCount, selectList,  false)
        }

        const val REQUEST_CODE_TAKE_PICTURE: Int = 103
        const val REQUEST_CAMERA_PERMISSION: Int = 102
    }
}
