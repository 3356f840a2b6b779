/*
 * Applies the result of a news-content request to the news detail screen. On success,
 * handleFetchContentResult merges the matching returned entry into the News object shared with the
 * params, settles the display type, rebuilds the fragment layout, fetches related content and ads,
 * and records reading history. Returned entries with other docids only patch matching items in the
 * data source's list. On failure, it records page-load diagnostics and first tries
 * handleFetchContentFailed, which falls back to the default web URL. Only if that fallback cannot
 * be taken does it show a toast or snackbar and an error state in the loading view.
 */
package com.renteto.feature.newsdetail.helper;

import app.ads.AdUtils;

import app.source.SourcePage;

import app.common.ui.ProfileImages;
import app.common.ui.ToastUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper;
import com.renteto.api.doc.GetNewsContentApi;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.PushData;
import com.renteto.feature.content.news.NewsPageInfo;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.newsdetail.NewsDetailActivity;
import com.renteto.feature.newsdetail.NewsDetailFragment;
import com.renteto.feature.newsdetail.bean.NewsDetailParams;
import com.renteto.feature.newsdetail.bean.PageLoadParams;
import com.renteto.feature.newsdetail.util.NewsDetailUtil;
import com.renteto.feature.newsdetail.whitechecker.PageLoadFailureCategory;
import com.renteto.feature.newslist.dataSource.NewsBaseDataSource;
import com.renteto.feature.push.trackevent.PushTrackHelper;

import app.telemetry.CrashReporter;

import ads.events.ArticleEventParams;
import ads.events.EventReporterBase;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

import melritro.ReadingHistoryManager;

import flags.AdFeatureFlag;

import config.RemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NewsDetailContentHelper {

    private NewsDetailFragment fragment;

    private View rootView;

    private String mDefaultWebUrl;

    private News mNewsData;

    private NewsBaseDataSource mDataSource;

    /**
     * Counts successful results that carried a list; every count past one is reported to
     * CrashReporter.
     */
    private int mFetchNewsTimes = 0;

    /**
     * Set true at the start of any failure, even when the web fallback is not taken, and reset to
     * false on any successful response.
     */
    public boolean isFetchContentFailed = false;

    private NewsDetailParams params;

    private NewsPageInfo newsPageInfo;

    /**
     * mNewsData is the same object as params.newsData at construction, so every field merged below
     * also changes the news held by params, which the AdUtils checks read.
     */
    public NewsDetailContentHelper(NewsDetailFragment fragment, View rootView, NewsDetailParams params, NewsPageInfo newsPageInfo, NewsBaseDataSource dataSource) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.params = params;
        this.newsPageInfo = newsPageInfo;

        mNewsData = params.newsData;
        mDefaultWebUrl = params.defaultWebUrl;
        mDataSource = dataSource;
    }

    /**
     * Tries to switch the article to a plain web page at mDefaultWebUrl. Returns true only when
     * the switch went through and the page has been set up. Returns false when there is no default
     * URL or news, or when NewsDetailUtil still reports that the Web view type needs content. The
     * url and view type are already rewritten before that last check, so a false return from there
     * still leaves them changed.
     */
    private boolean handleFetchContentFailed(int errorCode) {
        isFetchContentFailed = true;
        if (TextUtils.isEmpty(mDefaultWebUrl) || mNewsData == null) {
            return false;
        }

        mNewsData.url = mDefaultWebUrl;
        mNewsData.viewType = News.ViewType.Web;
        params.displayType = News.ViewType.Web;
        if (NewsDetailUtil.shouldRequestContent(mNewsData, News.ViewType.Web)) {
            return false;
        }

        // Same setup order as the success path: layout first, then related content, then each ad
        // slot unless AdUtils blocks it for this news.
        fragment.initLayout(rootView);
        fragment.fetchRelated();

        if (!AdUtils.isAdBlocked(AdUtils.AdParams.RELATED, params.newsData)) {
            fragment.loadRelatedAds();
        }
        if (!AdUtils.isAdBlocked(AdUtils.AdParams.HUGE, params.newsData)) {
            fragment.loadHugeAds();
        }

        News news = mNewsData;
        PushData pushData = params.pushData;
        SourcePage actionSource = params.actionSource;

        // The fallback is logged as ENTER_NEWS_BY_WEB_URL with the push event params plus docid,
        // ctx, error_code and actionSrc.
        JsonObject extra = ArticleEventParams.initNotificationEventParams(pushData);

        if (news != null) {
            EventReporterBase.addStringProperty(extra, "docid", news.docid);
        }

        // The push ctx is parsed as a JSON object and an empty ctx becomes an empty object. A
        // JsonSyntaxException only prints its trace, and ctx is then left out of the event.
        if (pushData != null) {
            try {
                String ctx = pushData.ctx;
                if (!TextUtils.isEmpty(ctx)) {
                    extra.add("ctx", ProfileImages.parseJson(ctx).getAsJsonObject());
                } else {
                    extra.add("ctx", new JsonObject());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        extra.addProperty("error_code", errorCode);

        EventReporterBase.addStringProperty(extra, "actionSrc", SourcePage.toSourceValue(actionSource));

        EventRouter.logEvent(TrackingEvent2.ENTER_NEWS_BY_WEB_URL, extra);

        return true;
    }

    public void handleFetchContentResult(GetNewsContentApi httpApi) {

        // Branches on the finished request: failure reports and tries the web fallback, success
        // merges the returned entries.
        if (!httpApi.isSuccessful()) {
            int errorCode = httpApi.getAPIResult().getErrorCode();

            // The failure is reported with the push data and error code before any UI change,
            // whether or not the fallback succeeds.
            PushTrackHelper.reportGetPushContentFailed(mNewsData, params.pushData, errorCode, params.actionSource);

            // If get content api failed, check if screen white
            PageLoadParams pageLoadParams = fragment.getPageLoadParams();
            // Page-load params record the failed request URL and code under
            // REQUEST_NB_CONTENT_API_ERROR. With a web view present, the white-screen checker runs
            // on it; otherwise the screen is marked white directly.
            pageLoadParams.setNetWorkFailure(PageLoadFailureCategory.REQUEST_NB_CONTENT_API_ERROR, httpApi.mApiRequest.getFullUrl(), errorCode, null, null);
            if(fragment.getWebNestedScrollWebView() != null) {
                fragment.initWhiteChecker(true).realCheck(PageLoadFailureCategory.REQUEST_NB_CONTENT_API_ERROR, true);
            } else {
                fragment.getPageLoadParams().setScreenWhite(true, 100);
            }

            fragment.checkNetworkState();

            // A successful fallback shows the loading view while the web view loads the page, and
            // skips the snackbars, toasts and error view below.
            if (handleFetchContentFailed(errorCode)) {
                if (fragment.loadingHelper != null) {
                    fragment.loadingHelper.show();
                }
                return;
            }

            // Codes 100008 and 100004 show the thumbs-down toast only when the request carried at
            // least one docid, and they get no snackbar. Code 102 shows its snackbar only while
            // the ARTICLE_REMOVED_ERROR flag is off, because with the flag on the loading view
            // shows the article-removed state below instead.
            if (errorCode == 100008 || errorCode == 100004) {
                String[] mDocIds = httpApi.getDocids();

                if (mDocIds != null && mDocIds.length > 0) {
                    ToastUtils.showToastResource(R.string.thumbs_down_toast, Toast.LENGTH_LONG, false);
                }
            } else {
                if (errorCode == 102) {
                    if (!RemoteConfig.getInstance().isEnabled(AdFeatureFlag.ARTICLE_REMOVED_ERROR.getKey(), AdFeatureFlag.ARTICLE_REMOVED_ERROR.defaultValue)) {
                        SnackbarHelper.show(SnackbarHelper.Type.NONE, ParticleApplication.getApplication().getString(R.string.article_removed_error), null, null, null, -2);
                    }
                } else if (errorCode == 100007) {
                    SnackbarHelper.show(SnackbarHelper.Type.NONE, ParticleApplication.getApplication().getString(R.string.channel_no_more_error), null, null, null, -2);
                } else {
                    SnackbarHelper.show(SnackbarHelper.Type.NONE, ParticleApplication.getApplication().getString(R.string.news_detail_toast_network_error), null, null, null, -2);
                }
            }
            // Every failure that was not handled by the fallback ends in an error state when a
            // loading helper exists. Example: code 102 with the flag on calls
            // showArticleRemovedError, while with the flag off it shows the snackbar plus
            // showError.
            if (fragment.loadingHelper != null) {
                if (errorCode == 102 && RemoteConfig.getInstance().isEnabled(AdFeatureFlag.ARTICLE_REMOVED_ERROR.getKey(), AdFeatureFlag.ARTICLE_REMOVED_ERROR.defaultValue)) {
                    fragment.loadingHelper.showArticleRemovedError();
                } else {
                    fragment.loadingHelper.showError();
                }
            }
        } else {
            isFetchContentFailed = false;
            LinkedList<News> newsList = httpApi.getResultList();
            // A successful response with no list, or with no news to merge into, changes nothing
            // beyond clearing the failure flag.
            if (newsList == null || mNewsData == null) {
                return;
            }

            // Pre-increment: the first merge makes the count 1 and is silent, while a second
            // successful result makes it 2 and is reported with the docid.
            if (++mFetchNewsTimes > 1) {
                CrashReporter.getInstance().recordException(new Throwable("Fetch News times : " + mFetchNewsTimes + " || docId : " + mNewsData.docid));
            }

            int count = 0;
            for (int j = 0; j < newsList.size(); j++) {
                final News news = newsList.get(j);
                // Only entries whose docid equals the shown news are merged into mNewsData; all
                // others fall through to patch the data source list.
                if (mNewsData != null && news.docid.equals(mNewsData.docid)) {
                    // Merge rules: the plain assignments here and below overwrite from the
                    // response as is, nulls included. Title, date and summary are filled only when
                    // empty locally. Url and ampUrl are taken only when the response value is
                    // non-empty, and mediaInfo only when non-null. NegativeTags are taken only
                    // when local tags are missing or empty and the response has some.
                    mNewsData.favicon_id = news.favicon_id;
                    mNewsData.contentDate = news.date;
                    mNewsData.reportTags = news.reportTags;
                    mNewsData.reportVideoTags = news.reportVideoTags;
                    mNewsData.commentCount = news.commentCount;
                    mNewsData.cmtDisabled = news.cmtDisabled;
                    mNewsData.up = news.up;
                    mNewsData.down = news.down;
                    mNewsData.image = news.image;
                    mNewsData.source = news.source;
                    mNewsData.imageUrls = news.imageUrls;
                    mNewsData.moreSectionOffset = news.moreSectionOffset;
                    mNewsData.referer = news.referer;
                    mNewsData.fromMediaPlatform = news.fromMediaPlatform;
                    mNewsData.mp_full_article = news.mp_full_article;
                    mNewsData.content = news.content;
                    mNewsData.hasOriginContent = news.hasOriginContent;
                    mNewsData.enableHybrid = news.enableHybrid;
                    mNewsData.bookmarkDisabled = news.bookmarkDisabled;
                    mNewsData.hasVideo = news.hasVideo;
                    mNewsData.mediaAccount = news.mediaAccount;
                    mNewsData.emojis = news.emojis;
                    mNewsData.totalEmojiCount = news.totalEmojiCount;
                    mNewsData.mpSourceType = news.mpSourceType;
                    mNewsData.categories = news.categories;
                    mNewsData.cacheType = news.cacheType;

                    if (TextUtils.isEmpty(mNewsData.title)) {
                        mNewsData.title = news.title;
                    }
                    if (TextUtils.isEmpty(mNewsData.date)) {
                        mNewsData.date = news.date;
                    }

                    if (news.mediaInfo != null) {
                        mNewsData.mediaInfo = news.mediaInfo;
                    }

                    mNewsData.contentType = news.contentType;

                    if (TextUtils.isEmpty(mNewsData.summary)) {
                        mNewsData.summary = news.summary;
                    }

                    if (!TextUtils.isEmpty(news.url)) {
                        mNewsData.url = news.url;
                    }
                    if (!TextUtils.isEmpty(news.ampUrl)) {
                        mNewsData.ampUrl = news.ampUrl;
                    }

                    if (mNewsData.negativeTags == null || mNewsData.negativeTags.size() == 0) {
                        if (news.negativeTags != null) {
                            mNewsData.negativeTags = news.negativeTags;
                        }
                    }

                    // A display type already set in params wins; otherwise the server's viewType
                    // is used, and Web is the last default. Example: both null gives Web for
                    // params and mNewsData.
                    if (params.displayType == null) {
                        params.displayType = news.viewType;
                    }
                    if (params.displayType == null) {
                        params.displayType = News.ViewType.Web;
                    }
                    mNewsData.viewType = params.displayType;

                    // newsPageInfo is updated before the card and media subscription fields are
                    // copied, so it sees their values from before this response.
                    if (newsPageInfo != null) {
                        newsPageInfo.update(mNewsData);
                    }

                    // set card info from news detail api
                    mNewsData.card = news.card;
                    mNewsData.mediaSubInfo = news.mediaSubInfo;
                    mNewsData.mediaDesc = news.mediaDesc;
                    mNewsData.mediaPosts = news.mediaPosts;
                    mNewsData.mediaSubscriptionType = news.mediaSubscriptionType;
                    mNewsData.mediaSubSkuInfo = news.mediaSubSkuInfo;

                    // A second entry with the same docid is reported, and each such entry runs the
                    // merge and setup again.
                    ++count;
                    if (count > 1) {
                        CrashReporter.getInstance().recordException(new Throwable("Same docid num : " + count + " || docid : " + mNewsData.docid));
                    }

                    // Page-load params get the merged news before the layout is built from it.
                    PageLoadParams pageLoadParams = fragment.getPageLoadParams();
                    if (pageLoadParams != null) {
                        pageLoadParams.updateNews(mNewsData);
                    }
                    fragment.initLayout(rootView);
                    fragment.fetchRelated();

                    if (!AdUtils.isAdBlocked(AdUtils.AdParams.RELATED, params.newsData)) {
                        fragment.loadRelatedAds();
                    }
                    if (!AdUtils.isAdBlocked(AdUtils.AdParams.HUGE, params.newsData)) {
                        fragment.loadHugeAds();
                    }
                    // When hosted in NewsDetailActivity, its save icon and header are refreshed
                    // after the merge.
                    if (fragment.getActivity() instanceof NewsDetailActivity) {
                        ((NewsDetailActivity) fragment.getActivity()).bottomBarHelper.updateSaveIcon();
                        ((NewsDetailActivity) fragment.getActivity()).toolbarHelper.initNewHeader();
                    }
                    // Reading history gets the news only once its content type is known.
                    if (mNewsData != null && mNewsData.contentType != News.ContentType.UNKNOWN) {
                        ReadingHistoryManager.add(mNewsData);
                    }
                    continue;
                }

                // Other entries update the first item in the data source's list with the same
                // docid: contentDate and imageUrls always, plus url or ampUrl when non-empty.
                if (mDataSource == null) {
                    continue;
                }

                List<News> mNewsList = mDataSource.getNewsList();
                if (mNewsList == null) {
                    continue;
                }

                for (News n : mNewsList) {
                    if (!TextUtils.isEmpty(n.docid) && n.docid.equals(news.docid)) {
                        n.contentDate = news.date;
                        n.imageUrls = news.imageUrls;
                        if (!TextUtils.isEmpty(news.url)) n.url = news.url;
                        if (!TextUtils.isEmpty(news.ampUrl)) n.ampUrl = news.ampUrl;
                        break;
                    }
                }
            }
        }
    }

    public News getNewsData() {
        return mNewsData;
    }
}
