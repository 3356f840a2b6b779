package com.renteto.infra.image

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.glide.ImageFileUploader
import app.util.GsonHolder
import com.google.gson.reflect.TypeToken
import com.renteto.data.video.ImageInfo
import com.renteto.feature.videocreator.image.select.ImageSelectActivity
import com.renteto.network.util_api.FileUploader
import events.EventLogger

/**
 * Picks one image for a web page (the JS bridge's pickImage): the device's images with a camera
 * cell (ImageSelectActivity), then uploads the image and answers RESULT_OK with the server's file
 * name and url, or RESULT_CANCELED with "result_error_msg".
 */
class PickImageActivity : AppCompatActivity() {

    /** Where the request came from ("source" extra), as the pick events report it. */
    var sourceId: String? = null
    var launchSource: String? = null

    /** The picker the user chose: "gallery" or "capture". */
    var pickSource: String = "gallery"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceId = intent.getStringExtra("source")
        launchSource = sourceId
        if (savedInstanceState == null) {
            startImagePick()
        }
    }

    fun startImagePick() {
        EventLogger.logPickImageChoice(launchSource, pickSource)
        openImagePicker()
    }

    fun openImagePicker() {
        ImageSelectActivity.start(this, 1, null, true)
    }

    fun handleOptionClick() {
        startImagePick()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != ImageSelectActivity.REQUEST_CODE) {
            return
        }
        val images = data?.getStringExtra("image_select_list")?.let {
            GsonHolder.fromJsonType<ArrayList<ImageInfo>>(it, object : TypeToken<ArrayList<ImageInfo>>() {}.type)
        }
        val path = images?.firstOrNull()?.path
        if (resultCode != Activity.RESULT_OK || path == null) {
            finishWithError("canceled")
            return
        }
        ImageFileUploader(uploadListener).upload(path)
    }

    private val uploadListener = FileUploader.UploadListener { success, result ->
        runOnUiThread {
            EventLogger.logPickImageUpload(launchSource, pickSource, if (success) "success" else "failed")
            if (success && result != null) {
                val data = Intent()
                    .putExtra(EXTRA_FILENAME, result.optString("filename"))
                    .putExtra(EXTRA_URL, result.optString("url"))
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                finishWithError("upload failed")
            }
        }
    }

    private fun finishWithError(message: String) {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("result_error_msg", message))
        finish()
    }

    companion object {
        const val REQUEST_CODE = 1001
        const val EXTRA_FILENAME = "filename"
        const val EXTRA_URL = "url"
    }
}
