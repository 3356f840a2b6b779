/*
 * Shows the comments of a social post, with a comment-title header and a post card header above
 * the list. initData either uses the passed news right away, when its PostCommentCard already
 * holds originNews, or fetches content by docid and builds the headers once the first result
 * arrives. postCommentNews is shared state: it is set before the headers are built, and the card
 * callbacks and dislike-dialog handlers read it. Those handlers open the origin article or send
 * feedback and tracking reports built from postCommentNews and params. An exposure tracker on the
 * recycler reports a show event for each CommentItem that comes into view.
 */
package com.renteto.feature.comment.post;

import loading.LoadingStyle;

import ui.LoadingUtil;

import tracker.DislikeTracker;

import ads.events.FeedEventLogger;

import app.source.SourcePage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.api.doc.GetNewsContentApi;
import com.renteto.api.doc.ReportCommentApi;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.card.Card;
import com.renteto.data.card.PostCommentCard;
import com.renteto.feature.comment.CommentListFragment;
import com.renteto.feature.comment.CommentListParams;
import com.renteto.feature.comment.item.CommentItem;
import com.renteto.feature.comment.option.bean.ReportCommentInfo;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;
import com.renteto.feature.content.ArticleFeedbackHelper;
import com.renteto.feature.newsdetail.util.NewsDetailUtil;
import com.renteto.feature.newslist.dislike.DislikeBottomDialogFragment;
import com.renteto.feature.newslist.dislike.DislikeReportApi;
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener;

import commentlist.CommentAdapter;
import commentlist.CommentDataAdapter;
import commentlist.CommentItemFactory;

import exposure.ExposureListener;
import exposure.ExposureTracker;

import commentitem.CommentItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostCommentListFragment extends CommentListFragment {
    /**
     * Sent as the channel name in every negative-feedback report and tracking call made from this
     * page.
     */
    private static final String CHANNEL_NAME = "detail_ellipsis";
    /**
     * Assigned only in setPostCommentHeaders; updateNewsCommentTotalCount dereferences it, so the
     * count update relies on the headers having been built first.
     */
    private PostCommentHeaderView commentHeaderView;
    /**
     * The post shown in the card header: either params.news itself or the first item of the
     * fetched content.
     */
    private News postCommentNews;

    /**
     * Stores params and the report flag in the fragment's argument bundle under fixed keys, so
     * they are kept across fragment recreation.
     */
    public static PostCommentListFragment launch(CommentListParams params, boolean showReport) {
        PostCommentListFragment fragment = new PostCommentListFragment();

        Bundle args = new Bundle();
        args.putSerializable("comment_list_params", params);
        args.putBoolean("need_share_and_report_item", showReport);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Local headers are used only when the card is a PostCommentCard whose originNews is set;
        // a null news, another card type or a missing originNews all fall back to fetching.
        if (params.news != null && params.news.card instanceof PostCommentCard) {
            PostCommentCard card = (PostCommentCard) params.news.card;
            if (card.originNews != null) {
                postCommentNews = params.news;
                setPostCommentHeaders();
            } else {
                fetchContent();
            }
        } else {
            fetchContent();
        }
    }

    @Override
    public void initRecyclerView(View root) {
        // The adapter is created as a CommentAdapter because later code casts adapter to that type
        // to reach its data adapter and header map.
        adapter = new CommentAdapter(getMActivity(), new CommentItemFactory(getMActivity()));
        recycler = root.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getMActivity()));
        recycler.setAdapter(adapter);

        // Reports a show event for each exposed position whose item is a CommentItem, using the
        // shared tracker params.
        ExposureListener<Integer> listener = new ExposureListener<Integer>() {
            @Override
            public void onExposure(Integer position) {
                CommentAdapter commentAdapter = (CommentAdapter) adapter;
                CommentDataAdapter dataAdapter = commentAdapter.dataAdapter;
                // Nothing is reported until the helper has its news.
                if (helper.getNews() == null) {
                    return;
                }
                int itemCount = dataAdapter.getItemCount();
                // Skips positions at or beyond the data adapter's count; with 5 items, positions 0
                // to 4 pass and position 5 returns.
                if (position >= itemCount) {
                    return;
                }
                if (dataAdapter.getItem(position) instanceof CommentItem) {
                    CommentTrackHelper.reportShow(((CommentItem) dataAdapter.getItem(position)).getComment(),
                            params.trackerCommonParams);
                }
            }

            @Override
            public boolean onUpload(List<Integer> needUploaded) {
                return true;
            }
        };

        // The tracker is bound to the recycler and listener; no reference to it is kept here.
        new ExposureTracker<>(recycler, listener);
    }

    @Override
    public void loadDataWithDiff(List<CommentItemData> itemList) {
        ((CommentAdapter) adapter).dataAdapter.loadDataWithDiff(itemList);
    }

    @Override
    public void showLoadingProgressView(boolean show) {
        // The base loading view is always hidden; the loading wheel on the recycler is shown or
        // hidden instead.
        if (mLoadingProgress != null) {
            mLoadingProgress.setVisibility(View.GONE);
        }
        if (show) {
            LoadingUtil.showLoading(recycler, LoadingStyle.LOADING_WHEEL);
        } else {
            LoadingUtil.hideLoading(recycler, LoadingStyle.LOADING_WHEEL);
        }
    }

    private void fetchContent() {
        if (params.news == null) {
            return;
        }
        // The wheel is shown before dispatch and hidden in onAllFinish, whatever the result.
        LoadingUtil.showLoading(recycler, LoadingStyle.LOADING_WHEEL);
        GetNewsContentApi api = new GetNewsContentApi(new EasyListener() {
            @Override
            public void onAllFinish(BaseAPI api) {
                LoadingUtil.hideLoading(recycler, LoadingStyle.LOADING_WHEEL);
                GetNewsContentApi contentApi = (GetNewsContentApi) api;
                List<News> newsList = contentApi.getResultList();
                // An empty or null result leaves postCommentNews unset, and no headers are added.
                if (CollectionUtils.isEmpty(newsList)) {
                    return;
                }
                // Only the first returned news is used for the header.
                postCommentNews = newsList.get(0);
                setPostCommentHeaders();
            }
        }, this);
        // This reads params.news.docid. A null params.news returns before the fetch, so no content
        // is fetched and no headers are added.
        api.setParamsForMessage(params.news.docid);
        api.dispatch();
    }

    @Override
    public void updateNewsCommentTotalCount(int totalCount) {
        super.updateNewsCommentTotalCount(totalCount);
        // update count view
        commentHeaderView.updateCommentCount(totalCount);
    }

    private void setPostCommentHeaders() {
        // comment count info
        CommentAdapter commentAdapter = (CommentAdapter) adapter;
        View commentTitle = genCommentTitleHeader();
        // Header keys count down from -1, so each header gets its own negative key: with
        // headerCount 0 the title goes under -1, then the card under -2.
        commentAdapter.headerViews.put(-1 - commentAdapter.headerCount, commentTitle);
        commentAdapter.headerCount += 1;
        commentAdapter.notifyDataSetChanged();

        // news item
        commentHeaderView = genPostCommentCardView();
        commentAdapter.headerViews.put(-1 - commentAdapter.headerCount, commentHeaderView);
        commentAdapter.headerCount += 1;
        commentAdapter.notifyDataSetChanged();
        // When the params ask for it, scrolls so the adapter's first comment position sits at the
        // top with zero offset.
        if (recycler != null && params.needLocateFirstComment && recycler.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(commentAdapter.getFirstCommentPosition(), 0);
        }
    }

    private View genCommentTitleHeader() {
        // Inflated with no parent, so the layout params are set by hand to full width and wrapped
        // height.
        View commentTitle = LayoutInflater.from(getMActivity()).inflate(R.layout.layout_comment_title, null);
        commentTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return commentTitle;
    }

    private PostCommentHeaderView genPostCommentCardView() {
        // The cast needs the root of comment_header_post_comment to be a PostCommentHeaderView.
        PostCommentHeaderView postCommentHeaderView = (PostCommentHeaderView) LayoutInflater.from(getMActivity())
                .inflate(R.layout.comment_header_post_comment, null);
        postCommentHeaderView.setItemData(postCommentNews);

        postCommentHeaderView.setOnCardClickListener(new PostCommentHeaderView.OnCardClickListener() {
            @Override
            public void onClickFeedback() {
                // Logs that the negative-feedback entry was shown before the dialog opens.
                FeedEventLogger.logNegativeFeedbackShow(postCommentNews, CHANNEL_NAME,
                        SourcePage.SOCIAL_POST_DETAIL_PAGE.pageName);
                onDislikeClicked();
            }

            @Override
            public void onClickOriginNews(News originNews) {
                if (originNews == null) {
                    return;
                }
                // Copies the post's log_meta onto the origin news, so the detail page logs it with
                // this post's meta.
                originNews.log_meta = postCommentNews.log_meta;
                // The detail intent carries the origin news, its view type, this page as the
                // action source, its source name and the channel name as the action bar title.
                Intent intent = NewsDetailUtil.buildNewsDetailIntent(getMActivity(), originNews);
                intent.putExtra("news", originNews);
                intent.putExtra("view_type", News.ViewType.getValue(originNews.viewType));
                intent.putExtra("action_source", SourcePage.SOCIAL_POST_DETAIL_PAGE);
                intent.putExtra("sourcename", originNews.source);
                intent.putExtra("actionBarTitle", params.channelName);
                startActivity(intent);
            }
        });
        return postCommentHeaderView;
    }

    private void onDislikeClicked() {
        // The dislike, reason and polity handlers return when postCommentNews or the tag is null;
        // otherwise they show a confirmation snackbar, send the report and log it with the page
        // name, the post's ids and the channel params.
        DislikeBottomDialogFragment dialogFragment = DislikeBottomDialogFragment.newInstance(postCommentNews, new DislikeDialogListener() {
            @Override
            public void onDislikeReport(NewsTag tag) {
                if (postCommentNews == null) return;
                if (tag == null) return;
                SnackbarHelper.show(getString(R.string.other_issue_reported_dislike),
                        null, null);

                // The report and tracker calls take lists, so the single chosen tag is wrapped in
                // a one-element list.
                List<NewsTag> tags = Collections.singletonList(tag);
                DislikeReportApi.postNegativeFeedbackDoc(tags, postCommentNews, CHANNEL_NAME);
                DislikeTracker.reportNegativeFeedback(SourcePage.SOCIAL_POST_DETAIL_PAGE.pageName, postCommentNews.docid, tags,
                        params.pushId, postCommentNews.log_meta,
                        params.channelId, params.channelName,
                        params.subChannelId, params.subChannelName,
                        postCommentNews.contentType.toString(), CHANNEL_NAME);
            }

            @Override
            public void onDislikeReasonReport(NewsTag tag) {
                if (postCommentNews == null) return;
                if (tag == null) return;
                SnackbarHelper.show(getString(R.string.other_issue_reported_dislike),
                        null, null);

                // The reason report sends just the tag, while tracking gets it wrapped in a list.
                DislikeReportApi.postReasonReportDoc(tag, postCommentNews);
                List<NewsTag> tags = new ArrayList<>();
                tags.add(tag);
                DislikeTracker.reportDislikeReason(SourcePage.SOCIAL_POST_DETAIL_PAGE.pageName, postCommentNews.getDocId(), tags, params.pushId,
                        postCommentNews.log_meta, params.channelId, params.channelName, params.subChannelId,
                        params.subChannelName, postCommentNews.contentType.toString(), CHANNEL_NAME);
            }

            @Override
            public void onFeedbackReport() {
                ArticleFeedbackHelper.sendEmailFeedbackWithScreenShot(getMActivity());
            }

            @Override
            public void onPolityReport(NewsTag tag) {
                if (postCommentNews == null) return;
                if (tag == null) return;
                SnackbarHelper.show(getString(R.string.other_issue_reported_dislike),
                        null, null);

                List<NewsTag> tags = new ArrayList<>();
                tags.add(tag);
                // Polity reports go through the same negative-feedback request as a plain dislike.
                DislikeReportApi.postNegativeFeedbackDoc(tags, postCommentNews, CHANNEL_NAME);

                List<NewsTag> tagsElected = new ArrayList<>();
                tagsElected.add(tag);
                DislikeTracker.reportNegativeFeedback(SourcePage.SOCIAL_POST_DETAIL_PAGE.pageName, postCommentNews.docid, tagsElected,
                        params.pushId, postCommentNews.log_meta, params.channelId, params.channelName,
                        params.subChannelId, params.subChannelName, postCommentNews.contentType.toString(),
                        CHANNEL_NAME);
            }

            @Override
            public void onCommentReasonReport(List<ReportCommentInfo> reportInfoList) {
                // The snackbar is shown before the card check, so it appears even when no report
                // is sent.
                SnackbarHelper.show(getString(R.string.other_issue_reported_dislike),
                        null, null);
                // Only a PostCommentCard carries the postCommentId needed to report the comment;
                // other card types stop here.
                if (!(postCommentNews.card instanceof PostCommentCard)) return;
                PostCommentCard headerCard = (PostCommentCard) postCommentNews.card;
                // The null listener means the result of the report request is not handled here.
                ReportCommentApi reportApi = new ReportCommentApi(null);
                reportApi.setParams(headerCard.postCommentId, reportInfoList, true);
                reportApi.dispatch();
                DislikeTracker.reportCommentReason(SourcePage.SOCIAL_POST_DETAIL_PAGE.pageName, postCommentNews.getDocId(),
                        reportInfoList, params.pushId, postCommentNews.getImpId(),
                        params.channelId, params.channelName, params.subChannelId, params.subChannelName,
                        postCommentNews.getCType(), CHANNEL_NAME);
            }
        }, null, -1, null, params.pushId);
        // The dialog is shown in the child fragment manager under a fixed tag.
        dialogFragment.show(getChildFragmentManager(), "dislike_dialog_fragment");
    }

}
