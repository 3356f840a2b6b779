/*
 * Handles the finish of a request for items above the current start of the list. When the activity
 * is alive, it copies the API's reached-top flag to the fragment, and swipe refresh follows that
 * flag. A non-empty page is inserted at the front of allListData, and the callback gets the new
 * first item's key, or null once the top is reached. If the last refresh was a beforeContain
 * request, it posts a ScrollToBottomTask and then clears that flag.
 */
package com.renteto.nbui.arch.list;

import callbacks.ListCallback;
import app.work3.MainThreadHandler;
import ui.recycler.ListItem;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.nbui.arch.list.api.PagedListAPI;

import java.util.List;

public final class PrependListListener extends EasyListener {

    public final PagedListFragment.PagedDataSource fragmentLoader;
    public final ListCallback callback;

    public PrependListListener(PagedListFragment.PagedDataSource fragmentLoader, ListCallback callback) {
        this.fragmentLoader = fragmentLoader;
        this.callback = callback;
    }

    @Override
    public void onAllFinish(BaseAPI api) {
        PagedListFragment pagedListFragment = fragmentLoader.fragment;
        if (pagedListFragment.getActivity() != null && !pagedListFragment.getActivity().isFinishing() && !pagedListFragment.getActivity().isDestroyed()) {
            if (api instanceof PagedListAPI) {
                PagedListAPI pagedPageAPI = (PagedListAPI) api;
                pagedListFragment.onApiTaskFinished(pagedPageAPI, false);
                List prependListData = pagedPageAPI.getListData();
                // Reached-top is updated from every prepend, since an empty upward page is the
                // one that reports the top.
                pagedListFragment.isLoadReachedTop = pagedPageAPI.isReachedTop();
                pagedListFragment.enableSwipeRefresh(pagedListFragment.isLoadReachedTop);
                // An empty or null page changes no other state, including isLastApiBeforeContain.
                if (!CollectionUtils.isEmpty(prependListData)) {
                    // Inserting at index 0 keeps the existing items after the new page, e.g. [c,
                    // d] with page [a, b] becomes [a, b, c, d].
                    pagedListFragment.allListData.addAll(0, prependListData);
                    // Without the top, the key is that of the page's first item, which is now the
                    // first item of allListData.
                    String key = pagedListFragment.isLoadReachedTop ? null : ((ListItem) prependListData.get(0)).uniqueKey();
                    callback.onDataLoaded(key, prependListData);
                    // After a "beforeContain" refresh, keep the view at the end of the list
                    if (pagedListFragment.adapterWrapper.getDataCount() > 0 && pagedListFragment.isLastApiBeforeContain) {
                        // The 50 ms delay goes through MainThreadHandler; the task reaches the
                        // fragment through this listener's fragmentLoader.
                        MainThreadHandler.postDelayed(50L, new ScrollToBottomTask(this));
                    }
                    // Cleared here so only the first non-empty prepend after such a refresh
                    // schedules the scroll.
                    pagedListFragment.isLastApiBeforeContain = false;
                }
            }
        }
    }
}
