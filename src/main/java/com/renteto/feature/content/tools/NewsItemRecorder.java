/*
 * Records which feed items (News or AskNBCard) come into view and for how long, and reports their
 * ids and durations to FeedEventLogger.logChannelChange. Callers register each item view with
 * addItemView, and VisibilityTracker2 calls back through the listener. The listener records seen
 * ids and caches durations per item. The cache is flushed as a "scroll" report when an item
 * repeats or the cache grows past its size limit. updateCheckedView flushes the cache and then
 * reports the tracker's current durations with a position and report point supplied by the caller.
 * The channel id and page info set beforehand go into every report.
 */
package com.renteto.feature.content.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArraySet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.renteto.data.News;
import com.renteto.data.card.AskNBCard;
import com.renteto.feature.content.news.NewsPageInfo;

import app.visibility.VisibilityTracker2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.feed.tracking.NewsLogEntry;

import ads.events.FeedEventLogger;

public class NewsItemRecorder {

    /**
     * Maps each registered view to its bound item. The weak keys let detached or recycled views be
     * collected without being removed here.
     */
    private final WeakHashMap<View, Object> mViewPositionMap = new WeakHashMap<>();
    /**
     * Durations waiting to be reported, keyed by the item object rather than the view, so the same
     * item arriving again counts as a repeat.
     */
    private final HashMap<Object, Long> mCheckedViewMap = new HashMap<>(); // key: News or AskNBCard; value: duration.
    private final VisibilityTracker2 mVisibilityTracker;
    /**
     * Time of the first addItemView call; zero means no view has been added yet.
     */
    private long mStart = 0;
    private String mChannelId = null;
    private NewsPageInfo mPageInfo;
    /**
     * Every id seen as visible or recorded, each stored once, and handed out directly by
     * getCheckedIds.
     */
    private ArraySet<String> mHasCheckedIds = new ArraySet<>();
    private static final int DEFAULT_CHECKED_CACHE_SIZE = 5;
    /**
     * Package-visible so the flush limit can be changed. The cache flushes once it holds more than
     * this many items, so with the default of 5 the sixth distinct item triggers a flush.
     */
    int mCheckedCacheSize = DEFAULT_CHECKED_CACHE_SIZE;
    private VisibilityTracker2.VisibilityListener mVisibilityTrackerListener = new VisibilityTracker2.VisibilityListener() {
        @Override
        public void onViewVisible(View view) {
            // A view never registered through addItemView maps to null and is ignored. A News with
            // an empty docid is skipped, while an AskNBCard qid is added without a check.
            Object item = mViewPositionMap.get(view);
            if (item instanceof News) {
                News news = (News) item;
                if (!TextUtils.isEmpty(news.docid)) {
                    mHasCheckedIds.add(news.docid);
                }
            } else if (item instanceof AskNBCard) {
                AskNBCard p = (AskNBCard) item;
                mHasCheckedIds.add(p.getD2DAskNBCardQid());
            }
        }

        @Override
        public void onVisibilityChanged(Map<View, Long> checkedViewMap) {
            saveCheckedView(checkedViewMap);
        }
    };

    public NewsItemRecorder(Context context) {
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        mVisibilityTracker = new VisibilityTracker2((Activity) context, null);
        mVisibilityTracker.listener = mVisibilityTrackerListener;
    }

    public void addItemView(View view, Object object) {
        if (mStart == 0) {
            mStart = System.currentTimeMillis();
        }
        mViewPositionMap.put(view, object);
        // Uses 10 as the tracking tag; the three-argument overload lets callers choose it.
        mVisibilityTracker.track(view, 10);
    }

    public void addItemView(View view, Object object, int tag) {
        if (mStart == 0) {
            mStart = System.currentTimeMillis();
        }
        mViewPositionMap.put(view, object);
        mVisibilityTracker.track(view, tag);
    }

    /**
     * Groups ids by log meta, creating a bucket the first time a key is seen. A null logMeta is a
     * valid HashMap key and gets its own bucket. Each id is also added to the checked-id set.
     */
    private void record(HashMap<String, Set<String>> map, String logMeta, String id) {
        if (map != null) {
            Set<String> bucket;
            if (map.containsKey(logMeta)) {
                bucket = map.get(logMeta);
            } else {
                bucket = new HashSet<>();
            }
            bucket.add(id);
            map.put(logMeta, bucket);
            mHasCheckedIds.add(id);
        }
    }

    /**
     * Turns the cached item durations into the logger's maps and reports them with position 0 and
     * report point "scroll". checkedIdsExtraMap is always passed empty. If two cached News share a
     * docid, the one iterated later wins in durationMap.
     */
    private void reportCacheEvent() {
        HashMap<String, Set<String>> checkedIdsMap = new HashMap<>();
        HashMap<String, Set<String>> checkedIdsExtraMap = new HashMap<>();
        HashMap<String, Long> durationMap = new HashMap<>();
        HashMap<String, NewsLogEntry> newsDataMap = new HashMap<>();

        Set<Object> keys = mCheckedViewMap.keySet();
        for (Object key : keys) {
            long d = mCheckedViewMap.get(key);
            if (key instanceof News) {
                News news = (News) key;
                record(checkedIdsMap, news.log_meta, news.docid);
                durationMap.put(news.docid, d);
                newsDataMap.put(news.docid, new NewsLogEntry(news));
            } else if (key instanceof AskNBCard) {
                AskNBCard askNBCard = (AskNBCard) key;
                record(checkedIdsMap, askNBCard.getModuleLogMeta(), askNBCard.getD2DAskNBCardQid());
                durationMap.put(askNBCard.getD2DAskNBCardQid(), d);
            }
        }

        String channelId = mChannelId;
        String subchannelName = (mPageInfo == null) ? null : mPageInfo.getSubChannelName();
        String docId = mPageInfo != null ? mPageInfo.getDocId() : null;

        FeedEventLogger.logChannelChange(
                checkedIdsMap,
                checkedIdsExtraMap,
                durationMap,
                channelId,
                subchannelName,
                0,
                "scroll",
                newsDataMap,
                docId);

        // Clearing only after logging keeps these items from being reported again by later
        // flushes.
        mCheckedViewMap.clear();
    }


    /**
     * Does the same mapping as reportCacheEvent, but reads durations keyed by view, resolves each
     * view to its item through mViewPositionMap, and leaves the cache untouched.
     */
    private void reportEvent(Map<View, Long> checkedDuration, int pos, String reportPoint) {
        HashMap<String, Set<String>> checkedIdsMap = new HashMap<>();
        HashMap<String, Set<String>> checkedIdsExtraMap = new HashMap<>();
        HashMap<String, Long> durationMap = new HashMap<>();
        HashMap<String, NewsLogEntry> newsDataMap = new HashMap<>();

        Set<View> keys = checkedDuration.keySet();
        for (View key : keys) {
            // A collected or unregistered view yields null and falls through both type checks.
            Object obj = mViewPositionMap.get(key);
            long d = checkedDuration.get(key);
            if (obj instanceof News) {
                News news = (News) obj;
                record(checkedIdsMap, news.log_meta, news.docid);
                durationMap.put(news.docid, d);
                newsDataMap.put(news.docid, new NewsLogEntry(news));
            } else if (obj instanceof AskNBCard) {
                AskNBCard askNBCard = (AskNBCard) obj;
                record(checkedIdsMap, askNBCard.getModuleLogMeta(), askNBCard.getD2DAskNBCardQid());
                durationMap.put(askNBCard.getD2DAskNBCardQid(), d);
            }
        }

        String channelId = mChannelId;
        String subchannelName = (mPageInfo == null) ? null : mPageInfo.getSubChannelName();
        String docId = (mPageInfo == null) ? null : mPageInfo.getDocId();

        FeedEventLogger.logChannelChange(checkedIdsMap, checkedIdsExtraMap, durationMap, channelId, subchannelName,
                pos, reportPoint, newsDataMap, docId);
    }

    /**
     * Moves tracker durations into the item-keyed cache. If an item is already cached, the whole
     * cache is flushed first, so its earlier duration is reported rather than overwritten. For
     * example, with {A:300} cached and A arriving with 500, A=300 is reported and then A=500 is
     * cached.
     */
    private void saveCheckedView(Map<View, Long> checkedDuration) {
        if (checkedDuration == null) {
            return;
        }
        Set<View> keys = checkedDuration.keySet();
        for (View key : keys) {
            Object obj = mViewPositionMap.get(key);
            long d = checkedDuration.get(key);
            if (obj instanceof News) {
                News news = (News) obj;
                if (mCheckedViewMap.containsKey(news)) {
                    reportCacheEvent();
                }
                mCheckedViewMap.put(news, d);
            } else if (obj instanceof AskNBCard) {
                AskNBCard askNBCard = (AskNBCard) obj;
                if (mCheckedViewMap.containsKey(askNBCard)) {
                    reportCacheEvent();
                }
                mCheckedViewMap.put(askNBCard, d);
            }
        }

        // Size is checked only after the whole batch has been added, and a flush here empties the
        // cache.
        if (mCheckedViewMap.size() > mCheckedCacheSize) {
            reportCacheEvent();
        }
    }


    public void destroy() {
        mVisibilityTracker.stop();
    }

    @NonNull
    public Set<String> getCheckedIds() {
        return mHasCheckedIds;
    }

    public void setChannelId(String id) {
        mChannelId = id;
    }

    public void setPageInfo(NewsPageInfo info) {
        mPageInfo = info;
    }

    public void setParent(ViewParent parent, int threshold) {
        mVisibilityTracker.scrollParent = parent;
        mVisibilityTracker.visibleThresholdPercent = threshold;
    }

    /**
     * Flushes cached durations first, so they go out under "scroll" before the current durations
     * are reported with the caller's pos and reportPoint.
     */
    public void updateCheckedView(int pos, String reportPoint) {
        reportCacheEvent();

        if (mVisibilityTracker == null) {
            return;
        }
        reportEvent(mVisibilityTracker.collectDurations(), pos, reportPoint);
    }
}
