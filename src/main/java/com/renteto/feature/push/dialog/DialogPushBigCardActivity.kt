/*
 * Shows a large-card push dialog with the news title, a wide image, a loading view that is hidden
 * once the image loads or fails, and the push subtitle as the channel text. The image width is the
 * screen width minus a 16dp margin on each side, and the height is fixed at 180dp. Clicks go to
 * close, settings or open news, as in the general dialog.
 */
package com.renteto.feature.push.dialog

import com.renteto.R
import android.view.View
import android.widget.TextView
import com.renteto.data.PushData
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.infra.image.NBImageView
import app.work3.DisplayUtils
import app.glide.UploadCallback

class DialogPushBigCardActivity : BaseDialogPushActivity() {
    override fun getCurrentLayout(): Int {
        return R.layout.layout_dialog_push_big_card
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_close -> {
                // mPushData is dereferenced with !! here, so this branch needs push data to be set
                // when the dialog is closed.
                PushTrackHelper.reportCloseMultiDialog(mPushData, "close btn", mPushData!!.dialogStyle, 0)
                finish()
            }
            R.id.btn_setting -> openSetting()
            else -> openNews()
        }
    }

    override fun renderCard(pushData: PushData?) {
        if (mNewsData == null) {
            finish()
            return
        }
        // The nullable property is copied into a local val so the compiler can smart-cast it for
        // the reads below.
        val news = mNewsData
        if (news == null) return
        val image = news.image
        val titleTextView = findViewById<TextView>(R.id.news_title)
        titleTextView.text = news.title

        val newsImage = findViewById<NBImageView>(R.id.news_image)
        // For example, on a 1080px-wide screen at density 3, the width is 1080 - 48 * 2 = 984px.
        val imgMaxWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16) * 2
        // The callback is set before loadImage so that it is in place when the load ends, whether
        // it succeeds or fails.
        newsImage.loadCallback = object : UploadCallback {
            override fun onError() {
                findViewById<View>(R.id.loading_image_view).visibility = View.GONE
            }

            override fun onSuccess() {
                findViewById<View>(R.id.loading_image_view).visibility = View.GONE
            }
        }
        // A width that is not positive cannot size the request, so the image is loaded with size
        // spec 1 instead.
        if (imgMaxWidth > 0) {
            val imgMaxHeight = DisplayUtils.dpToPx(180)
            newsImage.loadImage(imgMaxWidth, imgMaxHeight, image)
        } else {
            val imgSpec = 1
            newsImage.loadImage(imgSpec, image)
        }

        // The channel text is only set when push data exists, so otherwise the layout's own text
        // stays.
        mPushData?.let {
            findViewById<TextView>(R.id.news_channel).text = it.getSubtitle()
        }
    }
}
