package com.renteto.feature.newslist.cardWidgets.topicdiscovery;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.feature.videocreator.videomanagement.list.UgcUploadingStatusView;

/**
 * Single listener type for two APIs; kind 0 routes to topic discovery and any other value to the
 * upload status view.
 */
public final class TopicDiscoveryApiListener implements BaseAPIListener {

    public final int kind;

    public TopicDiscoveryApiListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onAllFinish(BaseAPI baseAPI) {
        switch (this.kind) {
            case 0:
                TopicDiscoveryCardVH.onTopicApiFinished(baseAPI);
                return;
            default:
                UgcUploadingStatusView.ignoreDeleteApiResult(baseAPI);
                return;
        }
    }
}
