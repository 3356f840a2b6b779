/*
 * Click listener with three routes chosen by kind. Kind 0 calls
 * EnterEmailFragment.lookUpEmailOnClick with the input binding as target and the fragment as
 * extra. Kind 1 passes a sex offender point to the target MarkerListAdapter's detail handler. Any
 * other kind passes the target card view and the extra short-post card to
 * ReactionShortPostCardView.
 */
package com.renteto.feature.guide.login.fragments;

import app.ui.binding.ConstraintInputBinding;

import android.view.View;

import com.renteto.data.card.UGCShortPostCard;
import com.renteto.feature.map.MarkerListAdapter;
import com.renteto.feature.map.SexOffenderPoint;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;

public final class ReactionCardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ReactionCardClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EnterEmailFragment.lookUpEmailOnClick((ConstraintInputBinding) target, (EnterEmailFragment) extra, view);
                return;
            case 1:
                MarkerListAdapter.onSexOffenderDetailClick((MarkerListAdapter) target, (SexOffenderPoint) extra, view);
                return;
            default:
                ReactionShortPostCardView.handleOperationPostClick((ReactionShortPostCardView) target, (UGCShortPostCard) extra, view);
                return;
        }
    }
}
