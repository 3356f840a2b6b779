package cards;

/**
 * Click listener of a hot topic; constructor order is clickType, holder (the topic's view holder)
 * and data (the topic).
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
        // HotTopicsItemVH, the one caller, builds clickType 2: a hot-topic click. The other kinds
        // (another screen's merged lambdas, whose handlers are in no file) are built by no caller.
        com.renteto.feature.home.local.vh.HotTopicsItemVH.onTopicClick((com.renteto.feature.home.local.vh.HotTopicsItemVH) holder, (com.renteto.data.local.toppicks.HotTopicsInfo) data, view);
    }
}
