/*
 * Forwards a click with holder, news and position to a static onItemClick picked by clickType: 0
 * calls VideoCardItemVH's, any other value SummaryTopicItemVH's. The holder must match the view
 * holder type for its clickType, or the cast throws ClassCastException.
 */
package cards;

import com.renteto.data.News;

public final class VideoCardClickListener implements android.view.View.OnClickListener {

    public final feed.adapter.BaseViewHolder holder;
    public final News news;
    public final int position;
    public final int clickType;

    /**
     * Argument order is holder, news, position, clickType, the same as in NewsModuleClickListener
     * and NewsShareClickListener.
     */
    public VideoCardClickListener(feed.adapter.BaseViewHolder holder, News news, int position, int clickType) {
        this.clickType = clickType;
        this.holder = holder;
        this.news = news;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (clickType) {
        case 0: {
            Object obj = holder;
            com.renteto.feature.newslist.cardWidgets.videomodule.vh.VideoCardItemVH.onItemClick((com.renteto.feature.newslist.cardWidgets.videomodule.vh.VideoCardItemVH) obj, news, position, view);

            break;

        }

        default: {
            Object obj = holder;
            com.renteto.feature.newslist.cardWidgets.newsmodule.vh.SummaryTopicItemVH.onItemClick((com.renteto.feature.newslist.cardWidgets.newsmodule.vh.SummaryTopicItemVH) obj, news, position, view);

            break;

        }
        }
    }
}
