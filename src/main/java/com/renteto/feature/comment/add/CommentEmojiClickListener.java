/*
 * Forwards a click, together with a stored string and three stored objects, to one of two static
 * handlers chosen by mode. Mode 0 goes to AddCommentBottomBar.onSecondEmojiClick, and any other
 * value goes to FeedCommentBigCardVH.onCommentClick.
 */
package com.renteto.feature.comment.add;

import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.newslist.vh.FeedCommentBigCardVH;

public final class CommentEmojiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final String text;
    public final Object arg;
    public final Object arg2;

    public CommentEmojiClickListener(int mode, String text, Object target, Object arg, Object arg2) {
        this.mode = mode;
        this.target = target;
        this.text = text;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0: {

                AddCommentBottomBar.onSecondEmojiClick((AddCommentBottomBar)target, text ,(AddCommentBottomBar.OnEmojiAddListener)arg ,(android.content.Context)arg2 ,view);

                return;
            }


            default: {

                // In this branch arg must be a String and arg2 a News, while text is passed
                // through without a cast in both branches.
                FeedCommentBigCardVH.onCommentClick((FeedCommentBigCardVH)target, text ,(java.lang.String)arg ,(News)arg2 ,view);

                return;
            }
        }
    }
}
