package com.renteto.api.newslist;

import android.text.TextUtils;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.data.location.LocalChannel;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a feed: a channel (or a location channel) from cstart to cend, or the popular
 * ("-999") feed. The documents come back in "result"; the page's impression id, counts and end of
 * stream are kept for the data source, and a post-process hook may edit the list before the
 * listener is told.
 */
public class NewsListApi extends BaseAPI {

    /** The document fields every feed request asks for. */
    public static final String sAllFields = "docid,date,image,image_urls,like,source,title,url,comment_count,up,down,summary,ctype,dtype";

    /** Runs on the parsed page before the listener sees it. */
    public interface PostProcessHook {
        void postProcess(NewsListApi api);
    }

    private PostProcessHook mPostProcessHook;
    private LinkedList<News> mResultList;
    private LocalChannel mLocalChannel;
    private String mLastImpId;
    private String mChannelId;
    private int mNonNewsCount;
    private int mUp2DateCount;
    private int mRefreshCount;
    private int mLastIndex;
    private boolean mStreamEnd;
    private boolean mAdsFromServerEnabled;
    private int mRequestedCount;

    public NewsListApi(BaseAPIListener listener) {
        super(listener);
        mApiRequest = new APIRequest("channel/news-list-for-channel");
        mApiName = "news-list-for-channel";
        mApiRequest.addPara("fields", sAllFields);
    }

    public void setPostProcessHook(PostProcessHook hook) {
        mPostProcessHook = hook;
    }

    public void setChannelReadMore() {
        mApiRequest.addPara("read_more", true);
    }

    /** The feed opened from a push: the pushed doc is placed first. */
    public void addPushParams(PushData pushData, String channelId) {
        mApiRequest.addPara("push_doc_id", pushData.rid);
        mApiRequest.addPara("push_id", pushData.pushId);
        mApiRequest.addPara("push_channel_id", channelId);
    }

    public void addForceCommentId(String commentId) {
        mApiRequest.addPara("force_comment_id", commentId);
    }

    public void addForceDocid(String docId) {
        mApiRequest.addPara("force_docid", docId);
    }

    public void queryByChannelId(String channelId, String type, int start, int end, boolean doNotUseCache, boolean isSearch) {
        addPageParams(channelId, start, end, doNotUseCache);
        mApiRequest.addPara("channel_type", type);
        if (isSearch) {
            mApiRequest.addPara("search", true);
        }
    }

    public void queryByLocation(String channelId, String type, int start, int end, boolean doNotUseCache) {
        addPageParams(channelId, start, end, doNotUseCache);
        mApiRequest.addPara("location_type", type);
    }

    public void queryPopularNews(int start, int end, boolean doNotUseCache, boolean refresh, String from,
                                 String ctx, int epoch, boolean withLocal) {
        addPageParams("-999", start, end, doNotUseCache);
        mApiRequest.addPara("refresh", refresh);
        if (!TextUtils.isEmpty(from)) {
            mApiRequest.addPara("from", from);
        }
        if (!TextUtils.isEmpty(ctx)) {
            mApiRequest.addPara("ctx", ctx);
        }
        mApiRequest.addPara("epoch", epoch);
        mApiRequest.addPara("with_local", withLocal);
    }

    private void addPageParams(String channelId, int start, int end, boolean doNotUseCache) {
        mChannelId = channelId;
        mRequestedCount = end - start;
        mApiRequest.addPara("channel_id", channelId);
        mApiRequest.addPara("cstart", start);
        mApiRequest.addPara("cend", end);
        if (doNotUseCache) {
            mApiRequest.addPara("nocache", true);
        }
    }

    public void setParamForImpId(String impId) {
        mApiRequest.addPara("impid", impId);
    }

    public void addPreloadParam() {
        mApiRequest.addPara("preload", true);
    }

    /** The push that opened the app (its source and context), sent once. */
    public void setParamsForPush() {
        GlobalDataCache cache = GlobalDataCache.getInstance();
        mApiRequest.addPara("actionSrc", cache.lastActionFrom);
        mApiRequest.addPara("pushSrc", cache.lastActionContext);
    }

    public void setParamsForDowngrade() {
        GlobalDataCache cache = GlobalDataCache.getInstance();
        mApiRequest.addPara("downgrade_action", cache.lastDowngradeAction);
        mApiRequest.addPara("downgrade_cut", cache.lastDowngradeCut);
    }

    public void setParamLastAdDis(int distance) {
        mApiRequest.addPara("last_ad_dis", distance);
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        mResultList = new LinkedList<>();
        mNonNewsCount = 0;
        JSONArray result = json.optJSONArray("result");
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.optJSONObject(i);
                News news = item == null ? null : News.fromJSON(item);
                if (news == null) {
                    continue;
                }
                if (news.contentType != News.ContentType.NEWS) {
                    mNonNewsCount++;
                }
                mResultList.add(news);
            }
        }
        mLastImpId = json.optString("impid", null);
        mUp2DateCount = json.optInt("up2date_count", 0);
        mRefreshCount = json.optInt("fresh_count", mResultList.size());
        mLastIndex = json.optInt("last_index", mResultList.size());
        // A page shorter than asked for is the end of the stream.
        mStreamEnd = json.optBoolean("stream_end", mResultList.size() < mRequestedCount);
        mAdsFromServerEnabled = json.optBoolean("ads_enabled", false);
        JSONObject localChannel = json.optJSONObject("local_channel");
        if (localChannel != null) {
            mLocalChannel = LocalChannel.fromJson(localChannel);
        }
    }

    /** The hook runs on the background thread once the page is in and its result is known. */
    @Override
    protected void execute() {
        super.execute();
        if (mPostProcessHook != null && mResultList != null) {
            mPostProcessHook.postProcess(this);
        }
    }

    public LinkedList<News> getResultList() {
        return mResultList;
    }

    public LocalChannel getLocalChannel() {
        return mLocalChannel;
    }

    public String getLastImpId() {
        return mLastImpId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public int getNonNewsCount() {
        return mNonNewsCount;
    }

    public int getUp2DateCount() {
        return mUp2DateCount;
    }

    public int getRefreshCount() {
        return mRefreshCount;
    }

    public int getLastIndex() {
        return mLastIndex;
    }

    public boolean getStreamEnd() {
        return mStreamEnd;
    }

    public boolean isAdsFromServerEnabled() {
        return mAdsFromServerEnabled;
    }
}
