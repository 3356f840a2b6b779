/*
 * Implements CommentFunctions by passing each argument unchanged to
 * CommentListInFeedFragment.newInstance and returning the resulting fragment.
 */
package com.renteto.feature.comment

import androidx.annotation.Keep
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.renteto.feature.comment.vh.CommentBar
import comment.CommentFunctions

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
class CommentFunctionsImpl : CommentFunctions {

    override fun createCommentListInCommunityFragment(
        params: CommentListParams?,
        commentBar: CommentBar,
        needShare: Boolean,
        updateComment: ((Int) -> Unit)?,
        renderFeedCard: ((ComposeView) -> Unit)?,
        scrollToCommentBegin: () -> Unit
    ): Fragment {
        return CommentListInFeedFragment.newInstance(
            params = params,
            commentBar = commentBar,
            needShare = needShare,
            updateComment = updateComment,
            renderFeedCard = renderFeedCard,
            scrollToCommentBegin = scrollToCommentBegin
        )
    }
}
