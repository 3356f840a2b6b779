/*
 * A developer screen for exercising ImageSelectActivity and previewing its result. The first
 * button opens the selector with argument 4. The second button reopens it with argument 6 and
 * passes the list from the last result, parsed back into ImageInfo objects. onActivityResult
 * writes the returned JSON into imageSelectTv and opens the first image's path in
 * SimpleImagePreviewActivity. That text view is both the display and the only stored state, which
 * is what the second button reads.
 */
package com.renteto.feature.devmode.ui.misc

import com.renteto.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import app.util.GsonHolder
import com.google.gson.reflect.TypeToken
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.data.video.ImageInfo
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.feature.videocreator.image.select.ImageSelectActivity
import com.renteto.infra.ui.BaseToolbarActivity
import org.json.JSONArray
import org.json.JSONObject

class TestImageSelectActivity : BaseToolbarActivity() {

    private lateinit var openImageSelectBtn1: NBUIShadowLayout
    private lateinit var openImageSelectBtn2: NBUIShadowLayout

    private lateinit var imageSelectTv: TextView

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, TestImageSelectActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or non-OK results are ignored, and the previous text is kept.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Both launches must report through ImageSelectActivity.REQUEST_CODE; the result extra is
        // a JSON array string of selected images.
        if (requestCode == ImageSelectActivity.REQUEST_CODE && data != null) {
            val result = data.getStringExtra("image_select_list")
            if (!TextUtils.isEmpty(result)) {
                // The text is set before parsing, so the raw result still shows even if parsing
                // fails below.
                imageSelectTv.text = result
                try {
                    // Parsing can fail in several ways. An empty array makes get(0) throw, and a
                    // first element that is not an object fails the cast. Both are caught and
                    // logged, so no preview opens. If "path" is missing, optString returns an
                    // empty string, and the preview is still started with that.
                    val arr = JSONArray(result)
                    val jsonObject = arr.get(0) as JSONObject
                    val path = jsonObject.optString("path")
                    val intent = Intent(this, SimpleImagePreviewActivity::class.java)
                    intent.putExtra("image_file_path", path)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_image_select_activity)
        setupActionBar()

        openImageSelectBtn1 = findViewById(R.id.x_multi_image_select_btn)
        openImageSelectBtn2 = findViewById(R.id.selected_filed_images_btn)

        imageSelectTv = findViewById(R.id.image_select_tv)

        openImageSelectBtn1.setOnClickListener {
            ImageSelectActivity.start(this, 4)
        }

        openImageSelectBtn2.setOnClickListener {
            // This is non-empty only once a result, or some other text, is in the view. With an
            // empty view the tap does nothing.
            val selectedList = imageSelectTv.text.toString()
            if (!TextUtils.isEmpty(selectedList)) {
                // The TypeToken keeps the ArrayList<ImageInfo> element type, so the JSON array is
                // turned into ImageInfo objects rather than generic maps.
                val type = object : TypeToken<ArrayList<ImageInfo>>() {}.type
                ImageSelectActivity.start(this, 6,
                    GsonHolder.fromJsonType<ArrayList<ImageInfo>>(selectedList, type))
            }
        }
    }
}
