/*
 * Forwards a click with holder, news item n and position to a static handler picked by clickType:
 * 0 goes to ShortPostCardItemVH.onCardClick, every other value to
 * NewsModuleVerticalItemVH.onFeedbackClick, each casting holder to its own view holder type.
 */
package cards;

import com.renteto.data.News;

public final class NewsModuleClickListener implements android.view.View.OnClickListener {

    public final feed.adapter.BaseViewHolder holder;
    public final News n;
    public final int position;
    public final int clickType;


    public NewsModuleClickListener(feed.adapter.BaseViewHolder holder, News n, int position, int clickType) {
        this.clickType = clickType;
        this.holder = holder;
        this.n = n;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (clickType) {
        // Listed first, default still matches only values other than 0, since case order does not
        // change which label a switch picks.
        default: {
            Object obj = holder;
            com.renteto.feature.newslist.cardWidgets.newsmodule.vh.NewsModuleVerticalItemVH.onFeedbackClick((com.renteto.feature.newslist.cardWidgets.newsmodule.vh.NewsModuleVerticalItemVH) obj, n, position, view);

            break;

        }

        case 0: {
            Object obj = holder;
            com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShortPostCardItemVH.onCardClick((com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShortPostCardItemVH) obj, n, position, view);

            break;

        }
        }
    }
}
