/*
 * Routes a click to one of several static handlers, chosen by an integer case id given at
 * construction. The stored target is cast to that handler's type and passed along with the clicked
 * view. Ids 0 to 6 each select one handler. Any other id treats the target as an AlertDialog and
 * cancels it.
 */
package com.renteto.feature.newsdetail.widget;

import android.app.AlertDialog;
import android.view.View;

import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleVerticalCardView;
import com.renteto.feature.newslist.dislike.fragment.DislikeReportFragment;
import com.renteto.feature.profile.v1.UnifiedProfileFragment;
import com.renteto.feature.settings.LoginHeaderFragment;
import com.renteto.feature.share.ShareImageDialogFragment;
import com.renteto.feature.videocreator.article.ShortPostDiscardPopupView;

public final class OnClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick. The target must be of the type that branch casts to, or the
     * click throws ClassCastException.
     */
    public final int caseId;
    public final Object target;

    /**
     * The target comes first, then the case id.
     */
    public OnClickDispatcher(Object target, int i) {
        this.caseId = i;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                FontPopupView.onMediumFontClick((FontPopupView) this.target, view);
                return;
            case 1:
                NewsModuleVerticalCardView.onSearchBarTapped((NewsModuleVerticalCardView) this.target, view);
                return;
            case 2:
                DislikeReportFragment.onReportClick((DislikeReportFragment) this.target, view);
                return;
            case 3:
                UnifiedProfileFragment.handleClick((UnifiedProfileFragment) this.target, view);
                return;
            case 4:
                LoginHeaderFragment.onLoginClick((LoginHeaderFragment) this.target, view);
                return;
            case 5:
                ShareImageDialogFragment.onSaveImageClick((ShareImageDialogFragment) this.target, view);
                return;
            case 6:
                ShortPostDiscardPopupView.onCancelClick((ShortPostDiscardPopupView) this.target, view);
                return;
            // Any id outside 0 to 6, negative ones included, lands here.
            default:
                ((AlertDialog) this.target).cancel();
                return;
        }
    }
}
