/*
 * Adds paging to BaseListAPI. setPagedParams puts a count, plus at most one direction key with an
 * item id, into the request. Each time a page is parsed, parseListData records whether it reached
 * the top, and the listeners read that through isReachedTop.
 */
package com.renteto.nbui.arch.list.api;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.api.BaseAPIListener;

import java.util.List;

import org.json.JSONArray;

public abstract class PagedListAPI<T> extends BaseListAPI<T> {
    public static final String REQUEST_AFTER = "after";
    public static final String REQUEST_BEFORE = "before";
    public static final String REQUEST_AFTER_CONTAIN = "afterContain";
    public static final String REQUEST_BEFORE_CONTAIN = "beforeContain";
    public static final String REQUEST_COUNT = "count";

    /**
     * This stays false until a page is parsed; an error code or a null response leaves it
     * unchanged.
     */
    protected boolean reachedTop = false;

    public PagedListAPI(BaseAPIListener apiListener) {
        super(apiListener);
    }

    public void setPagedParams(int count) {
        mApiRequest.addPara(REQUEST_COUNT, count);
    }

    public boolean hasPara(String key) {
        return mApiRequest.hasPara(key);
    }

    /**
     * A direction that is null or not recognised adds only the count.
     */
    public void setPagedParams(int count, String requestDirection, String itemIdInList) {
        if (REQUEST_AFTER.equals(requestDirection)) {
            mApiRequest.addPara(REQUEST_AFTER, itemIdInList);
        } else if (REQUEST_BEFORE.equals(requestDirection)) {
            mApiRequest.addPara(REQUEST_BEFORE, itemIdInList);
        } else if (REQUEST_AFTER_CONTAIN.equals(requestDirection)) {
            mApiRequest.addPara(REQUEST_AFTER_CONTAIN, itemIdInList);
        } else if (REQUEST_BEFORE_CONTAIN.equals(requestDirection)) {
            mApiRequest.addPara(REQUEST_BEFORE_CONTAIN, itemIdInList);
        }
        setPagedParams(count);
    }

    /**
     * After or afterContain gives false; before or beforeContain gives true only for an empty
     * page; a request with no direction key, such as a first load with just a count, gives true.
     */
    public boolean hasReachedTop(List<T> pageItems) {
        if (hasPara(REQUEST_AFTER) || hasPara(REQUEST_AFTER_CONTAIN)) {
            return false;
        }
        if (hasPara(REQUEST_BEFORE) || hasPara(REQUEST_BEFORE_CONTAIN)) {
            return CollectionUtils.isEmpty(pageItems);
        }
        return true;
    }

    public boolean isReachedTop() {
        return reachedTop;
    }

    @Override
    public List<T> parseListData(JSONArray dataJSON) {
        List<T> pageItems = super.parseListData(dataJSON);
        // This is computed from the parsed page before BaseListAPI stores it in listData.
        reachedTop = hasReachedTop(pageItems);
        return pageItems;
    }
}
