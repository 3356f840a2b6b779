/*
 * Loads a single news document by id and passes it to a callback. fetchContent sends one content
 * request for the stored docid, tagged with the action source and tied to the activity. It hands
 * over only the first result and returns silently when the list is empty or the callback is null.
 */
package com.renteto.feature.content.model;

import app.source.SourcePage;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.api.BaseAPI;
import com.renteto.api.doc.GetNewsContentApi;
import com.renteto.data.News;
import com.renteto.infra.ui.BaseToolbarActivity;

import app.callbacks.Callback2;

import java.util.LinkedList;

public class ContentModel
{
    private BaseToolbarActivity activity;
    private SourcePage actionSrc;
    private String docid;

    public ContentModel(final BaseToolbarActivity activity, final String docid, final SourcePage actionSrc) {
        this.activity = activity;
        this.docid = docid;
        this.actionSrc = actionSrc;
    }

    public void fetchContent(final Callback callback, final Callback2<BaseAPI> callback2) {
        final GetNewsContentApi getNewsContentApi = new GetNewsContentApi(api -> {
            // Nothing is done on failure; the callback runs only for a successful, non-empty
            // result.
            if (api.isSuccessful()) {
                final LinkedList<News> resultList = ((GetNewsContentApi) api).getResultList();
                if (CollectionUtils.isEmpty(resultList)) {
                    return;
                }
                if (callback != null) {
                    callback.onContentFetched(resultList.get(0));
                }
            }
        }, this.activity);
        getNewsContentApi.setParams(new String[] { this.docid }, false, false, "");
        getNewsContentApi.setActionSource(this.actionSrc);
        getNewsContentApi.dispatch();
    }

    public interface Callback
    {
        void onContentFetched(final News news);
    }
}
