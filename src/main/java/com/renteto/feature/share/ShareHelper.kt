/*
 * Gathers stateless sharing helpers. doShare fills a News item's ShareData and launches
 * ShareAppActivity with it. Per-option share counts live in PreferenceStore under two key
 * prefixes: increaseShareActionFrequency bumps both, and getShareActionFrequency reads one. Other
 * helpers capture the window with PixelCopy, write a bitmap into MediaStore pictures, and fire
 * coroutine calls to ShareService for share URLs and share reports, ignoring failures.
 */
package com.renteto.feature.share

import events.EventLogger
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import app.process.StringUtils
import bitmap.BitmapUtils
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.api.ApiResponse
import com.renteto.api.share.ShareService
import com.renteto.data.News
import com.renteto.data.ShareData
import interact.v1.ShareUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.OutputStream

object ShareHelper {

    private const val SHARE_CHANNEL_PREFIX = "share_channel_"
    private const val SHARE_CHANNEL_V2_PREFIX = "share_channel_v2"

    @JvmStatic
    fun doShare(ctx: Context, news: News?, actionSrc: String?, sourcePage: String?) {
        // A null news item, or one without shareData, starts nothing.
        if (news == null) {
            return
        }
        val intent = Intent(ctx, ShareAppActivity::class.java)
        val data = news.shareData
        if (data != null) {
            // Overwrites sourcePage with the caller's class name and sets channel and action
            // source on the news item's own ShareData object before it is put in the intent.
            data.sourcePage = ctx.javaClass.getSimpleName()
            data.channelId = news.channelId
            data.actionSrc = actionSrc
            intent.putExtra(ShareAppActivity.ARG_SHARE_DATA, data);
            intent.putExtra(ShareAppActivity.ARG_SOURCE_PAGE, "RecyclerListFragment");
            EventLogger.logShareButton("Long Press", news.docid, data.tag, data)
            ctx.startActivity(intent)
            if (ctx is Activity) {
                ctx.overridePendingTransition(R.anim.pull_in_from_bottom, R.anim.hold)
            }
        }

    }

    /**
     * For example, FACEBOOK maps to "share_channel_v2FACEBOOK" when group1 is true and to
     * "share_channel_FACEBOOK" otherwise.
     */
    private fun getShareChannelKey(shareAction: ShareAppOptionItem, group1: Boolean): String {
        return StringUtils.concat(
            if (group1) SHARE_CHANNEL_V2_PREFIX else SHARE_CHANNEL_PREFIX,
            shareAction.name
        )
    }

    const val file_prefix = "particle"

    @JvmStatic
    fun takeScreenshotAndSaveToFile(activity: Activity, path: String, postRun: (Uri) -> Unit) {
        val window = activity.window

        val bitmap: Bitmap = Bitmap.createBitmap(
            window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888
        )
        try {
            // The callback runs on the main looper; postRun gets the file Uri only when the copy
            // succeeds, and any other result is dropped with no call.
            PixelCopy.request(window, bitmap, {

                if (it == PixelCopy.SUCCESS) {
                    BitmapUtils.saveBitmap(bitmap, path)
                    val uri = Uri.fromFile(File(path))
                    postRun(uri)
                }

            }, Handler(Looper.getMainLooper()))
        } catch (e: IllegalArgumentException) {
            // invalid window, do nothing
        }
    }

    /**
     * Every option is present in the result; options never counted read as 0.
     */
    fun getShareActionFrequency(group1: Boolean): Map<ShareAppOptionItem, Int> {
        val result = mutableMapOf<ShareAppOptionItem, Int>()
        for (item in ShareAppOptionItem.entries) {
            // PreferenceStore takes the default first and the key second here; putInt likewise
            // takes the value first.
            result[item] = PreferenceStore.getInt(0, getShareChannelKey(item, group1))
        }
        return result

    }

    fun getShareUrl(
        scope: CoroutineScope,
        docId: String?,
        sourcePage: String?,
        shareData: ShareData? = null,
        appendix: String? = null,
        getShareUrlResp: (ShareUrls.ShareUrlResp) -> Unit = {}
    ) {
        scope.launch {
            ShareService.protobufService.getShareUrl(
                docId,
                sourcePage,
                shareData?.commentId,
                shareData?.replyId,
                appendix
            ).collect {
                // Only a Success carrying non-null data reaches the callback; errors and other
                // states are ignored.
                when (it) {
                    is ApiResponse.Success -> {
                        it.data?.let { resp -> getShareUrlResp(resp) }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    fun increaseShareActionFrequency(action: ShareAppOptionItem?) {
        if (action == null) {
            return
        }
        // Both key families are incremented by one on each call, so the two counters stay in step
        // for any action counted here.
        PreferenceStore.putInt(
            PreferenceStore.getInt(
                0,
                getShareChannelKey(action, true)
            ) + 1, getShareChannelKey(action, true)
        )
        PreferenceStore.putInt(
            PreferenceStore.getInt(
                0,
                getShareChannelKey(action, false)
            ) + 1, getShareChannelKey(action, false)
        )
    }

    fun saveBitmapToSystemForAndroidQ(bitmap: Bitmap, name: String, context: Context) {
        try {
            // Below Android Q nothing is saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver: ContentResolver = context.contentResolver
                val imageContentValues = ContentValues()
                // The image is stored as name plus ".jpg" under the Pictures directory, at JPEG
                // quality 100.
                imageContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg")
                imageContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                imageContentValues.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
                val imageUri: Uri? = resolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageContentValues)
                if (imageUri != null) {
                    // A null stream makes the !! throw, and the catch below takes it along with
                    // insert or write failures, logging the stack trace only.
                    val os: OutputStream? = resolver.openOutputStream(imageUri)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os!!)
                    os.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shareDoc(
        scope: CoroutineScope,
        docId: String,
        shareData: ShareData? = null,
        target: String? = null
    ) {
        scope.launch {
            // The reply flow is collected only to run the request; its values are discarded.
            ShareService.protobufService.shareDoc(
                docId,
                shareData?.sourcePage,
                shareData?.commentId,
                shareData?.replyId,
                target
            ).collect {

            }
        }
    }
}
