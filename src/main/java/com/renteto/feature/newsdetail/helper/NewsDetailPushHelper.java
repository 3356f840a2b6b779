/*
 * Applies push and notification context when a news detail is opened. init publishes the push
 * source and downgrade settings to GlobalDataCache, clears cached data for some source types and
 * updates the push data list for the push id. doNotificationDowngradeTest drops the downgrade
 * settings once their time window has passed, then picks between a cache-based and a top_stories
 * downgrade.
 */
package com.renteto.feature.newsdetail.helper;

import app.source.SourcePage;

import app.common.ui.LocationHelper2;
import app.common.ui.AccountDataCleaner;

import android.text.TextUtils;

import com.renteto.data.GlobalDataCache;
import com.renteto.feature.newsdetail.bean.NewsDetailParams;
import com.renteto.feature.push.PushUtil;

import app.util.PreferenceStore;

import pelrimex.PelriMexManager;

public class NewsDetailPushHelper {

    private String mPushId;

    private SourcePage mActionSource;

    private String mPushSrc;

    /**
     * Compared against 1 and 10 in init, each triggering a different cleanup.
     */
    private int mSourceType;

    private int mDowngradeSeconds;

    private String mDowngradeAction;

    private String mDowngradeCut;

    /**
     * Time the notification was shown, in milliseconds; -1 here or in mDowngradeSeconds disables
     * expiry.
     */
    private long mShowNotificationTime;

    public NewsDetailPushHelper(NewsDetailParams params) {
        mPushId = params.pushId;
        mPushSrc = params.pushSrc;
        mActionSource = params.actionSource;
        mSourceType = params.sourceType;

        mDowngradeAction = params.mDowngradeAction;
        mDowngradeCut = params.mDowngradeCut;
        mDowngradeSeconds = params.mDowngradeSeconds;
        mShowNotificationTime = params.mShowNotificationTime;
    }

    public void init() {
        // A location request is made only when no downgrade cut is set.
        if (TextUtils.isEmpty(mDowngradeCut)) {
            LocationHelper2.requestLocation(false, false);
        }

        // The global last-action fields are written only for pushes with a source, and a null
        // action source is stored as an empty string.
        if (!TextUtils.isEmpty(mPushSrc)) {
            GlobalDataCache.getInstance().lastActionFrom = mActionSource != null ? mActionSource.getSourceValue() : "";
            GlobalDataCache.getInstance().lastActionContext = mPushSrc;
            GlobalDataCache.getInstance().lastDowngradeAction = mDowngradeAction;
            GlobalDataCache.getInstance().lastDowngradeCut = mDowngradeCut;
        }
        if (mSourceType == 1) {
            AccountDataCleaner.cleanup(AccountDataCleaner.RefreshType.POPULAR_NEWS);
        }
        if (mSourceType == 10) {
            // Type 10 clears all account data unless the source is INBOX_NOTIFICATION; a null
            // source also clears.
            if (mActionSource == null || !mActionSource.equals(SourcePage.INBOX_NOTIFICATION)) {
                AccountDataCleaner.cleanupAll();
            }
        }
        if (!TextUtils.isEmpty(mPushId)) {
            PushUtil.updatePushDataList(mPushId);
        }
    }

    /**
     * Expires the downgrade after mDowngradeSeconds. Example: shown at T with 300 seconds, a call
     * at T + 301000 ms gives 301000 > 300000 and nulls both fields. The seconds are widened to
     * long before multiplying.
     */
    public void clearNotificationDowngrade() {
        if (mShowNotificationTime != -1 && mDowngradeSeconds != -1) {
            if (System.currentTimeMillis() - mShowNotificationTime > mDowngradeSeconds * 1000L) {
                mDowngradeAction = null;
                mDowngradeCut = null;
            }
        }
    }

    public void doNotificationDowngradeTest() {
        clearNotificationDowngrade();
        // These writes replace what init stored, including null after expiry.
        GlobalDataCache.getInstance().lastDowngradeCut = mDowngradeCut;
        GlobalDataCache.getInstance().lastDowngradeAction = mDowngradeAction;
        if ("cache".equals(GlobalDataCache.getInstance().lastDowngradeAction)) {
            // With no stored time, the default 0 makes the interval the full current epoch time,
            // which is larger than any threshold, so the action becomes top_stories.
            long lastCacheTime = PreferenceStore.getLong(0L, "last_cache_news_list_time");
            long interval = System.currentTimeMillis() - lastCacheTime;
            // The threshold defaults to 24 hours and is kept if the remote downgrade_cache_hours
            // value is empty or not an integer; 24 hours is 86,400,000 ms.
            Integer downCacheHours = 24;
            String downCacheHoursStr = PelriMexManager.getInstance().getValue("downgrade_cache_hours");
            if (!TextUtils.isEmpty(downCacheHoursStr)) {
                try {
                    downCacheHours = Integer.parseInt(downCacheHoursStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A cache older than the threshold switches the action to top_stories; a fresher one
            // clears the POPULAR_NEWS data.
            if (interval > downCacheHours * 3600000L) {
                GlobalDataCache.getInstance().lastDowngradeAction = "top_stories";
            } else {
                AccountDataCleaner.cleanup(AccountDataCleaner.RefreshType.POPULAR_NEWS);
            }
        }
        // Any downgrade cut left after expiry clears the CHN_LIST_UPDATE data.
        if (!TextUtils.isEmpty(mDowngradeCut)) {
            AccountDataCleaner.cleanup(AccountDataCleaner.RefreshType.CHN_LIST_UPDATE);
        }
    }
}
