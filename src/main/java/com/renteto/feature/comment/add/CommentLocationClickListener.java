/*
 * Routes a click to one of three static handlers by mode, passing the stored target, the stored
 * arg and the view. Modes 0 and 1 each have a case, and any other value uses the default.
 */
package com.renteto.feature.comment.add;

import android.view.View;

import app.weather.Location2;
import com.renteto.feature.newslist.dislike.fragment.DislikeReportFragment;
import com.renteto.feature.search.location.FollowedLocationVH;
import com.renteto.feature.search.location.LocationPickerCallback;

public final class CommentLocationClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public CommentLocationClickListener(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0: {

                AddCommentFullScreenActivity.onNormalImagePreviewClick((AddCommentFullScreenActivity) target, (java.lang.String) arg, view);

                return;
            }

            case 1: {

                DislikeReportFragment.onNiaClick((DislikeReportFragment) target, (java.lang.String) arg, view);

                return;
            }


            default: {

                // Here the stored values are passed swapped: arg must be the
                // LocationPickerCallback and target the Location2, the opposite of the
                // target-then-argument order used in modes 0 and 1.
                FollowedLocationVH.onRemoveClick((LocationPickerCallback) arg, (Location2) target, view);

                return;
            }
        }
    }
}
