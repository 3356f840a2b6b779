/*
 * Forwards a click with three stored arguments, going to AddCommentBottomBar.onThirdEmojiClick for
 * mode 0 or to OBTopicWrapLabelLayout.dispatchIconTopicClick for mode 1. Unlike the other
 * listeners here, the switch has no default, so any other mode makes the click a no-op and nothing
 * is cast.
 */
package com.renteto.feature.comment.add;

import android.view.View;

import com.renteto.data.account.InterestInfoV1;
import com.renteto.feature.guide.v1.OBTopicWrapLabelLayout;

public final class CommentTopicClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;
    public final Object arg2;
    public final Object arg3;

    public CommentTopicClickListener(Object target, Object arg, Object arg2, Object arg3, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void onClick(View view) {

        // Modes 0 and 1 are explicit; OBTopicWrapLabelLayout builds the only mode (1). The reply
        // mode of the feed comment card is built by no caller.
        switch (mode) {

            case 0: {

                AddCommentBottomBar.onThirdEmojiClick((AddCommentBottomBar)target, (java.lang.String)arg ,(AddCommentBottomBar.OnEmojiAddListener)arg2 ,(android.content.Context)arg3 ,view);

                return;
            }

            case 1: {

                // In this branch arg2 must be a TextView and arg3 a View, the same order that
                // dispatchTopicClick uses in CommentLabelClickListener.
                OBTopicWrapLabelLayout.dispatchIconTopicClick((OBTopicWrapLabelLayout)target, (InterestInfoV1)arg ,(android.widget.TextView)arg2 ,(android.view.View)arg3 ,view);

                return;
            }
        }
    }
}
