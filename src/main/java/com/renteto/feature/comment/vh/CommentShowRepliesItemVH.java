package com.renteto.feature.comment.vh;

import android.view.View;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.api.comment.CommentReplyApi;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentHelper;

import app.source.SourcePage;
import feed.adapter.BaseViewHolder;

/**
 * The "show more replies" row under a comment's replies. With a reply pager it loads the next
 * page in place; without one it opens the comment's reply list.
 */
public class CommentShowRepliesItemVH extends BaseViewHolder {

    public static final BaseViewHolder.ItemLayout<CommentShowRepliesItemVH> LAYOUT =
            new BaseViewHolder.ItemLayout<>(R.layout.item_comment_show_replies, CommentShowRepliesItemVH::new);
    public static final BaseViewHolder.ItemLayout<CommentShowRepliesItemVH> COMMUNITY_LAYOUT =
            new BaseViewHolder.ItemLayout<>(R.layout.item_community_comment_show_replies, CommentShowRepliesItemVH::new);

    private final TextView showRepliesText;
    private final View loadingView;
    private CommentHelper helper;
    private CommentReplyApi commentReplyApi;
    private Comment comment;

    public CommentShowRepliesItemVH(View itemView) {
        super(itemView);
        showRepliesText = itemView.findViewById(R.id.show_replies_text);
        loadingView = itemView.findViewById(R.id.show_replies_loading);
        itemView.setOnClickListener(v -> onClickShowReplies());
    }

    public void setHelper(CommentHelper helper) {
        this.helper = helper;
    }

    public void setCommentReplyApi(CommentReplyApi commentReplyApi) {
        this.commentReplyApi = commentReplyApi;
    }

    public void setData(Comment comment) {
        this.comment = comment;
        // A recycled row may carry the pager of its previous comment; bind sets it again when
        // this comment has one.
        commentReplyApi = null;
        showLoadingMoreReplies(comment);
    }

    /**
     * Shows the spinner while a page of replies is loading, else the count of replies not yet
     * listed.
     */
    public void showLoadingMoreReplies(Comment comment) {
        if (comment == null || comment != this.comment) {
            return;
        }
        loadingView.setVisibility(comment.isLoadingMoreReplies ? View.VISIBLE : View.GONE);
        showRepliesText.setVisibility(comment.isLoadingMoreReplies ? View.GONE : View.VISIBLE);
        int shown = comment.replies == null ? 0 : comment.replies.size();
        int left = Math.max(comment.reply_n - shown, 0);
        showRepliesText.setText(itemView.getResources().getQuantityString(R.plurals.comment_show_more_replies, left, left));
    }

    private void onClickShowReplies() {
        if (comment == null || comment.isLoadingMoreReplies) {
            return;
        }
        if (commentReplyApi != null) {
            comment.isLoadingMoreReplies = true;
            showLoadingMoreReplies(comment);
            commentReplyApi.dispatch();
        } else if (helper != null) {
            helper.launchCommentDetail(comment, SourcePage.DOC_COMMENT_DETAIL.sourceValue);
        }
    }
}
