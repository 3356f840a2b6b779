/*
 * Sends a click to one of two handlers, reading data differently in each: 0 casts holder to
 * ShortPostCardItemVH and data to News for onNewsClick, any other value casts holder to
 * VideoStreamOnBoardingHolder and data to AppCompatActivity for onNextClicked.
 */
package cards;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoStreamClickListener implements android.view.View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final Object data;
    public final int clickType;


    public VideoStreamClickListener(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Object data, int clickType) {
        this.clickType = clickType;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (clickType) {
        default: {
            Object obj = data;
            com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolder.onNextClicked((com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolder) holder, (androidx.appcompat.app.AppCompatActivity) obj, view);

            break;
         }

         case 0:

            // Declared without braces, this obj is scoped to the rest of the switch block; it does
            // not clash with the default case's obj, whose scope ends with its braces.
            Object obj = holder;
            com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShortPostCardItemVH.onNewsClick((com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShortPostCardItemVH) obj, (com.renteto.data.News) data, view);

            break;

        }

    }
}
