/*
 * Routes a view click to one of five static handlers, chosen by the mode fixed at construction,
 * and hands each handler the stored target, the stored arg and the clicked view. The fields are
 * final, so an instance always makes the same call.
 */
package com.renteto.feature.comment.add;

import android.view.View;

import app.weather.Location2;
import com.renteto.feature.devmode.ui.gotoanywhere.GotoAnywhereActivity;
import com.renteto.feature.newslist.cardWidgets.InfeedCardView2;
import com.renteto.feature.search.location.LocationPickerCallback;
import com.renteto.feature.search.location.PrimaryLocationVH;
import com.renteto.feature.settings.notification.ManagePushActivity;

public final class CommentActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public CommentActionClickListener(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0: {

                AddCommentActivity.openImagePreview((AddCommentActivity)target, (java.lang.String)arg ,view);

                return;
            }

            case 1: {

                InfeedCardView2.onSearchQueryClicked((InfeedCardView2)target, (com.renteto.data.ContentQueryList.ContentQuery)arg ,view);

                return;
            }

            case 2: {

                // Mode 2 casts target to LocationPickerCallback rather than to PrimaryLocationVH,
                // so the callback goes in target and a Location2 goes in arg.
                PrimaryLocationVH.onViewClick((LocationPickerCallback)target, (Location2)arg ,view);

                return;
            }

            case 3: {

                ManagePushActivity.onPushOptionClick((ManagePushActivity)target, (android.widget.CheckedTextView)arg ,view);

                return;
            }


            // Every mode other than 0 to 3 lands here, negative values included, and a target that
            // is not a GotoAnywhereActivity then fails the cast with ClassCastException.
            default: {

                GotoAnywhereActivity.onGoButtonClick((GotoAnywhereActivity)target, (android.widget.EditText)arg ,view);

                return;
            }
        }
    }
}
