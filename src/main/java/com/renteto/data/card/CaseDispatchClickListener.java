/*
 * A click listener that forwards a view click to one of three static handlers, picked by the
 * integer fixed at construction. The two stored arguments are cast to the types the chosen handler
 * expects, so callers must pass them in that handler's order. A mismatch surfaces as a
 * ClassCastException at click time, not at construction.
 */
package com.renteto.data.card;

import android.content.Context;
import android.view.View;

import com.renteto.feature.map.MarkerSexOffenderDetailVH;
import com.renteto.feature.map.SexOffenderPoint;
import com.renteto.feature.newslist.cardWidgets.HotTrendingNewsCardView;

import java.util.List;

public final class CaseDispatchClickListener implements View.OnClickListener {

    public final int caseId;

    public final Object firstArg;
    public final Object secondArg;

    public CaseDispatchClickListener(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.firstArg = first;
        this.secondArg = second;
    }


    // Dispatches the click to the handler selected by caseId

    @Override
    public final void onClick(View v) {
        switch(this.caseId) {
            case 0:
                FollowSuggestionAdapter.SuggestionViewHolder.closeSuggestion((FollowSuggestionAdapter)firstArg, (FollowSuggestion)secondArg, v);
                break;
            case 1:
                MarkerSexOffenderDetailVH.onSexOffenderDetailClick((Context)firstArg, (SexOffenderPoint)secondArg, v);
                break;
            // Any caseId other than 0 or 1, negatives included, reaches this handler.
            default:
                HotTrendingNewsCardView.onHotTrendingClick((HotTrendingNewsCardView)firstArg, (List)secondArg, v);
        }
    }
}
