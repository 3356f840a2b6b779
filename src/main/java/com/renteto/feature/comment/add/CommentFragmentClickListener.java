/*
 * Sends a click to one of eight static handlers chosen by the constructor's mode, and each handler
 * gets the stored target and the clicked view. Cases 0 to 6 are explicit, and any other value,
 * negatives included, falls to the default branch.
 */
package com.renteto.feature.comment.add;

import android.view.View;

import com.renteto.feature.comment.vh.CommentItemVH;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.newsdetail.widget.FontPopupView;
import com.renteto.feature.newslist.dislike.fragment.DislikeReportFragment;
import com.renteto.feature.share.ShareImageDialogFragment;
import com.renteto.feature.videocreator.record.RecordFragment;

public final class CommentFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public CommentFragmentClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        // Mode is final and set once, so each listener instance always runs the same branch.
        switch (mode) {

            case 0: {

                AddCommentFullScreenActivity.onNormalImageDeleteClick((AddCommentFullScreenActivity) target, view);

                return;
            }

            case 1: {

                // Mode 1 takes any android.app.Dialog as target rather than an activity or
                // fragment, so the dialog object itself is what gets stored.
                CommentItemVH.dismissDialog((android.app.Dialog) target, view);

                return;
            }

            case 2: {

                HomeChannelFragment.onCreateBtnTapped((HomeChannelFragment) target, view);

                return;
            }

            case 3: {

                SafetyMapActivity.onViewClick((SafetyMapActivity) target, view);

                return;
            }

            case 4: {

                FontPopupView.onEnormousFontClick((FontPopupView) target, view);

                return;
            }

            case 5: {

                DislikeReportFragment.onSaveClick((DislikeReportFragment) target, view);

                return;
            }

            case 6: {

                ShareImageDialogFragment.onTelegramClick((ShareImageDialogFragment) target, view);

                return;
            }


            // Modes 7 and above and all negative modes arrive here, so target must be a
            // RecordFragment for each of them or the cast throws ClassCastException.
            default: {

                RecordFragment.onCloseClick((RecordFragment) target, view);

                return;
            }
        }
    }
}
