/*
 * Routes a click to one of five static handlers, chosen by kind. Each handler gets the stored
 * target and payload, cast to the types it expects, followed by the clicked view. A listener keeps
 * one fixed kind, so the caller must give a target and payload whose types match that kind. If
 * they don't match, the cast throws ClassCastException when the view is clicked, not when the
 * listener is built.
 */
package com.renteto.feature.home.tab.inbox.message.vh;

import android.view.View;
import android.widget.ImageView;

import com.renteto.data.Message;
import com.renteto.feature.newslist.dislike.FeedbackFragment;
import com.renteto.feature.profile.v1.EditProfileActivity;
import com.renteto.feature.videocreator.post.api.RepostInfo;
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar;
import com.almevia.android.ads.internal.rendering.fullscreen.PlayableInterstitialV2Delegate;

public final class MessageActionClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs; any unknown value takes the last one.
    public final int kind;
    /**
     * The target is a view holder, fragment, activity, bar or delegate depending on kind. It is
     * typed as Object so one class can serve every kind.
     */
    public final Object target;
    public final Object payload;

    public MessageActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 passes the payload first and the target second.
                MessageGeneralAnnouncementVH.onItemClick((Message) payload, (MessageGeneralAnnouncementVH) target, view);
                return;
            case 1:
                FeedbackFragment.onRepostClicked((FeedbackFragment) target, (RepostInfo) payload, view);
                return;
            case 2:
                EditProfileActivity.selectNonBinaryGender((EditProfileActivity) target, (androidx.appcompat.app.b_2) payload, view);
                return;
            case 3:
                NewsCardEmojiBottomBar.handleMainClick((NewsCardEmojiBottomBar) target, (touch.MotionEventListener) payload, view);
                return;
            default:
                {
                    // Kind 4 and any other unlisted value read the payload as an ImageView, so a
                    // non-ImageView payload fails here on click.
                    ImageView emojiView = (ImageView) payload;
                    PlayableInterstitialV2Delegate.onIconClicked((PlayableInterstitialV2Delegate) target, emojiView, view);
                    return;
                }
        }
    }
}
