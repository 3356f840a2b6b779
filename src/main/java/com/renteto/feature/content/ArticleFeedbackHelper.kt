package com.renteto.feature.content

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.FileProvider
import com.renteto.common.service.NBFileProvider
import com.renteto.feature.settings.FeedbackActivity
import java.io.File
import java.io.FileOutputStream

/** The "report a problem" of an article or list: a feedback mail with a picture of the screen. */
object ArticleFeedbackHelper {

    /** Without an activity or a drawn window, the mail goes without the picture. */
    @JvmStatic
    fun sendEmailFeedbackWithScreenShot(activity: Activity?) {
        activity ?: return
        val screenshot = captureWindow(activity)
        val uri = screenshot?.let { FileProvider.getUriForFile(activity, NBFileProvider.getAuthority(activity), it) }
        FeedbackActivity.sendFeedback(activity, "Article", uri)
    }

    private fun captureWindow(activity: Activity): File? {
        val view = activity.window?.decorView ?: return null
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(activity.cacheDir, "feedback_screenshot.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 90, it) }
        bitmap.recycle()
        return file
    }
}
