package cards;

/**
 * Constructor order is clickType, holder, data; the meaning of each object depends on the case
 * selected.
 */
public final class CommentHotTopicClickListener implements android.view.View.OnClickListener {

    public final Object data;
    public final Object holder;
    public final int clickType;


    public CommentHotTopicClickListener(int clickType, Object holder, Object data) {
        this.clickType = clickType;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (clickType) {
        case 1: {
            Object obj = data;
            // holder must be the comment list fragment and data the comment for this case.
            com.renteto.feature.comment.CommentListFragment.shareCommentFromMenu((com.renteto.feature.comment.CommentListFragment) holder, (com.renteto.data.comment.Comment) obj, view);

            break;

        }

        case 0: {
            Object obj = data;
            com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShortPostCardItemVH.onCommentClick((com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShortPostCardItemVH) holder, (com.renteto.data.card.UGCShortPostCard) obj, view);

            break;

        }
        // Every clickType other than 0 and 1 is treated as a hot-topic click.
        default:

            Object obj = holder;
            com.renteto.feature.home.local.vh.HotTopicsItemVH.onTopicClick((com.renteto.feature.home.local.vh.HotTopicsItemVH) obj, (com.renteto.data.local.toppicks.HotTopicsInfo) data, view);

            break;
        }
    }
}
