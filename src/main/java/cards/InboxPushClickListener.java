/*
 * Click handler whose field roles swap with clickType: 0 passes payload as a ShortPostCardItemVH
 * and holder as a UGCShortPostCard to onProfileClick, and any other value passes payload as
 * PushData and holder as InboxNewsItemVH to onItemClicked.
 */
package cards;

public final class InboxPushClickListener implements android.view.View.OnClickListener {

    public final Object payload;
    public final Object holder;
    public final int clickType;


    public InboxPushClickListener(int clickType, Object payload, Object holder) {
        this.clickType = clickType;
        this.payload = payload;
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View view) {

        switch (clickType) {
        case 0: {
            Object obj = holder;
            com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShortPostCardItemVH.onProfileClick((com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShortPostCardItemVH) payload, (com.renteto.data.card.UGCShortPostCard) obj, view);

            break;

        }

        // Every clickType other than 0 lands here, so a listener built for case 0 but given
        // another value throws ClassCastException on the PushData cast.
        default: {
            Object obj = holder;
            com.renteto.feature.home.tab.inbox.news.InboxNewsItemVH.onItemClicked((com.renteto.data.PushData) payload, (com.renteto.feature.home.tab.inbox.news.InboxNewsItemVH) obj, view);

            break;

        }
        }
    }
}
