/*
 * Dispatches a click to an onItemClick handler picked by clickType, passing the held view holder,
 * News item and position along with the clicked view: 0 goes to ShareVideoCardItemVH, any other
 * value to HorizontalNewsModuleItemVH.
 */
package cards;

import com.renteto.data.News;

public final class NewsShareClickListener implements android.view.View.OnClickListener {

    public final feed.adapter.BaseViewHolder holder;
    public final News n;
    public final int position;
    public final int clickType;


    public NewsShareClickListener(feed.adapter.BaseViewHolder holder, News n, int position, int clickType) {
        this.clickType = clickType;
        this.holder = holder;
        this.n = n;
        this.position = position;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(android.view.View view) {
        switch (clickType) {
       case 0: {
            // These locals shadow the fields of the same name and hold the same values, read once
            // per click.
            feed.adapter.BaseViewHolder holder = this.holder;
            News n = this.n;

            int position = this.position;
            com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShareVideoCardItemVH.onItemClick((com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShareVideoCardItemVH) holder, n, position, view);

            break;

        }
        default:

            // Here the right-hand names resolve to the fields, because the case 0 locals are
            // scoped to that braced block.
            feed.adapter.BaseViewHolder holder2 = holder;
            News n2 = n;

            int position2 = position;
            com.renteto.feature.newslist.cardWidgets.newsmodule.vh.HorizontalNewsModuleItemVH.onItemClick((com.renteto.feature.newslist.cardWidgets.newsmodule.vh.HorizontalNewsModuleItemVH) holder2, n2, position2, view);

            break;
        }
    }
}
