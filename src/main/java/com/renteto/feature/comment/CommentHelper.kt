/*
 * Pins or unpins a comment through the comment service, then refreshes whichever comment list the
 * calling activity hosts, logs an analytics event for pins only, and shows a success or error
 * snackbar. All of this runs in a coroutine launched on the activity's lifecycleScope, with a
 * separate lambda given as the error handler that shows the exception message.
 */
package com.renteto.feature.comment

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import androidx.lifecycle.lifecycleScope
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.CommentService
import com.renteto.data.GlobalDataCache
import com.renteto.feature.community.detail.CommunityDetailActivity
import com.renteto.feature.community.detail.NativeCommunityDetailFragment
import app.coroutine.CoroutineLauncher
import androidx.appcompat.app.AppCompatActivity

class CommentHelperKt private constructor() {
    companion object {
        @JvmStatic
        fun pinOrUnpinComment(activity: AppCompatActivity, docId: String, commentId: String, isPinned: Boolean) {
            CoroutineLauncher.launchWithErrorHandler(activity.lifecycleScope, { e: Exception ->
                SnackbarHelper.showError(e.message)
            }) {
                val response = CommentService.service.pinComment(docId, commentId, isPinned)
                // A code of 0 counts as success. Any other code shows the server's message and
                // skips the refresh, the tracking and the success snackbar.
                if (response.code == 0) {
                    // refresh list
                    if (activity is CommentListActivity) {
                        // Two hosts are recognised: the standalone list activity, whose fragment
                        // sits directly under its tag, and the community detail activity, where
                        // the list is nested in the detail fragment's child fragment manager. For
                        // any other activity, or if a fragment is missing or of another type,
                        // nothing is refreshed.
                        val f =
                            activity.supportFragmentManager.findFragmentByTag(CommentListActivity.FRAGMENT_COMMENT_LIST_TAG)
                        if (f is CommentListFragment) {
                            f.refresh()
                        }
                    } else if (activity is CommunityDetailActivity) {
                        val innerF =
                            activity.supportFragmentManager.findFragmentByTag("community_detail_fragment_tag")
                        if (innerF is NativeCommunityDetailFragment) {
                            val ff = innerF.childFragmentManager
                                .findFragmentByTag("community_detail_comment_list_fragment_tag")
                            if (ff is CommentListInFeedFragment) {
                                ff.refresh()
                            }
                        }
                    }
                    // Only pinning is tracked, not unpinning. media_id is added only when the
                    // global cache currently holds media info.
                    if (isPinned) {
                        val eventData = JsonObject()
                        eventData.addProperty("doc_id", docId)
                        if (GlobalDataCache.getInstance().mediaInfo != null) {
                            eventData.addProperty(
                                "media_id",
                                GlobalDataCache.getInstance().mediaInfo.mediaId
                            )
                        }
                        eventData.addProperty("comment_id", commentId)
                        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_PIN_COMMENT, eventData, 4)
                    }
                    // The message follows isPinned: the pin success string when true, the unpin
                    // success string when false.
                    SnackbarHelper.show(
                        AppContextHolder.appContext.getString(if (isPinned) R.string.channel_pin_success else R.string.channel_unpin_success),
                        null,
                        null
                    )
                } else {
                    SnackbarHelper.showError(response.message)
                }
            }
        }
    }
}
