/*
 * Supplies the popular news feed. init adopts a given list, or takes GlobalDataCache's in-memory
 * best list, or reads a cached file whose result goes to postExecution. fetchNewsListFromServer
 * can skip the network on a first-page, unforced load when enough unread items remain
 * (shouldLoad). Otherwise it sends a popular-news query carrying push, pending-from, downgrade,
 * impression-id and last-ad-distance parameters. Each success stores the next impression id under
 * the key "-999", and insertHeader here only saves the list to the global cache.
 */
package com.renteto.feature.newslist.dataSource;


import app.common.ui.AccountDataCleaner;
import app.util.PreferenceStore;

import android.text.TextUtils;

import flags.AdFeatureFlag;

import com.renteto.ParticleApplication;
import com.renteto.api.BaseAPI;
import com.renteto.api.newslist.NewsListApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.data.location.LocalChannel;
import com.renteto.feature.content.ParticleWebViewActivity;
import com.renteto.feature.newslist.util.DataSourceKotlinHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import ads.events.EventReporterBase;

import app.push.AppState;

import config.RemoteConfig;

public class PopularNewsDataSource extends NewsBaseDataSource {
    static final String LOG_TAG = "PopularNewsDataSource";
    private LocalChannel mLocalChannel;
    /**
     * Runs the base hook, then keeps the response's local channel for getLocalChannel.
     */
    private final NewsListApi.PostProcessHook mPostProcessHook = new NewsListApi.PostProcessHook() {
        @Override
        public void postProcess(NewsListApi api) {
            mParentPostProcessHook.postProcess(api);
            mLocalChannel = api.getLocalChannel();
        }
    };

    /**
     * Static bridge that lets the lambda in initNewsListFromCache reach the private postExecution.
     */
    public static Boolean invokePostExecution(PopularNewsDataSource source, LinkedList list) {
        return source.postExecution(list);
    }

    public static void setLocalChannel(PopularNewsDataSource source, LocalChannel localChannel) {
        source.mLocalChannel = localChannel;
    }

    /**
     * Counts, walking back from the end, the tracked items after the most recent AD_LIST; types in
     * the set are skipped without counting. Example: [news, AD_LIST, news, LOCATION_TIP, news]
     * gives 2. With no AD_LIST every tracked item counts, and a null list gives 0.
     */
    private int getLastAdDistanceToBottom() {
        if (mNewsList == null) {
            return 0;
        }
        Set<News.ContentType> noTrackingContentTypeSet = new HashSet<>(Arrays.asList(News.ContentType.LOCATION_TIP,
                News.ContentType.FOLLOWING_LIST_CHANNEL_CARD, News.ContentType.FOLLOWING_LIST_TOP_CARD,
                News.ContentType.WEBVIEW, News.ContentType.SPECIAL_DIVIDER, News.ContentType.LOCAL_INFEED_FEEDBACK,
                News.ContentType.WIDGET_AGGREGATION, News.ContentType.HOT_TRENDING_NEWS_CARD));
        int dis = 0;
        for (int i=mNewsList.size() - 1;i>=0;--i) {
            if (noTrackingContentTypeSet.contains(mNewsList.get(i).contentType)) {
                continue;
            }
            if (mNewsList.get(i).contentType == News.ContentType.AD_LIST) {
                break;
            }
            dis++;
        }
        return dis;
    }
    /**
     * A non-empty cached list is appended and reported, then refreshed only if AccountDataCleaner
     * asks for it. A null or empty one triggers a forced fetch instead. mbLoading keeps either
     * path from starting a second fetch. It always returns true.
     */
    private Boolean postExecution(LinkedList<News> newsList) {
        if (newsList != null && newsList.size() >= 1) {
            if (mNewsList == null) {
                mNewsList = new LinkedList<>();
            }
            mNewsList.addAll(newsList);
            notifyFetchComplete();
            if (AccountDataCleaner.needsRefresh(AccountDataCleaner.RefreshType.POPULAR_NEWS) && !mbLoading) {
                mbLoading = true;
                fetchNewsListFromServer(0, NEWS_FETCH_COUNT, true, false);
            }
        } else if (!mbLoading) {
            mbLoading = true;
            fetchNewsListFromServer(0, mFetchCount, true, false);
        }
        return true;
    }

    /**
     * Returns false, and swaps in only the unread items, when unread mode is on, the
     * always-refresh flag is off and more than 3 unread items remain. mUseUnread is then cleared,
     * so this happens once. Example: [N1 read, N2, MODULE, N3, N4] gives numLoadedNews 2 and
     * unread [N2, N3, N4], the module goes in at index 2, and the size of 4 means no load.
     */
    private boolean shouldLoad() {
        if (mUseUnread && !RemoteConfig.instance.getBoolean(
                AdFeatureFlag.ADS_INFEED_ALWAYS_REFRESH_WHEN_BACK.getKey(),
                AdFeatureFlag.ADS_INFEED_ALWAYS_REFRESH_WHEN_BACK.defaultValue)) {
            LinkedList<News> unreadNews = new LinkedList<>();
            News mNewsModule = null; // 算上 next card
            int numLoadedNews = 0;

            if (mNewsList != null && mNewsList.size() > 0) {
                Iterator<News> iterator = mNewsList.iterator();
                while (iterator.hasNext()) {
                    News news = iterator.next();
                    News.ContentType type = news.contentType;
                    if (type == News.ContentType.NEWS_MODULE) {
                        mNewsModule = news;
                    }
                    if (type == News.ContentType.NEWS || type == News.ContentType.SHORT_VIDEO || type == News.ContentType.LOCAL_TOP_STORIES_CARD) {
                        if (mNewsModule == null) {
                            numLoadedNews++;
                        }
                        if (!ParticleApplication.instance.loadedPlacements.contains(news.docid)) {
                            unreadNews.add(news);
                        }
                    }
                }

                if (mNewsModule != null) {
                    if (numLoadedNews < unreadNews.size()) {
                        unreadNews.add(numLoadedNews, mNewsModule);
                    } else {
                        unreadNews.add(mNewsModule);
                    }
                }

                if (unreadNews.size() > 3) {
                    mNewsList = unreadNews;
                    mUseUnread = false;
                    return false; // 不加载
                }
            }
        }

        return true;  // 加载
    }

    @Override
    public void fetchNewsListFromServer(int pos, int fetchCount, boolean doNotUseCache, boolean preload) {
        // Only a first-page, unforced load without push data may reuse the unread list; it saves
        // it through insertHeader and reports it at once.
        if (pos == 0 && !doNotUseCache && !shouldLoad() && mPushData == null) {
            insertHeader(null);
            notifyFetchComplete();
            return;
        }

        NewsListApi api = new NewsListApi(mApiListener);
        api.setPostProcessHook(mPostProcessHook);
        if (mPushData != null) {
            api.addPushParams(mPushData, "-999");
            mPushData = null;
        }
        // pendingFrom is captured before the query and cleared only when it was set, so it goes
        // out with one query.
        String from = AppState.pendingFrom;
        api.queryPopularNews(pos, pos + fetchCount, doNotUseCache, false, AppState.pendingFrom, "", mEpoch, true);
        if (from != null) {
            AppState.pendingFrom = null;
        }

        // If either global action value is set, push and downgrade params are both added, and all
        // three values are reset so they are sent once.
        if (!TextUtils.isEmpty(GlobalDataCache.getInstance().lastActionContext) || !TextUtils.isEmpty(GlobalDataCache.getInstance().lastDowngradeAction)) {
            api.setParamsForPush();
            api.setParamsForDowngrade();
            GlobalDataCache.getInstance().lastActionFrom = "";
            GlobalDataCache.getInstance().lastActionContext = "";
            GlobalDataCache.getInstance().lastDowngradeAction = "";
        }
        // Later pages send the impression id from the previous success; it is removed before
        // dispatch, so each is used once.
        if (pos != 0) {
            api.setParamForImpId(mChannelImpCache.get("-999"));
        }
        api.setParamLastAdDis(getLastAdDistanceToBottom());

        if (preload) {
            api.addPreloadParam();
        }

        mChannelImpCache.remove("-999");

        api.dispatch();
    }

    public LocalChannel getLocalChannel() {
        return mLocalChannel;
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public void handleQueryFailed(BaseAPI api) {
        super.handleQueryFailed(api);
        EventReporterBase.reportOfflineEventWithParam("fetchPopularNewsList", "recCount", "-1");
    }

    @Override
    public void handleQuerySuccess(BaseAPI api) {
        // Ensures a list exists before the base class handles the result.
        if (mNewsList == null) {
            mNewsList = new LinkedList<>();
        }

        super.handleQuerySuccess(api);
        // recCount is "0" when nothing was updated and "1" otherwise; failures report "-1".
        EventReporterBase.reportOfflineEventWithParam("fetchPopularNewsList", "recCount", mUpdatedCount < 1 ? "0" : "1");

        mChannelImpCache.put("-999", ((NewsListApi)api).getLastImpId());
    }

    @Override
    public void init(NewsBaseDataSource.OnFetchCompleteListener listener, LinkedList<News> newsList) {
        setFetchListener(listener);
        mNewsList = newsList;

        if (mPushData != null) {
            // Push data forces a 10-item first-page fetch ahead of any cache.
            fetchNewsList(0, 10, true, false);
        } else if (newsList == null) {
            initNewsListFromCache();
        } else {
            mEndPos = mNewsList.size();
            if (AccountDataCleaner.needsRefresh(AccountDataCleaner.RefreshType.POPULAR_NEWS) || mPushData != null) {
                fetchNewsList(0, 10, true, false);
            }
        }
    }

    @Override
    public void initNewsListFromCache() {
        // The in-memory list is tried first and reported directly. Only when it is missing or
        // empty is the cached file read, with its result going to postExecution.
        this.mNewsList = GlobalDataCache.getInstance().getBestNewsList();
        if (mNewsList != null && mNewsList.size() >= 1) {
            notifyListener(0, true, -1, true);
        } else {
            DataSourceKotlinHelper.INSTANCE.readCachedPopularNewsList(ParticleWebViewActivity.class, cached -> invokePostExecution(this, cached));
        }
    }

    @Override
    public void insertHeader(NewsListApi api) {
        saveNewsListToCache();
    }

    /**
     * Stamps the cache time, then stores the list in memory and on file. It also marks
     * POPULAR_NEWS refreshed, the same flag that init and postExecution check through
     * needsRefresh.
     */
    @Override
    public void saveNewsListToCache() {
        PreferenceStore.putLong(System.currentTimeMillis(), "last_cache_news_list_time");
        GlobalDataCache.getInstance().setBestNewsList(mNewsList);
        GlobalDataCache.getInstance().saveBestNewsToFile();
        AccountDataCleaner.markRefreshed(AccountDataCleaner.RefreshType.POPULAR_NEWS);
    }
}
