/*
 * Static helpers for the video stream feature. They convert a location model, delete a user's
 * video, and limit the swipe education animation to once per 24 hours using a stored timestamp.
 * deleteVideo takes a snapshot of the shared management feed before sending the request. On
 * success it rebuilds that list without the deleted item, posts it back, closes the stream
 * activity if it is on top, and reports the deletion.
 */
package com.renteto.feature.video.stream

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.doc.DeleteVideoApi
import com.renteto.data.News
import com.renteto.data.video.PickedLocation
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.videomanagement.UgcManagementViewModel
import com.renteto.feature.videocreator.videomanagement.VideoMgrTracker
import com.renteto.feature.videocreator.videomanagement.list.VideoManagementFeed
import com.renteto.infra.ui.AppSessionTracker
import java.text.ParseException
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * The private constructor prevents instances, so only the companion's static members are used.
 */
class VideoStreamUtils private constructor() {
    companion object {
        @JvmStatic
        fun convertVideoLocationToPickedLocation(videoLocation: VideoLocation): PickedLocation {
            val pickedLocation = PickedLocation()
            pickedLocation.id = videoLocation.id
            pickedLocation.name = videoLocation.name
            pickedLocation.displayName = videoLocation.name
            pickedLocation.address = videoLocation.address
            // Joins latitude and longitude with a comma, so lat 1.5 and lng 2.0 give "1.5,2.0".
            pickedLocation.coordinate = "${videoLocation.lat},${videoLocation.lng}"
            pickedLocation.type = videoLocation.type
            return pickedLocation
        }

        @JvmStatic
        fun deleteVideo(news: News) {
            val finishLiveData = UgcManagementViewModel.liveFeedForVideo
            val videoFeed = finishLiveData?.value
            // This snapshot is taken before the request, so the callback filters these documents,
            // not whatever the feed holds when the response arrives.
            val originalData = if (videoFeed is VideoManagementFeed) {
                videoFeed.documents
            } else {
                null
            }
            val filteredData = LinkedList<News>()
            val api = DeleteVideoApi { api ->
                if (api.isSuccessful) {
                    if (originalData != null) {
                        // Copies every document whose docid differs from the deleted one, which
                        // drops all entries that match it.
                        var i = 0
                        val length = originalData.size
                        while (i < length) {
                            if (originalData[i].docid != news.docid) {
                                filteredData.add(originalData[i])
                            }
                            i++
                        }
                    }

                    // The more-token is read from the feed's value at callback time. The filtered
                    // feed is posted only when that token is non-null, otherwise the LiveData is
                    // left as it was.
                    val data = finishLiveData?.value
                    val moreToken = if (data is VideoManagementFeed) {
                        data.moreToken
                    } else {
                        null
                    }
                    if (moreToken != null) {
                        finishLiveData?.postValue(VideoManagementFeed(filteredData, moreToken))
                    }

                    // If the stream screen is on top, it returns RESULT_OK with is_video_updated
                    // set so its caller knows to refresh, then it closes.
                    val top = AppSessionTracker.InstanceHolder.instance.currentActivity
                    if (top is VideoStreamActivity) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("is_video_updated", true)
                        top.setResult(Activity.RESULT_OK, resultIntent)
                        top.finish()
                    }
                    VideoMgrTracker.reportUgcDeletePost(news.docid)
                } else {
                    // On failure only a snackbar is shown, and the feed and the activity are left
                    // unchanged.
                    SnackbarHelper.show(R.string.ugc_mgr_delete_failed)
                }
            }
            // The request is keyed by post_id, while the local filtering above matches on docid.
            api.setParams(news.post_id).dispatch()
        }

        @JvmStatic
        fun isShowVideoSwipeAnim(): Boolean {
            val key = "video_education_anim_last_shown"
            // A stored value of 0 means the animation was never shown. The first call stores the
            // current time and returns true.
            val lastShownTimestamp = PreferenceStore.getLong(0L, key)
            val currentTimeStamp = System.currentTimeMillis()
            if (lastShownTimestamp == 0L) {
                PreferenceStore.putLong(currentTimeStamp, key)
                return true
            }

            try {
                // Uses the absolute difference so a clock set backwards still counts, and it
                // truncates to whole hours. For example, 23h59m gives 23 and returns false, while
                // 24h gives 24 and shows the animation again.
                val diff = TimeUnit.HOURS.convert(
                    kotlin.math.abs(currentTimeStamp - lastShownTimestamp),
                    TimeUnit.MILLISECONDS
                )
                if (diff.toInt() < 24) {
                    return false
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                return false
            }

            // The timestamp is refreshed only when returning true, so the 24-hour window always
            // counts from the last time the animation was shown.
            PreferenceStore.putLong(currentTimeStamp, key)
            return true
        }
    }
}
