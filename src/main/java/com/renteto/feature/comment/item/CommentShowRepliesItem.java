/*
 * Builds the show-replies row under a parent comment. The constructor prepares a paged
 * CommentReplyApi only when a ContentCommentModel is given and the parent already has at least one
 * reply. bind later hands the helper, the parent comment and that API to the view holder, and it
 * remembers the holder. When the API callback fires, the model processes the replies, the parent's
 * loading flag is cleared, and the last bound holder, if there is one, refreshes its loading-more
 * display.
 */
package com.renteto.feature.comment.item;

import app.source.SourcePage;

import com.renteto.api.comment.CommentReplyApi;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentHelper;
import com.renteto.feature.comment.vh.CommentShowRepliesItemVH;
import com.renteto.feature.content.model.ContentCommentModel;

import ui.recycler.DiffItem;
import ui.recycler.ItemCreator;
import ui.recycler.ListItem2;

import java.util.Objects;

public class CommentShowRepliesItem implements ListItem2<CommentShowRepliesItemVH>, DiffItem {
    private Comment comment;
    private CommentHelper helper;
    private CommentReplyApi commentReplyApi;
    /**
     * Holds the last holder bound to this item and is read by the reply callback. It stays null
     * until the first bind, and until then the callback skips the UI refresh.
     */
    private CommentShowRepliesItemVH viewHolder;
    private ItemCreator<? extends CommentShowRepliesItemVH> type = CommentShowRepliesItemVH.LAYOUT;

    @Override
    public void bind(CommentShowRepliesItemVH viewHolder, int position) {
        this.viewHolder = viewHolder;
        viewHolder.setHelper(helper);
        viewHolder.setData(comment);
        // This is skipped when the constructor created no API, for example when the parent had no
        // replies.
        if (commentReplyApi != null) {
            viewHolder.setCommentReplyApi(commentReplyApi);
        }
    }

    public CommentShowRepliesItem(Comment parentComment, CommentHelper helper, final ContentCommentModel contentCommentModel) {
        this.comment = parentComment;
        this.helper = helper;
        // All four checks must pass. A null model, a null parent, null replies or an empty replies
        // list leaves commentReplyApi null.
        if (contentCommentModel != null && parentComment != null && parentComment.replies != null && !parentComment.replies.isEmpty()) {
            commentReplyApi = new CommentReplyApi(api -> {
                CommentReplyApi commentReplyApi = (CommentReplyApi)api;
                contentCommentModel.dealCommentReplyModel(parentComment.id, commentReplyApi, false);
                // The flag is cleared before the holder refresh below, so the holder reads the
                // finished state from the parent comment.
                parentComment.isLoadingMoreReplies = false;
                if (viewHolder != null) {
                    viewHolder.showLoadingMoreReplies(parentComment);
                }
            }, helper);
            // Scopes the query to this parent's id and tags it with the comment-detail source page
            // value.
            commentReplyApi.setQueryParameters(parentComment.id, SourcePage.DOC_COMMENT_DETAIL.sourceValue);
            // Paging resumes after the comment id that the model finds for this parent.
            commentReplyApi.setAfterQueryParameters(contentCommentModel.findLoadMoreCommentId(parentComment));
            commentReplyApi.setPagedParams(10);
            commentReplyApi.setHotAndTop(parentComment.isHot, parentComment.isTop);
        }
    }

    @Override
    public ItemCreator<? extends CommentShowRepliesItemVH> getType() {
        return type;
    }

    @Override
    public boolean isSameContent(DiffItem other) {
        // Always reports different content, so the row is never treated as unchanged by content
        // comparison.
        return false;
    }

    @Override
    public boolean isSameItem(DiffItem other) {
        // Rows count as the same item only when they belong to the same parent comment.
        return (other instanceof CommentShowRepliesItem) && Objects.equals(comment.id, ((CommentShowRepliesItem) other).comment.id);
    }

    /**
     * Unlike CommentItem.setType, this setter returns nothing and cannot be chained.
     */
    public void setType(ItemCreator<? extends CommentShowRepliesItemVH> type) {
        this.type = type;
    }
}
