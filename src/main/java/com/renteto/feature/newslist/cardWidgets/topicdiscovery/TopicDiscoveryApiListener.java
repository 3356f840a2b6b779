package com.renteto.feature.newslist.cardWidgets.topicdiscovery;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

/**
 * Listener of the topic discovery API: TopicDiscoveryCardVH builds the only kind (0); the upload
 * status view's kind is built by no caller.
 */
public final class TopicDiscoveryApiListener implements BaseAPIListener {

    public final int kind;

    public TopicDiscoveryApiListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAllFinish(BaseAPI baseAPI) {
        TopicDiscoveryCardVH.onTopicApiFinished(baseAPI);
    }
}
