/*
 * Sends feed card actions to the right screen or dialog through the Activity given at
 * construction: taps, media profile taps, video and short-post opens, comments, thumbs-up, share
 * and dislike. Tap handlers choose an Intent by content type, and regular news goes through
 * buildNewsIntent, which packs the news, source type, action source and any bundle set with
 * setBundle. The dislike flow stores the item in a field and opens a bottom dialog. Each report
 * there shows a snackbar: its action lambda reports an undo, and its trailing Runnable deletes the
 * doc through Callback, posts the feedback and logs it. setActionSource, setBundle and mSourceType
 * are read when a click happens, so they must be set before the clicks they should affect.
 */
package com.renteto.feature.content.weather;

import app.work2.BaseParser;

import app.source.SourcePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper;
import com.renteto.common.trackevent.bean.ArticleParams;
import com.renteto.data.Dislikeable;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.ShareData;
import com.renteto.data.card.Card;
import com.renteto.data.card.UGCShortPostCard;
import com.renteto.data.channel.Channel;
import com.renteto.feature.community.detail.CommunityDetailActivity;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.newsdetail.util.NewsDetailUtil;
import com.renteto.feature.newslist.NewsTracker;
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView;
import com.renteto.feature.newslist.dislike.DislikeBottomDialogFragment;
import com.renteto.feature.newslist.dislike.DislikeReportApi;
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener;
import com.renteto.feature.newslist.listeners.OnNewsActionListener;
import com.renteto.feature.share.ShareAppActivity;
import com.renteto.feature.ugc.ThumbsManager;
import com.renteto.feature.ugc.UGCShortPostDetailActivity;

import app.news.routing.NewsIntents;

import app.weather.Location2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;

import ads.events.FeedEventLogger;

import events.EventLogger;

/**
 * One instance serves many cards, so the last thumbs-up card and the last disliked item are shared
 * across all callbacks.
 */
public class NewsHelper implements OnNewsActionListener {
    private Activity context;
    /**
     * Copied from the location's postal code and name, and left null when no location is given.
     */
    private String channelId;
    private String channelName;
    private Callback callback;

    /**
     * Passes dislikeOnlyShowReport as false, so the dislike dialog keeps the item's negative tags.
     */
    public NewsHelper(Activity context,Callback callback, Location2 location) {
       this(context,callback,location,false);
    }

    public NewsHelper(Activity context,Callback callback, Location2 location, boolean dislikeOnlyShowReport) {
        this.context = context;
        this.callback=callback;
        if (location != null) {
            this.channelId = location.postalCode;
            this.channelName = location.name;
        }
        // When true, handleDislikeEvent empties the negative tag list before the dislike dialog is
        // built.
        this.dislikeOnlyShowReport = dislikeOnlyShowReport;
    }

    /**
     * Sent as the channel name with every negative-feedback post, undo report and feedback log
     * from this helper.
     */
    private static final String CHANNEL_NAME = "profile_ellipsis";
    /**
     * Written into the news detail Intent as source_type; it is public so callers can set it
     * before clicks.
     */
    public int mSourceType = 0;
    public boolean dislikeOnlyShowReport;
    private SourcePage mActionSource = null;
    private Bundle bundle = null;
    /**
     * Card waiting for a thumbs-up result. Each onUp replaces it, so the result callback always
     * draws on the card set last.
     */
    protected NewsBaseCardView mSelectCard = null;
    /**
     * Item the dislike dialog works on, set by onDislike. Every dialog callback and snackbar
     * action reads this field when it runs, not a copy taken when the dialog opened.
     */
    private Dislikeable dislikeable;


    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Uses startActivityForResult when requestCode is not -1, and plain startActivity otherwise,
     * then applies the enter and leave animations. Because context is typed Activity, the early
     * return only happens when it is null.
     */
    public void startActivity(Intent intent, int enter, int leave, int requestCode) {
        var context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        var activity = (Activity) context;
        if (requestCode != -1) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(enter, leave);
    }

    /**
     * Channel navigation is a no-op in this helper.
     */
    @Override
    public void goToChannel(String channelId, Map<String, String> args, boolean source) {

    }


    @Override
    public void onNewsClick(ListViewItemData data, int position) {

        News news = data.getNews();
        // Items that carry no News are ignored.
        if (news == null) {
            return;
        }

        // MP_UGC opens its URL directly, here without stamping clickFeedNewsTime; other types go
        // through the News overload.
        if (News.ContentType.MP_UGC == news.contentType) {
            startActivity(IntentBuilder.buildOpenUrl(news.url));
        } else {
            onNewsClick(news, position);
        }
    }

    @Override
    public void onNewsClick(News news, int position) {
        Intent intent;
        if (news == null) {
            return;
        }
        // MP_UGC opens its URL, COMMUNITY opens the community detail screen by docid and log_meta,
        // and every other type goes through buildNewsIntent.
        if (News.ContentType.MP_UGC == news.contentType) {
            intent = IntentBuilder.buildOpenUrl(news.url);
        } else if (News.ContentType.COMMUNITY == news.contentType) {
            intent = CommunityDetailActivity.getCommunityDetailActivityIntent(context, news.docid, news.log_meta,
                    null, null);
        } else {
            intent = buildNewsIntent(news);
        }
        // Stamped for every content type; for regular news this overwrites the stamp
        // buildNewsIntent set a moment earlier.
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis();
        startActivity(intent);
    }

    @Override
    public void onMediaChannelClick(News news, int position) {
        // With mediaInfo, the unified media profile opens with the action source's display name,
        // or null if none is set. Without it, the article opens instead. Null news does nothing.
        if (news != null) {
            SocialProfile mediaInfo = news.mediaInfo;
            if (mediaInfo != null) {
                startActivity(IntentBuilder.buildUnifiedMediaProfile(mediaInfo,
                        mActionSource == null ? null : mActionSource.displayName));
                return;
            }
            onNewsClick(news, position);
        }
    }

    @Override
    public void onUGCShortPostClick(News news, boolean openComment) {
        // A non-empty docid is required. With openComment the detail screen is opened by docid
        // plus article params; otherwise the whole News is passed with an empty source string.
        if (news != null && !TextUtils.isEmpty(news.docid)) {
            if (openComment) {
                Card card = news.card;
                if (card instanceof UGCShortPostCard) {
                    ((UGCShortPostCard) card).getSourceUrl();
                }
                startActivity(UGCShortPostDetailActivity.Companion.getIntent(getContext(), news.docid, openComment,
                        ArticleParams.fromNews(news)));
            } else {
                startActivity(UGCShortPostDetailActivity.Companion.getIntent(getContext(), news, openComment, "", null));
            }
        }
    }

    @Override
    public void onVideoNativeClick(News news, int position, String from, SourcePage actionSource) {
        Bundle bundle = new Bundle();
        // "comment" asks the player to open comments, and "ugc" marks the user's own video coming
        // from post management.
        if ("comment".equals(from)) {
            bundle.putBoolean("launch_comment", true);
        }
        if ("ugc".equals(from)) {
            bundle.putBoolean("self_ugc_video", true);
            bundle.putString("ugc_video_source", "post_management");
        }
        // The drama branch needs all three checks: mini drama enabled, from "profile" and drama
        // metadata present. It then sets MINI_DRAMA_STREAM and the chapter id; otherwise the
        // caller's actionSource is used.
        if (BaseParser.isMiniDramaEnabled() && "profile".equals(from) && news.dramaMetadata != null) {
            bundle.putSerializable("action_source", SourcePage.MINI_DRAMA_STREAM);
            bundle.putSerializable("drama_episode_chapt_id", news.dramaMetadata.chaptId);
        } else {
            bundle.putSerializable("action_source", actionSource);
        }
        bundle.putString("from", "native_video");
        // News must be non-null here because its fields are read directly. It is cached by docid
        // before the launch.
        GlobalDataCache.sJumpNewsMap.put(news.docid, news);
        NewsIntents.startNewsIntent(context, news, null, bundle);
    }

    @Override
    public void onUp(News news, NewsBaseCardView baseCardView) {
        // refresh the selected card once the thumbs-up result comes back
        ThumbsManager.doThumbsUp(news, getSource(), null,
                (docId, thumbsUpNews, up, down) -> showThumbOnCard(docId, thumbsUpNews, up, down));
        this.mSelectCard = baseCardView;
        baseCardView.showThumb(news.up, news.down, news.docid);
    }

    private void showThumbOnCard(String docId, News news, int up, int down) {
        // A late result is dropped only when no card has been selected yet.
        if (this.mSelectCard != null) {
            mSelectCard.showThumb(up, down, docId);
        }
    }

    @Override
    public void onShare(News news) {
        // A null news or a null share data aborts before anything is logged or launched.
        if (news == null) {
            return;
        }

        Intent intent = new Intent(getContext(), ShareAppActivity.class);
        ShareData shareData = news.getShareData();
        if (shareData == null) {
            return;
        }
        // Marks the share as coming from this list screen, with the STREAM source value as
        // actionSrc.
        shareData.sourcePage = "RecyclerListFragment";

        shareData.channelId = news.channelId;
        shareData.actionSrc = getShareSource().sourceValue;

        intent.putExtra("shareData", shareData);
        intent.putExtra("sourcePage", "RecyclerListFragment");
        EventLogger.reportShareButton("Long Press", news.docid, shareData.tag, shareData);
        // Launches with custom animations and a request code, so the host Activity receives the
        // result.
        startActivity(intent, 2130772049, 2130772058, 21042201);
    }

    private String getSource() {
        return SourcePage.GENERIC_CARD.displayName;
    }

    private SourcePage getShareSource() {
        return SourcePage.STREAM;
    }

    public void setActionSource(SourcePage actionSource) {
        mActionSource = actionSource;
    }

    private String getCommentSource() {
        // Null when setActionSource was never called or was given null.
        if (mActionSource == null) {
            return null;
        } else {
            return mActionSource.sourceValue;
        }
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void onCommentClick(News news, int position, SourcePage src) {
        // news and its contentType must be non-null, since switching on a null enum throws
        // NullPointerException.
        switch (news.contentType) {
            case SHORT_VIDEO:
            case NEWS:
            case MP_UGC:
            case NATIVE_VIDEO:
                startActivity(IntentBuilder.buildComment(
                        getCommentSource(), news, false, null));
                break;
            case UGC_SHORT_POST:
                // The short-post detail screen shows the post at position 0, so a tap there jumps
                // to its own comment list. Any other position opens a comment screen with the
                // UGC_SHORT_POST source.
                if (context instanceof UGCShortPostDetailActivity
                        && position == 0) {
                    ((UGCShortPostDetailActivity) context).goToCommentListPage();
                } else {
                    startActivity(IntentBuilder.buildComment(SourcePage.UGC_SHORT_POST.sourceValue,
                            news, false, null));
                }
                break;
            // Every other content type ignores comment taps.
            default:
                break;
        }
    }


    @Override
    public void onDislike(NewsBaseCardView newsBaseCardView, News news) {
        // The item is stored and the show event logged before handleDislikeEvent checks the
        // context, so the event is logged even when no dialog appears.
        dislikeable = news;
        FeedEventLogger.logNegativeFeedbackShow(news, "profile_ellipsis", "");
        handleDislikeEvent();
    }

    private void handleDislikeEvent() {
        // The dialog needs a support fragment manager, so any non-AppCompat host shows nothing.
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        var activity = (AppCompatActivity) context;
        List<NewsTag> tags = dislikeable.getNegativeTags();
        // Emptying the tags leaves the dialog with no negative reasons to offer.
        if (dislikeOnlyShowReport) {
            tags.clear();
        }
        var dialog = DislikeBottomDialogFragment.newInstance(dislikeable, new DislikeDialogListener() {
            @Override
            public void onDislikeReport(NewsTag tag) {
                // A null tag, or no item selected, skips the snackbar.
                if (tag == null || dislikeable == null) {
                    return;
                }
                String title;
                // Type "4" tags build the title from the tag's source name through String.format;
                // other tags pass the tag name as the format argument.
                if ("4".equals(tag.type)) {
                    title = String.format(getContext().getString(2132018904), NewsTag.getSourceName(tag));
                } else {
                    title = getContext().getString(2132018025, tag.name);
                }
                // The action lambda only shows a confirmation and reports the undo. Deleting,
                // posting and logging happen only in the trailing Runnable.
                SnackbarHelper.showWithAction(
                        title,
                        getContext().getString(2132019552),
                        v -> {
                            SnackbarHelper.show(
                                    getContext().getString(2132019553),
                                    null, null
                            );
                            NewsTracker.reportUndoNegativeFeedbackClick(dislikeable.getDocId(), tag, CHANNEL_NAME, dislikeable.getCType());
                        },
                        () -> {
                            // The same one-tag list goes to both the feedback API and the log.
                            List<NewsTag> selected = Collections.singletonList(tag);
                            // remove doc
                            if (callback != null) {
                                callback.onDeleteDoc(dislikeable.getDocId());
                            }
                            DislikeReportApi.postNegativeFeedbackDoc(selected, dislikeable, CHANNEL_NAME);
                            EventLogger.logNegativeFeedback(
                                    mActionSource != null ? mActionSource.displayName : "",
                                    dislikeable.getDocId(),
                                    selected, null, dislikeable.getImpId(), null, null, null, null, dislikeable.getCType(), CHANNEL_NAME
                            );
                        },
                        -1
                );
            }

            @Override
            public void onPolityReport(NewsTag tag) {
                if (dislikeable == null || tag == null) {
                    return;
                }

                // Polity reports follow the same snackbar pattern with a fixed title and a one-tag
                // ArrayList.
                SnackbarHelper.showWithAction(
                        getContext().getString(2132017355),
                        getContext().getString(2132019552),
                        v -> {
                            SnackbarHelper.show(
                                    getContext().getString(2132019553),
                                    null, null
                            );
                            NewsTracker.reportUndoNegativeFeedbackClick(dislikeable.getDocId(), tag, CHANNEL_NAME, dislikeable.getCType());
                        },
                        () -> {
                            // remove doc
                            if (callback != null) {
                                callback.onDeleteDoc(dislikeable.getDocId());
                            }
                            // send report request
                            ArrayList<NewsTag> selected = new ArrayList<>();
                            selected.add(tag);
                            DislikeReportApi.postNegativeFeedbackDoc(selected, dislikeable, CHANNEL_NAME);
                            EventLogger.logNegativeFeedback(
                                    mActionSource != null ? mActionSource.displayName : "",
                                    dislikeable.getDocId(),
                                    selected, null, dislikeable.getImpId(), null, null, null, null, dislikeable.getCType(), CHANNEL_NAME
                            );
                        },
                        -1
                );
            }

            @Override
            public void removeReportedArticle(String docId) {
                if(callback != null) {
                    callback.onDeleteDoc(docId);
                }
            }

            @Override
            public void onDislikeReasonReport(NewsTag tag) {
                if (dislikeable == null || tag == null) {
                    return;
                }

                // Reason reports post through postReasonReportDoc and log through reportTags, not
                // the negative-feedback calls.
                SnackbarHelper.showWithAction(
                        getContext().getString(2132017355),
                        getContext().getString(2132019552),
                        v -> {
                            SnackbarHelper.show(
                                    getContext().getString(2132019553),
                                    null, null
                            );
                            NewsTracker.reportUndoNegativeFeedbackClick(dislikeable.getDocId(), tag, CHANNEL_NAME, dislikeable.getCType());
                        },
                        () -> {
                            // remove doc
                            if (callback != null) {
                                callback.onDeleteDoc(dislikeable.getDocId());
                            }
                            // send report request
                            DislikeReportApi.postReasonReportDoc(tag, dislikeable);
                            ArrayList<NewsTag> selected = new ArrayList<>();
                            selected.add(tag);
                            EventLogger.reportTags(
                                    mActionSource != null ? mActionSource.displayName : "",
                                    dislikeable.getDocId(),
                                    selected, null, dislikeable.getImpId(), null, null, null, null, dislikeable.getCType(), CHANNEL_NAME
                            );
                        },
                        -1
                );
            }

            @Override
            public void onSaveDoc(String docId) {
                if(callback!=null){
                    callback.onSaveDoc(docId);
                }
            }
        });
        // The tag names this fragment in the Activity's support fragment manager.
        dialog.show(activity.getSupportFragmentManager(), "dislike_dialog_fragment");
    }
    /**
     * Caches the news by docid and stamps the click time before building the detail Intent. The
     * extras are then written in a fixed order.
     */
    public Intent buildNewsIntent(News news) {
        // Go into news detail page
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis();
        GlobalDataCache.sJumpNewsMap.put(news.docid, news);
        Intent intent = NewsDetailUtil.buildNewsDetailIntent(getContext(), news);
        String fromId = news.fromId;
        intent.putExtra("news", news);
        intent.putExtra("doc_id", news.docid);
        intent.putExtra("view_type", News.ViewType.getValue(news.viewType));
        intent.putExtra("source_type", mSourceType);
        intent.putExtra("action_source", mActionSource);
        // Bundle extras are added after the fixed keys, so a bundle holding "action_source"
        // replaces mActionSource. fromId is written afterward and wins over any fromId in the
        // bundle.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (fromId != null) {
            intent.putExtra("fromId", fromId);
        }

        // pass the first not-interested tag as the explore channel
        var tags = news.notInterestTags;
        // Only the first tag is used: with tags A and B, A's id, name and image become the explore
        // Channel.
        if (tags != null && tags.size() > 0) {
            var tag = news.notInterestTags.get(0);
            Channel channel = new Channel();
            channel.id = tag.id;
            channel.name = tag.name;
            channel.image = tag.image;
            intent.putExtra("explore_channel", channel);
        }

        // set downgrade action
        if (!TextUtils.isEmpty(news.downgradeAction)) {
            // Added only when downgradeAction is non-empty.
            intent.putExtra("log_downgrade_action", news.downgradeAction);
        }
        return intent;
    }

    public Context getContext() {
        return context;
    }

    /**
     * onDeleteDoc is called whenever a reported item should leave the list, and implementers must
     * provide it. onSaveDoc is optional and does nothing by default.
     */
    public interface Callback {
        void onDeleteDoc(String id);
        default void onSaveDoc(String docId){}
    }
}
