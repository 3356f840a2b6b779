/*
 * Adapts two callbacks to Kotlin's Function1, choosing by the kind passed to the constructor. Kind
 * 0 forwards a clicked journalist bottom-sheet item, together with the bound item and a wrapped
 * function, to JournalistBottomSheetKt. Any other kind treats the argument as the clicked View and
 * forwards it, with a badge and a profile header fragment, to onCertificateBadgeClicked.
 */
package com.renteto.feature.newslist;

import android.view.View;

import com.renteto.feature.content.social.bean.CertificatedBadge;
import com.renteto.feature.newsdetail.viewmodel.JournalistBottomSheetItem;
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment;

import kotlin.jvm.functions.Function1;

public final class ProfileActionFunction implements Function1 {

    public final int kind;

    public final Object first;

    public final Object second;

    public ProfileActionFunction(int kind, Object first, Object second) {

        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The return value is the one the chosen handler returns.
     */
    @Override
    public final Object invoke(Object arg) {

        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0: {
                // For kind 0, first must be a Function1 and second the item bound when the
                // listener was made; the argument is the item that was clicked.
                JournalistBottomSheetItem boundItem = (JournalistBottomSheetItem) second;
                JournalistBottomSheetItem clickedItem = (JournalistBottomSheetItem) arg;
                return JournalistBottomSheetKt.dispatchItemClickWithItem((Function1) first, boundItem, clickedItem);
            }
            // For any other kind, first must be a CertificatedBadge and second the fragment;
            // otherwise the casts throw.
            default: {
                CertificatedBadge badge = (CertificatedBadge) first;
                UnifiedProfileHeaderFragment fragment = (UnifiedProfileHeaderFragment) second;
                View view = (View) arg;
                return UnifiedProfileHeaderFragment.onCertificateBadgeClicked(badge, fragment, view);
            }
        }
    }
}
