package com.renteto.feature.comment.add;

import android.view.View;

import com.renteto.data.News;
import com.renteto.data.account.InterestInfoV1;
import com.renteto.feature.guide.v1.OBTopicWrapLabelLayout;
import com.renteto.feature.newslist.vh.FeedCommentBigCardVH;

/**
 * Four-value click dispatcher; mode is the last constructor argument.
 */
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

        // Modes 0 and 1 are explicit; any other value is the reply case, where arg and arg2 must
        // both be strings.
        switch (mode) {

            case 0: {

                AddCommentBottomBar.onThirdEmojiClick((AddCommentBottomBar)target, (java.lang.String)arg ,(AddCommentBottomBar.OnEmojiAddListener)arg2 ,(android.content.Context)arg3 ,view);

                return;
            }

            case 1: {

                OBTopicWrapLabelLayout.dispatchIconTopicClick((OBTopicWrapLabelLayout)target, (InterestInfoV1)arg ,(android.widget.TextView)arg2 ,(android.view.View)arg3 ,view);

                return;
            }


            default: {

                FeedCommentBigCardVH.onReplyClick((FeedCommentBigCardVH)target, (java.lang.String)arg ,(java.lang.String)arg2 ,(News)arg3 ,view);

                return;
            }
        }
    }
}
