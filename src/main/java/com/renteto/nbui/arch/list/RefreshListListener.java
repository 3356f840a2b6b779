/*
 * Handles the finish of the request that loads the list from the start. When the activity is
 * alive, it reports the task with true and then sets status 3 on an error message, 2 on an empty
 * page, or 1 after adding the page to allListData. On success it updates reached-top and swipe
 * refresh, and it gives the callback keys for both ends of the page. For a beforeContain request
 * it sets isLastApiBeforeContain, which PrependListListener reads later, and posts
 * ScrollToLastRunnable after 50 ms.
 */
package com.renteto.nbui.arch.list;

import callbacks.RefreshCallback;
import helpers.ListHelper;
import app.work3.MainThreadHandler;
import ui.recycler.ListItem;
import com.renteto.nbui.arch.list.api.PagedListAPI;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;

import java.util.List;

public final class RefreshListListener extends EasyListener {

    public final PagedListFragment.PagedDataSource fragmentLoader;
    public final RefreshCallback callback;

    public RefreshListListener(PagedListFragment.PagedDataSource fragmentLoader, RefreshCallback callback) {
        this.fragmentLoader = fragmentLoader;
        this.callback = callback;
    }

    @Override
    public void onAllFinish(BaseAPI api) {
        PagedListFragment pagedListFragment = fragmentLoader.fragment;
        if (pagedListFragment.getActivity() != null && !pagedListFragment.getActivity().isFinishing() && !pagedListFragment.getActivity().isDestroyed()) {
            if (api instanceof PagedListAPI) {
                PagedListAPI pagedPageAPI = (PagedListAPI) api;
                pagedListFragment.onApiTaskFinished(pagedPageAPI, true);
                // The error check comes first, so on error the refresh indicator is not stopped
                // here and allListData is left as it was.
                if (!TextUtils.isEmpty(pagedPageAPI.getErrorMessage())) {
                    pagedListFragment.setStatus(3);
                } else {
                    // swipeRefreshLayout can be null, so it is checked before use.
                    if (pagedListFragment.swipeRefreshLayout != null) {
                        pagedListFragment.swipeRefreshLayout.setRefreshing(false);
                    }
                    List newListData = pagedPageAPI.getListData();
                    if (CollectionUtils.isEmpty(newListData)) {
                        pagedListFragment.setStatus(2);
                    } else {
                        // The page is appended to whatever allListData already holds; this
                        // listener does not clear it.
                        pagedListFragment.allListData.addAll(newListData);
                        pagedListFragment.setStatus(1);
                        pagedListFragment.isLoadReachedTop = pagedPageAPI.isReachedTop();
                        pagedListFragment.enableSwipeRefresh(pagedListFragment.isLoadReachedTop);
                        // afterKey is null once the top is reached; otherwise it is the uniqueKey
                        // of the page's first item.
                        String afterKey = pagedListFragment.isLoadReachedTop ? null : ((ListItem) newListData.get(0)).uniqueKey();
                        // In this branch newListData is non-empty, so beforeKey always comes from
                        // ListHelper.elementFromEnd(1, newListData).
                        String beforeKey = (pagedPageAPI.hasPara(PagedListAPI.REQUEST_BEFORE_CONTAIN) || newListData.size() > 0) ? ((ListItem) ListHelper.elementFromEnd(1, newListData)).uniqueKey() : null;
                        callback.onDataLoaded(afterKey, beforeKey, newListData);
                        // The flag is reset first and set again only for beforeContain requests,
                        // so any other refresh clears a stale true.
                        pagedListFragment.isLastApiBeforeContain = false;
                        if (pagedPageAPI.hasPara(PagedListAPI.REQUEST_BEFORE_CONTAIN)) {
                            pagedListFragment.isLastApiBeforeContain = true;
                            MainThreadHandler.postDelayed(50L, new ScrollToLastRunnable(this));
                        }
                    }
                }
            }
        }
    }
}
