/*
 * Click router of the same shape as DispatchClickListener: an integer kind, fixed at construction,
 * picks which handler receives the untyped target and the clicked view. Kinds 0 to 9 each have
 * their own branch, and every other value goes to the default branch. The target's runtime class
 * must match the branch's cast, or the click throws ClassCastException.
 */
package app.glide;

import android.view.View;
import android.view.ViewGroup;

import com.renteto.feature.comment.reply.QuickCommentReplyListFragment;
import com.renteto.feature.devmode.ui.misc.Cache3rdWebsiteActivity;
import com.renteto.feature.guide.login.fragments.ContinueEmailLoginFragment;
import com.renteto.feature.map.MapNotificationPopupVH;
import com.renteto.feature.newsdetail.FontSettingActivity;
import com.renteto.feature.newslist.RecyclerListFragment;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleCardView;
import com.renteto.feature.settings.privacy.PrivacyActivity;
import com.renteto.feature.video.fullscreen.FullscreenStreamPlayerView;
import com.renteto.feature.videocreator.record.RecordFragment;
import com.renteto.infra.image.PickImageActivity;

public final class ViewClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 9 reaches the default case.
     */
    public final int kind;
    /**
     * Receiver of the chosen handler; it is cast inside onClick according to the kind.
     */
    public final Object target;


    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                int requestCode = PickImageActivity.REQUEST_CODE;
                ((PickImageActivity) target).handleOptionClick();
                break;
            case 1:
                QuickCommentReplyListFragment.onReplyBarClick((QuickCommentReplyListFragment) target, view);
                break;
            case 2:
                Cache3rdWebsiteActivity.onGetUrlClicked((Cache3rdWebsiteActivity) target, view);
                break;
            case 3:
                // Kind 3 casts the target to ViewGroup, not to the fragment class, so for this
                // kind the target must be a view group.
                ContinueEmailLoginFragment.onHideEmailLoginClick((ViewGroup) target, view);
                break;
            case 4:
                MapNotificationPopupVH.onRadius5Clicked((MapNotificationPopupVH) target, view);
                break;
            case 5:
                FontSettingActivity.onAlternatePreviewClick((FontSettingActivity) target, view);
                break;
            case 6:
                RecyclerListFragment.runEmptyTipLocationClick((RecyclerListFragment) target, view);
                break;
            case 7:
                NewsModuleCardView.onViewMoreClicked((NewsModuleCardView) target, view);
                break;
            case 8:
                PrivacyActivity.onPrivacyItemClick((PrivacyActivity) target, view);
                break;
            case 9:
                FullscreenStreamPlayerView.onShareClicked((FullscreenStreamPlayerView) target, view);
                break;
            // Kind 10 and every value outside 0 to 9, such as -1, treat the target as a
            // RecordFragment.
            default:
                RecordFragment.onAlbumClick((RecordFragment) target, view);
                break;
        }
    }
}
