package com.renteto.feature.comment.reply;

import android.os.Bundle;

/**
 * The reply list opened from a comment card in a feed or a profile: it starts from the comment's
 * id (and the document's news when the card has it) rather than a loaded comment.
 */
public class QuickCommentReplyListFragment extends CommentReplyListFragment {

    public static QuickCommentReplyListFragment newInstance(Bundle args) {
        QuickCommentReplyListFragment fragment = new QuickCommentReplyListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
