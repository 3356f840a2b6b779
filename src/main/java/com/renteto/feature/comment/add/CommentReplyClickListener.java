/*
 * Routes a click to one of seven static handlers chosen by the mode set at construction, passing
 * the stored target, one stored argument and the view. Cases 0 to 5 are explicit, and any other
 * mode runs the default.
 */
package com.renteto.feature.comment.add;

import android.view.View;

import com.renteto.data.News;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.reply.QuickCommentReplyListFragment;
import com.renteto.feature.home.tab.inbox.message.vh.MessageReplyVH;
import com.renteto.feature.map.GLocation;
import com.renteto.feature.map.PlaceListAdapter;
import com.renteto.feature.newslist.dislike.FeedbackFragment;
import com.renteto.feature.newslist.vh.FeedCommentBigCardVH;
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar;

public final class CommentReplyClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public CommentReplyClickListener(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0: {

                // Modes 0 and 2 both expect a Context in arg while mode 4 expects a View, so the
                // same slot holds different kinds of object depending on the mode.
                AddCommentBottomBar.onActionClick((AddCommentBottomBar)target, (android.content.Context)arg ,view);

                return;
            }

            case 1: {

                QuickCommentReplyListFragment.onCommentClick((QuickCommentReplyListFragment)target, (Comment)arg ,view);

                return;
            }

            case 2: {

                MessageReplyVH.onAvatarClick((MessageReplyVH)target, (android.content.Context)arg ,view);

                return;
            }

            case 3: {

                PlaceListAdapter.onLocationClick((PlaceListAdapter)target, (GLocation)arg ,view);

                return;
            }

            case 4: {

                FeedbackFragment.onSaveClicked((FeedbackFragment)target, (android.view.View)arg ,view);

                return;
            }

            case 5: {

                FeedCommentBigCardVH.onAuthorClick((FeedCommentBigCardVH)target, (News)arg ,view);

                return;
            }


            default: {

                // The default reverses the usual order, so target must be the News and arg the
                // NewsCardEmojiBottomBar. Any unmatched mode, negatives included, ends here with
                // those casts.
                NewsCardEmojiBottomBar.showEmojiDetailOnTap((com.renteto.data.News)target, (com.renteto.feature.widgets.card.NewsCardEmojiBottomBar)arg ,view);

                return;
            }
        }
    }
}
