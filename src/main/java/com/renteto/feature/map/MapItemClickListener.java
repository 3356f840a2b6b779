/*
 * Forwards a view click to one of three static handlers picked by kind. Kind 0 goes to the safety
 * map search box handler, 1 to the hot trending card item handler, and any other value to the
 * spotlight learn-more handler. The target and item are stored untyped, so they must match the
 * kind or the casts in onClick throw ClassCastException.
 */
package com.renteto.feature.map;

import android.view.View;

import com.renteto.data.card.HotTrendingNewsItemCard;
import com.renteto.data.map.SpotlightDetail;
import com.renteto.feature.map.safety.SafetyDetailActionListener;
import com.renteto.feature.map.safety.vh.SpotlightViewHolder;
import com.renteto.feature.newslist.cardWidgets.HotTrendingNewsItemCardView;

public final class MapItemClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int kind;
    public final Object target;
    public final Object item;

    /**
     * Nothing here checks that index agrees with the types of target and item; a mismatch only
     * shows up on the first click.
     */
    public MapItemClickListener(int index, Object target, Object item) {
        this.kind = index;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SafetyMapActivity.onSearchBoxClick((SafetyMapActivity) this.target,
                        (PlaceListAdapter) this.item, view);
                break;
            case 1:
                HotTrendingNewsItemCardView.onItemClick((HotTrendingNewsItemCard) this.target,
                        (HotTrendingNewsItemCardView) this.item, view);
                break;
            default:
                SpotlightViewHolder.handleLearnMoreClick(
                        (SafetyDetailActionListener) this.target,
                        (SpotlightDetail) this.item, view);
        }

    }
}
