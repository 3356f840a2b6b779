/*
 * Sends a view click to one of nine static handlers, chosen by the integer type fixed at
 * construction. Unlike the dispatcher with a payload, each handler here gets only the stored
 * target, cast to that handler's owner type, plus the clicked view. Callers must pair each type
 * with a target of the matching class, because the cast happens only on click.
 */
package com.renteto.feature.audio.ui.content;

import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.comment.add.AddCommentFullScreenActivity;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.newsdetail.widget.DialogPermissionFullScreenDialogFragment;
import com.renteto.feature.newslist.dislike.fragment.ConfirmSubmitBottomSheetDialogFragment;
import com.renteto.feature.share.ShareImageDialogFragment;
import com.renteto.feature.video.hashtag.VideoHashTagLandingFragment;
import com.renteto.feature.videocreator.location.SearchPlacesFragment;

// Shared click listener; the type selects which handler receives the target.
public final class ContentClickRouter implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Arguments come as target first and type second, which is the reverse of
     * ContentClickDispatcher's constructor order.
     */
    public ContentClickRouter(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                // For type 0 the target is a News item rather than a screen or holder object.
                PodcastDetailViewHolder.togglePlayOnClick((News)this.target, view);
                break;
            }
            case 1: {
                AddCommentFullScreenActivity.onSendButtonClick((AddCommentFullScreenActivity)this.target, view);
                break;
            }
            case 2: {
                HomeChannelFragment.onNiaEntryClick((HomeChannelFragment)this.target, view);
                break;
            }
            case 3: {
                SafetyMapActivity.onGpsButtonClick((SafetyMapActivity)this.target, view);
                break;
            }
            case 4: {
                DialogPermissionFullScreenDialogFragment.onSkipClick((DialogPermissionFullScreenDialogFragment)this.target, view);
                break;
            }
            case 5: {
                ConfirmSubmitBottomSheetDialogFragment.onSubmitClick((ConfirmSubmitBottomSheetDialogFragment)this.target, view);
                break;
            }
            case 6: {
                ShareImageDialogFragment.onFacebookClick((ShareImageDialogFragment)this.target, view);
                break;
            }
            case 7: {
                VideoHashTagLandingFragment.onHashTagClick((VideoHashTagLandingFragment)this.target, view);
                break;
            }
            // Every type outside 0 to 7 ends up here. For example, a type of 8, or an out-of-range
            // 12, both cast the target to SearchPlacesFragment.
            default: {
                SearchPlacesFragment.onPlaceClick((SearchPlacesFragment)this.target, view);
                break;
            }
        }
    }
}
