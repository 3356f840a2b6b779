/*
 * Forwards a click with three stored arguments, going to AddCommentBottomBar.onFirstEmojiClick for
 * mode 0 and to OBTopicWrapLabelLayout.dispatchTopicClick for any other mode. The target field is
 * typed ViewGroup, so the constructor accepts only ViewGroup instances, and each branch's cast
 * then narrows it further.
 */
package com.renteto.feature.comment.add;

import android.view.View;
import android.view.ViewGroup;

import com.renteto.data.account.InterestInfoV1;
import com.renteto.feature.guide.v1.OBTopicWrapLabelLayout;

public final class CommentLabelClickListener implements View.OnClickListener {
    public final int mode;
    public final ViewGroup target;
    public final Object arg;
    public final Object arg2;
    public final Object arg3;

    public CommentLabelClickListener(ViewGroup target, Object arg, Object arg2, Object arg3, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0: {

                AddCommentBottomBar.onFirstEmojiClick((AddCommentBottomBar)target, (java.lang.String)arg ,(AddCommentBottomBar.OnEmojiAddListener)arg2 ,(android.content.Context)arg3 ,view);

                return;
            }


            default: {

                // In this branch arg holds the InterestInfoV1, arg2 must be a TextView and arg3
                // may be any View.
                OBTopicWrapLabelLayout.dispatchTopicClick((OBTopicWrapLabelLayout)target, (InterestInfoV1)arg ,(android.widget.TextView)arg2 ,(android.view.View)arg3 ,view);

                return;
            }
        }
    }
}
