/*
 * Holds the host's share and delete-result callbacks and performs the delete request for a post.
 * deletePost sends the request by post_id. On success it rebuilds the cached feed without the
 * deleted docid, reports the deletion and shows a toast; on failure it shows a snackbar. The feed
 * rebuilt is the community list for "com_post" and the post list otherwise. In both outcomes
 * deleteAction then receives the news and the success flag.
 */
package com.renteto.feature.videocreator.videomanagement.list

import com.renteto.feature.videocreator.R
import android.view.Gravity
import androidx.lifecycle.ViewModel
import com.google.android.material.snackbar.Snackbar
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.doc.DeleteVideoApi
import com.renteto.data.News
import com.renteto.feature.videocreator.videomanagement.UgcManagementViewModel
import com.renteto.feature.videocreator.videomanagement.VideoMgrTracker
import com.renteto.feature.videocreator.view.UgcSnackBar
import java.util.LinkedList
import com.renteto.infra.ui.AppSessionTracker

class ShortPostActionViewModel : ViewModel() {

    var shareAction: ((News) -> Unit)? = null
    var deleteAction: ((News, Boolean) -> Unit)? = null

    /**
     * Either callback may be null; sharePost and the delete result then do nothing for the host.
     */
    fun init(onShare: ((News) -> Unit)?, onDelete: ((News, Boolean) -> Unit)?) {
        shareAction = onShare
        deleteAction = onDelete
    }

    fun sharePost(news: News) {
        shareAction?.invoke(news)
    }

    fun deletePost(news: News?) {
        // These feeds are read from UgcManagementViewModel's class-level LiveData, so other
        // screens observing them see the trimmed list.
        val liveFeedForPost = UgcManagementViewModel.liveFeedForPost
        val liveFeedForCommunity = UgcManagementViewModel.liveFeedForCommunity
        val videoDocs = LinkedList<News>()
        val docidTemp = news?.docid

        // With null news or a null docid, no request is sent and deleteAction is never called.
        if (docidTemp != null) {
            DeleteVideoApi { api ->
                if (api.isSuccessful) {
                    // news is known non-null here because docidTemp was read from it.
                    if (news.cType == "com_post") {
                        val oldDocs = (liveFeedForCommunity?.value as VideoManagementFeed?)
                        (oldDocs?.documents ?: emptyList<News>()).filter { it.docid != docidTemp }.let {
                            videoDocs.addAll(it)
                        }
                        val moreToken = oldDocs?.moreToken
                        // The feed is replaced only when the LiveData exists and the old feed had
                        // a moreToken. Otherwise the cache is left as it was, even though the
                        // delete succeeded.
                        if (liveFeedForCommunity != null && moreToken != null) {
                            liveFeedForCommunity.value = VideoManagementFeed(videoDocs, moreToken)
                        }
                    } else {
                        val oldDocs = (liveFeedForPost?.value as VideoManagementFeed?)
                        (oldDocs?.documents ?: emptyList<News>()).filter { it.docid != docidTemp }.let {
                            videoDocs.addAll(it)
                        }
                        val moreToken = oldDocs?.moreToken
                        if (liveFeedForPost != null && moreToken != null) {
                            liveFeedForPost.value = VideoManagementFeed(videoDocs, moreToken)
                        }
                    }
                    VideoMgrTracker.reportUgcDeletePost(docidTemp)
                    showDeleteToast()
                } else {
                    SnackbarHelper.show(R.string.ud_failed)
                }
                // Called on both success and failure, so the host can react to either outcome.
                deleteAction?.invoke(news, api.isSuccessful)
            }.setParams(news.post_id).dispatch()
        }

    }

    private fun showDeleteToast() {
        // The toast is attached to the current activity's decor view; with no current activity,
        // nothing is shown.
        AppSessionTracker.InstanceHolder.instance.currentActivity?.window?.decorView?.let { rootView ->
            UgcSnackBar.make(R.layout.post_delete_toast, rootView, Snackbar.LENGTH_SHORT)
                ?.setMessage(R.string.delete_post_toast, null)
                ?.setCloseAction(null)
                ?.setGravity(Gravity.BOTTOM)
                ?.show()
        }
    }
}
