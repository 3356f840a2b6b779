/*
 * Handles the finish of a request that loads a page after the current end of the list. When the
 * hosting fragment's activity is still alive and the request is a PagedListAPI, it reports the
 * finished task to the fragment, appends a non-empty page to the fragment's allListData, and hands
 * the callback a key from the page together with its items.
 */
package com.renteto.nbui.arch.list;

import callbacks.ListCallback;
import helpers.ListHelper;
import ui.recycler.ListItem;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.nbui.arch.list.api.PagedListAPI;

import java.util.List;

public final class AppendListListener extends EasyListener {

    public final PagedListFragment.PagedDataSource fragmentLoader;
    public final ListCallback callback;

    public AppendListListener(PagedListFragment.PagedDataSource fragmentLoader, ListCallback callback) {
        this.fragmentLoader = fragmentLoader;
        this.callback = callback;
    }

    @Override
    public void onAllFinish(BaseAPI api) {
        PagedListFragment pagedListFragment = fragmentLoader.fragment;
        // These activity checks skip every update once the screen is gone or closing, so a late
        // response changes no fragment state.
        if (pagedListFragment.getActivity() != null && !pagedListFragment.getActivity().isFinishing() && !pagedListFragment.getActivity().isDestroyed()) {
            if (api instanceof PagedListAPI) {
                PagedListAPI pagedPageAPI = (PagedListAPI) api;
                // This runs before the emptiness check, so an empty page is still reported;
                // RefreshListListener passes true here.
                pagedListFragment.onApiTaskFinished(pagedPageAPI, false);
                List appendListData = pagedPageAPI.getListData();
                if (!CollectionUtils.isEmpty(appendListData)) {
                    pagedListFragment.allListData.addAll(appendListData);
                    // The items must be ListItem instances, or this cast throws.
                    String key = CollectionUtils.isEmpty(appendListData) ? null : ((ListItem) ListHelper.elementFromEnd(1, appendListData)).uniqueKey();
                    callback.onDataLoaded(key, appendListData);
                    // Clearing the flag means a later prepend no longer posts the scroll task that
                    // follows a beforeContain refresh.
                    pagedListFragment.isLastApiBeforeContain = false;
                }
            }
        }
    }
}
