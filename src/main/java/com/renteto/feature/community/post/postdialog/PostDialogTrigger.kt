package com.renteto.feature.community.post.postdialog

import androidx.appcompat.app.AlertDialog
import app.source.SourcePage
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.feature.community.CommunityConstants
import com.renteto.feature.community.CommunityTracker
import com.renteto.feature.community.item.postButtonClick
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.infra.ui.AppSessionTracker

/**
 * After a comment is sent, invites the reader to share it with the community as a post. The
 * invite needs a comment of at least the threshold length, is offered at most once a day, and
 * stops after the reader has turned it down three times.
 */
object PostDialogTrigger {

    private const val DEFAULT_THRESHOLD = 100
    private const val MAX_REJECT_COUNT = 3
    private const val SHOW_INTERVAL_MS = 24 * 3600 * 1000L

    @JvmStatic
    fun launchIfNeeded(ctype: String?, docId: String?, commentId: String?, title: String?, content: String?, imagePath: String?) {
        val text = content ?: return
        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity ?: return
        if (activity.isFinishing || text.length < PreferenceStore.getInt(DEFAULT_THRESHOLD, CommunityConstants.COMMUNITY_COMMENT_TO_POST_THRESHOLD)) {
            return
        }
        val rejectCount = PreferenceStore.getInt(0, CommunityConstants.COMMUNITY_COMMENT_TO_POST_DIALOG_REJECT_COUNT)
        val lastShown = PreferenceStore.getLong(0L, CommunityConstants.COMMUNITY_COMMENT_TO_POST_DIALOG_SHOW_TIME)
        if (rejectCount >= MAX_REJECT_COUNT || System.currentTimeMillis() - lastShown < SHOW_INTERVAL_MS) {
            return
        }
        PreferenceStore.putLong(System.currentTimeMillis(), CommunityConstants.COMMUNITY_COMMENT_TO_POST_DIALOG_SHOW_TIME)
        val imageCount = if (imagePath.isNullOrEmpty()) "0" else "1"
        CommunityTracker.reportCommentToPostDialogShow(docId ?: "", commentId ?: "", text.length.toString(), imageCount)
        AlertDialog.Builder(activity)
            .setMessage(R.string.invite_comments_tip)
            .setPositiveButton(R.string.post) { _, _ ->
                CommunityTracker.reportCommentToPostButtonClick(docId ?: "", commentId ?: "", text.length.toString(), imageCount, "post")
                val draft = UgcCommunityPostDraft(
                    VideoUtils.genVideoDraftId(), title ?: "", text, "", "", null,
                    if (imagePath.isNullOrEmpty()) null else listOf(imagePath), null, null, null, null, docId,
                    source = CommunityConstants.COMMUNITY_POST_SOURCE_COMMENT_TO_POST
                )
                postButtonClick(activity, null, CommunityConstants.COMMUNITY_POST_SOURCE_COMMENT_TO_POST, SourcePage.COMMUNITY_POST, draft)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                CommunityTracker.reportCommentToPostButtonClick(docId ?: "", commentId ?: "", text.length.toString(), imageCount, "cancel")
                PreferenceStore.putInt(rejectCount + 1, CommunityConstants.COMMUNITY_COMMENT_TO_POST_DIALOG_REJECT_COUNT)
            }
            .show()
    }
}
