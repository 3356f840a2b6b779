package comment

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.renteto.feature.comment.CommentListParams
import com.renteto.feature.comment.vh.CommentBar

/**
 * Comment screens the community detail page embeds without depending on the comment module;
 * CommentFunctionsImpl provides them.
 */
interface CommentFunctions {
    fun createCommentListInCommunityFragment(
        params: CommentListParams?,
        commentBar: CommentBar,
        needShare: Boolean,
        onLoadData: ((Int) -> Unit)?,
        onFirstPageLoadDone: ((ComposeView) -> Unit)?,
        onCommentScrollToTop: () -> Unit
    ): Fragment
}
