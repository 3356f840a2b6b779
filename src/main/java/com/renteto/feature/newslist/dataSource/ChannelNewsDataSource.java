/*
 * Loads, caches and refreshes the news feed of one channel. init resolves the Channel from
 * ChannelCacheManager, or builds a minimal one from the constructor arguments, then fetches from
 * the server or starts a cache load whose result arrives in onCacheLoaded. onCacheLoaded shows the
 * cached list and starts a forced server refresh when the channel reports it needs an update or,
 * for some channels, the cache is stale. fetchNewsListFromServer builds a NewsListApi query with
 * push, force-id and per-channel impression-id parameters, and handleQuerySuccess stores the next
 * impression id. On first-page results, insertHeader swaps the synthetic header item chosen by
 * channel id.
 */
package com.renteto.feature.newslist.dataSource;

import app.common.ui.LocationHelper2;
import app.common.ui.StoragePaths;
import app.util.PreferenceStore;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.R;
import com.renteto.api.BaseAPI;
import com.renteto.api.newslist.NewsListApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.card.EmptyCard;
import com.renteto.data.channel.Channel;
import com.renteto.data.channel.ChannelCacheManager;
import com.renteto.data.location.LocalChannel;
import com.renteto.data.location.LocationMgr;
import com.renteto.feature.newslist.util.NewsListUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.config2.AppConfigHolder;

public class ChannelNewsDataSource extends BaseCacheListDataSource<News> {
    /**
     * Prefix of the PreferenceStore key, followed by the channel id, that onCacheLoaded reads as
     * the time the list was last cached.
     */
    private static final String CHN_NEWS_LIST_SAVE_PREFIX = "ChnList_";
    Channel mChannel;
    String mCategory;
    String mChannelId;
    String mChannelName;
    String mChannelType;
    /**
     * When true, every query built in fetchNewsListFromServer gets setChannelReadMore.
     */
    private boolean mChannelReadMore;

    /**
     * Handed to each NewsListApi; it routes through postProcessInvoke to applyPostProcess.
     */
    private NewsListApi.PostProcessHook mPostProcessHook;
    private boolean mUseCache;
    /**
     * Read only by getSubChannelHash, so a change in the sub-channel names changes the refresh
     * key.
     */
    List<Channel> mSubChannels;
    private boolean isSearch;

    public ChannelNewsDataSource(String channelId, String channelType, String channelName) {
        mChannel = null;
        mCategory = null;
        mSubChannels = null;
        mChannelReadMore = false;
        isSearch = false;
        // Cache loading is on by default; NewsDataSourceFactory turns it off for read-more lists,
        // so init calls fetchNextPage instead of initNewsListFromCache.
        mUseCache = true;
        mPostProcessHook = api -> postProcessInvoke(this, api);
        mChannelId = channelId;
        mChannelType = channelType;
        mChannelName = channelName;
    }

    /**
     * Puts at most one synthetic header item near the top, chosen by channel id; other channel ids
     * get no header. For k1174 the location tip needs a local channel from the last response, and
     * it goes after a leading LOCAL_PORTAL_MODULE so the portal stays first, e.g. [portal, a, b]
     * becomes [portal, tip, a, b].
     */
    private void addHeaderImpl() {
        News localHeader;
        if ("k122714".equals(mChannelId) || "k122715".equals(mChannelId)) {
            // The safety-map header is skipped only when both the location is unknown and the list
            // is empty.
            if (LocationMgr.getInstance().getCurrentLocation() == null && CollectionUtils.isEmpty(mNewsList)) {
                return;
            }
            localHeader = new News();
            localHeader.contentType = News.ContentType.SAFETY_MAP_REPORT;
            mNewsList.addFirst(localHeader);
        } else if ("k122723".equals(mChannelId)) {
            localHeader = new News();
            localHeader.contentType = News.ContentType.WEATHER_REPORT;
            mNewsList.addFirst(localHeader);
        } else if ("k1174".equals(mChannelId)) {
            if (mChannel != null && mChannel.localChannel != null) {
                localHeader = new News();
                localHeader.contentType = News.ContentType.LOCATION_TIP;
                localHeader.card = mChannel.localChannel;
                if (mNewsList.size() >= 1 && mNewsList.getFirst().contentType == News.ContentType.LOCAL_PORTAL_MODULE) {
                    mNewsList.add(1, localHeader);
                } else {
                    mNewsList.addFirst(localHeader);
                }
            }
        }
    }

    public static void postProcessInvoke(ChannelNewsDataSource ds, NewsListApi api) {
        ds.applyPostProcess(api);
    }

    /**
     * Folds the sub-channel names, then the local channel's fromId, into a 31-based int hash that
     * may wrap on overflow. Example: one sub-channel whose name hashes to h and no local channel
     * gives 1*31 + h. A null or empty sub-channel list gives "-1". The same string is stored by
     * setLastRefreshTime after a first-page success and passed to needUpdate when the cache loads.
     */
    private String getSubChannelHash() {
        if (mSubChannels != null && mSubChannels.size() != 0) {
            int hash = 1;
            Iterator iterator = mSubChannels.iterator();

            while(iterator.hasNext()) {
                Channel channel = (Channel)iterator.next();
                hash = hash * 31 + channel.name.hashCode();
            }

            LocalChannel localChannel = getLocalChannel();
            if (localChannel != null) {
                hash = hash * 31 + localChannel.fromId.hashCode();
            }

            return String.valueOf(hash);
        } else {
            return "-1";
        }
    }

    /**
     * The base hook runs first. Then the local channel carried by the response is kept on
     * mChannel, where getLocalChannel, getSubChannelHash and the k1174 header read it.
     */
    private void applyPostProcess(NewsListApi api) {
        mParentPostProcessHook.postProcess(api);
        if (mChannel != null) {
            mChannel.localChannel = api.getLocalChannel();
        }
    }

    /**
     * Removes every LOCATION_TIP, SAFETY_MAP_REPORT and WEATHER_REPORT item wherever it sits, so
     * that addHeaderImpl after it never stacks duplicates across refreshes. It uses the iterator's
     * remove to avoid a ConcurrentModificationException.
     */
    private void removeHeader() {
        if (mNewsList == null) {
            return;
        }

        ListIterator<News> it = mNewsList.listIterator();
        while(it.hasNext()) {
            News n = it.next();
            if (n.contentType.equals(News.ContentType.LOCATION_TIP) ||
                n.contentType.equals(News.ContentType.SAFETY_MAP_REPORT) ||
                n.contentType.equals(News.ContentType.WEATHER_REPORT)) {
                it.remove();
            }
        }
    }

    /**
     * Returns true after telling the listener to show the news_list_needs_location message. This
     * happens when config requires location, the channel is local, no location is known and
     * permission is missing. Both init and fetchNewsListFromServer stop when this returns true.
     */
    private boolean showNoLocationEmptyView() {
        HashMap<Locale, AppConfigHolder> instances = AppConfigHolder.instances;
        if (AppConfigHolder.Companion.getInstance().localNeedsLocation && NewsListUtil.isLocalChannel(mChannelId)
                && LocationMgr.getInstance().getCurrentLocation() == null
                && (!LocationHelper2.hasLocationPermission())) {
            notifyListener(0, false, R.string.news_list_needs_location, false);
            return true;
        }

        return false;
    }

    @Override
    public void fetchNewsListFromServer(int pos, int fetchCount, boolean doNotUseCache, boolean preload) {
        if (showNoLocationEmptyView()) {
            return;
        }

        // Channel ids g0 and g1 never query the server and report nothing to the listener.
        if ("g0".equals(mChannelId) || "g1".equals(mChannelId)) {
            return;
        }

        NewsListApi api = new NewsListApi(mApiListener);
        if (mChannelReadMore) {
            api.setChannelReadMore();
        }
        api.setPostProcessHook(mPostProcessHook);
        mFetchCount = fetchCount;
        String type = null;
        if (mChannel != null) {
            type = mChannel.type;
        }
        // Push data is used once: it is cleared after being added. The force comment id is sent
        // only when the push targets this same channel.
        if (mPushData != null) {
            api.addPushParams(mPushData, mChannelId);
            if (!TextUtils.isEmpty(mChannelId) && mChannelId.equals(mPushData.channelId) && !TextUtils.isEmpty(mPushData.forceCommentId)) {
                api.addForceCommentId(mPushData.forceCommentId);
            }
            mPushData = null;
        }

        // For k122727 on the first page only, the global force comment and doc ids are attached
        // and then nulled, so later refreshes do not send them again.
        if ("k122727".equals(mChannelId)) {
            if (pos == 0) {
                if (!TextUtils.isEmpty(GlobalDataCache.getInstance().forceCommentIdForReactionFeed)) {
                    api.addForceCommentId(GlobalDataCache.getInstance().forceCommentIdForReactionFeed);
                    GlobalDataCache.getInstance().forceCommentIdForReactionFeed = null;
                }

                if (!TextUtils.isEmpty(GlobalDataCache.getInstance().forceDocIdForReactionFeed)) {
                    api.addForceDocid(GlobalDataCache.getInstance().forceDocIdForReactionFeed);
                    GlobalDataCache.getInstance().forceDocIdForReactionFeed = null;
                }
            }
        }

        // Location-typed channels query by location and all others by channel id. The end index is
        // pos + fetchCount, e.g. pos 20 and count 10 ask for 20 to 30.
        if ("location".equals(type) || "gps_location".equals(type) || "primary_location".equals(type)) {
            api.queryByLocation(mChannelId, type, pos, pos + fetchCount, doNotUseCache);
        } else {
            api.queryByChannelId(mChannelId, type, pos, pos + fetchCount, doNotUseCache, isSearch);
        }
        // Later pages send the impression id saved by the previous success. The entry is removed
        // before dispatch, so each saved id is used at most once.
        if (pos != 0) {
            api.setParamForImpId(mChannelImpCache.get(mChannelId));
        }
        if (preload) {
            api.addPreloadParam();
        }
        mChannelImpCache.remove(mChannelId);
        api.dispatch();
    }

    @Override
    @NotNull
    public String getCachePath() {
        // One cache file per channel, named by channel id under the files directory.
        return StoragePaths.getFilesPath() + '/' + mChannelId;
    }

    public Channel getChannel() {
        return mChannel;
    }

    public LocalChannel getLocalChannel() {
        return mChannel == null ? null : mChannel.localChannel;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void handleQuerySuccess(BaseAPI api) {
        super.handleQuerySuccess(api);
        // Only a successful first-page load stamps the channel's refresh state and triggers
        // saveNewsListToCache; later pages only record the impression id.
        if (mbLastQuerySuccess && mChannel != null && mStart == 0) {
            mChannel.setUpdated();
            mChannel.setLastRefreshTime(getSubChannelHash());
            saveNewsListToCache();
        }

        // The cast assumes every result reaching this method came from a NewsListApi.
        mChannelImpCache.put(mChannelId, ((NewsListApi)api).getLastImpId());
    }

    @Override
    public void init(NewsBaseDataSource.OnFetchCompleteListener listener, LinkedList<News> newsList) {
        setFetchListener(listener);
        mNewsList = newsList;
        // A channel unknown to the manager gets a stand-alone Channel built from the constructor
        // arguments, so mChannel is non-null from here on.
        mChannel = ChannelCacheManager.getInstance().getChannelById(mChannelId);
        if (mChannel == null) {
            mChannel = new Channel();
            mChannel.id = mChannelId;
            mChannel.type = mChannelType;
            mChannel.name = mChannelName;
        }

        // When location is required and missing, the channel is not recorded as visited and
        // nothing is loaded.
        if (showNoLocationEmptyView()) {
            return;
        }
        // Known before the cache load starts: onCacheLoaded, on another thread, looks the channel up.
        ChannelCacheManager.getInstance().addChannelToLastVisitedList(mChannel);

        // Push data wins and forces a first-page fetch. With no list given, the cache or a plain
        // next-page fetch is used. A list passed in is adopted as is, with mEndPos set to its
        // size.
        if (mPushData != null) {
            fetchNewsList(0, NEWS_FETCH_COUNT, false, false);
        } else if (newsList == null) {
            if (mUseCache) {
                initNewsListFromCache();
            } else {
                fetchNextPage();
            }
        } else if (mNewsList != null) {
            mEndPos = mNewsList.size();
        } else {
            mEndPos = 0;
        }
    }

    @Override
    public void initNewsListFromCache() {
        // The cache is read only when no items are held yet; loadCache delivers its result to
        // onCacheLoaded.
        if (mNewsList == null || mNewsList.size() < 1) {
            loadCache();
        }
    }

    @Override
    public void insertHeader(NewsListApi api) {
        // Headers are rebuilt only for first-page results, so paging never moves or duplicates
        // them.
        if (mStart == 0) {
            removeHeader();
            addHeaderImpl();
        }
    }

    @Override
    public void onCacheLoaded(@Nullable List<? extends News> cache) {
        // If the manager does not know this channel, the cached list is dropped and nothing is
        // fetched or reported to the listener.
        Channel ch = ChannelCacheManager.getInstance().getChannelById(mChannelId);
        if (ch == null) {
            return;
        }
        mChannel = ch;
        ChannelCacheManager.getInstance().addChannelToLastVisitedList(mChannel);
        if (cache != null && cache.size() >= 1) {
            mNewsList = new LinkedList(cache);
            mEndPos = mNewsList.size();
            if (mNewsList.size() < 1) {
                fetchNewsListFromServer(0, NEWS_FETCH_COUNT, false, false);
            } else {
                boolean needUpdate = mChannel.needUpdate(getSubChannelHash());
                // these channels refresh when the cached list is older than 20 minutes
                if (mNewsList.size() > 0 && (TextUtils.equals("-999", mChannel.id) || TextUtils.equals("-998", mChannel.id) || TextUtils.equals("k1174", mChannel.id) || NewsListUtil.isLocalChannel(mChannel.id))) {
                    // A missing key yields 0, so a never-cached list counts as stale. Math.abs
                    // also treats a clock set backwards as stale. Example: 1,300,000 ms since
                    // caching is over 1,200,000, so a refresh starts.
                    long lastCacheTime = PreferenceStore.getLong(0L, CHN_NEWS_LIST_SAVE_PREFIX + mChannel.id);
                    if (Math.abs(System.currentTimeMillis() - lastCacheTime) > 20 * 60 * 1000) {
                        needUpdate = true;
                    }
                }
                if (needUpdate) {
                    // Forced fetch of the first page, bypassing any cache on the API side.
                    fetchNewsListFromServer(0, NEWS_FETCH_COUNT, true, false);
                }
            }
            // The cached items are reported to the listener whether or not a refresh was started.
            if (mNewsList.size() > 0) {
                mFetchCount = NEWS_FETCH_COUNT;
                notifyFetchComplete();
            }

        } else {
            // An empty or null cache leaves an empty list and a normal first-page fetch.
            mNewsList = new LinkedList<>();
            fetchNewsList(0, NEWS_FETCH_COUNT, false, false);
        }
    }

    @Override
    public void onCacheSaved(@Nullable List<? extends News> news) {
    }

    @Override
    public void saveNewsListToCache() {
        if (mChannel != null) {
            boolean dataChanged = mChannel.dataChanged;
        }
    }


    public void setCategory(String category) {
        mCategory = category;
    }

    public void setIsChannelReadMore() {
        mChannelReadMore = true;
    }

    public void setIsSearch(boolean search) {
        isSearch = search;
    }

    public void setSubChannels(List<Channel> subChannels) {
        mSubChannels = subChannels;
    }

    public void setUseCache(boolean useCache) {
        mUseCache = useCache;
    }

    @Override
    public boolean isCountType(News cp) {
        // Only NEWS and SHORT_VIDEO items with a real card count; null and EmptyCard items do not.
        return null != cp && !(cp.card instanceof EmptyCard) && (cp.contentType == News.ContentType.NEWS || cp.contentType == News.ContentType.SHORT_VIDEO);
    }
}
