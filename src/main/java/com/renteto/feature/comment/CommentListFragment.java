/*
 * Shows a document's comments in a RecyclerView, building rows from comments delivered by a
 * per-document ContentCommentModel and mixing in ad slots, reply rows, "show more replies" rows
 * and a load-more row. initArgs must run before initView, because initView reads params to build
 * the CommentHelper, the recycler, the optional ad helper and the model, and then starts the
 * fetches. The model reports back through onCommentUpdate, which rebuilds the whole row list and
 * diffs it into the adapter. A comment written in the editor returns through onActivityResult,
 * which hands it to the model and scrolls to it. onDestroy unregisters every callback this
 * fragment set on the model.
 */
package com.renteto.feature.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.android.compo.view.NBUIShadowProgress;
import com.renteto.api.BaseAPI;
import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.card.AdListCard;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.item.CommentAdSlotItem;
import com.renteto.feature.comment.item.CommentItem;
import com.renteto.feature.comment.item.CommentShowRepliesItem;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;
import com.renteto.feature.comment.util.CommentUtil;
import com.renteto.feature.comment.vh.CommentBar;
import com.renteto.feature.comment.vh.CommentItemVH;
import com.renteto.feature.community.CommunityUtils;
import com.renteto.feature.content.item.LoadMoreItem;
import com.renteto.feature.content.item.NetworkErrorItem;
import com.renteto.feature.content.item.SectionEmptyItem;
import com.renteto.feature.content.model.ContentCommentModel;
import com.renteto.nbui.arch.BaseFragment;

import exposure.ExposureListener;
import exposure.ExposureTracker;

import feed.adapter.FeedAdapter;
import feed.adapter.BaseViewHolder;

import ui.recycler.ListItem2;

import ads.events.EventReporterBase;
import events.EventLogger;

import app.work3.MainThreadHandler;
import app.source.SourcePage;
import app.util.DevicePerformance;
import app.util.JsonUtils;

import debounce.ClickDebounce;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class CommentListFragment extends BaseFragment
        implements ContentCommentModel.CommentCallback {
    /**
     * Id of the comment the user most recently added through updateCommentList; makeBeanList
     * receives it as scrollCommentId so that row is highlighted.
     */
    private String commentId;
    /**
     * Read only in initView, so a subclass has to clear it before initView runs for ads to stay
     * off.
     */
    protected boolean showAdInComment = true;
    /**
     * Stays null when ads are off or skipped; every use in this class checks for null first.
     */
    private CommentAdHelper commentAdHelper;
    protected NBUIShadowProgress mLoadingProgress;
    protected RecyclerView recycler;
    protected FeedAdapter adapter;
    protected CommentListParams params;
    protected ContentCommentModel model;
    protected CommentHelper helper;
    protected News news;
    protected CommentBar commentBar;
    private boolean needShare;
    /**
     * Set once the editor has been scheduled to open automatically, so later onCommentUpdate calls
     * do not open it again.
     */
    private boolean autoLaunchAddComment = false;

    /**
     * Smooth scroller that brings the target row's top to the top of the list; both scroll helpers
     * in this class use it.
     */
    public static class LinearTopSmoothScroller extends LinearSmoothScroller {

        public LinearTopSmoothScroller(Context context) {
            super(context);
        }

        // 重写该方法，在 snap preferrence 对应的返回值为 SNAP_TO_START 时，会影响智能滚动的行为
        @Override
        public int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_comment_list_layout;
    }

    /**
     * Reads the serialized params and, when the cache holds a News with the same docid, swaps it
     * into params so the fragment uses the cached object instead of the deserialized copy. A null
     * bundle returns early and leaves params unset.
     */
    @Override
    public void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle == null) {
            return;
        }
        params = (CommentListParams) bundle.getSerializable("comment_list_params");
        if (params.news != null && !TextUtils.isEmpty(params.news.docid)) {
            News news = GlobalDataCache.sJumpNewsMap.get(params.news.docid);
            if (news != null) {
                params.news = news;
            }
        }

        // Defaults to true when the key is absent; newInstance always writes it.
        needShare = bundle.getBoolean("need_share_and_report_item", true);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(@NonNull View view) {
        // Order matters: the helper must exist before the recycler's exposure listener and
        // fetchSharedComment use it, and the ad helper is created before the fetch starts so list
        // building can insert ad slots.
        super.initView(view);
        news = params.news;
        commentBar = view.findViewById(R.id.comment_bar);
        initCommentHelper();
        initRecyclerView(view);

        if (showAdInComment && !ParticleApplication.instance.isSkipCommentAds()) {
            commentAdHelper = new CommentAdHelper(news, recycler);
            commentAdHelper.loadCommentAds();
        }

        mLoadingProgress = view.findViewById(R.id.comment_detail_loading_progress);
        mLoadingProgress.addClipShadow(CommentUtil.getCommentListStyle());
        // The model is looked up by docid, so it belongs to this document; onDestroy detaches this
        // fragment from it and clears its temporary data.
        model = ContentCommentModel.getInstance(news.docid);
        model.setEnableSortAllComment(enableSortCommentOnServerSide());

        // The spinner stays visible until onCommentUpdate or onRequestError hides it.
        showLoadingProgressView(true);
        model.setTotalCount(news.commentCount);
        model.setCommentListCallback(this);
        model.setErrorCb(this::onRequestError);
        // A forced comment comes from the first preview comment on the news when opened from the
        // stream comment source and that comment has an id; otherwise params.forceCommentId is
        // used if non-empty; otherwise none is set.
        if (SourcePage.STREAM_COMMENT.value.equals(params.actionSrc)
                && news.comments != null
                && !news.comments.isEmpty()
                && news.comments.get(0) != null
                && !TextUtils.isEmpty(news.comments.get(0).id)) {
            model.setForceCommentId(params.news.comments.get(0).id);
        } else if (!TextUtils.isEmpty(params.forceCommentId)) {
            model.setForceCommentId(params.forceCommentId);
        }
        // The shared comment request starts before the main fetch and is cancelled in onDestroy.
        model.fetchSharedComment(params.shareCommentId, params.shareReplyId, helper);
        model.fetch(this);
        CommentTrackHelper.reportViewCommentDoc(params);
        JSONObject object = new JSONObject();
        JsonUtils.put(object, "Source Page", params.actionSrc);
        if (news != null) {
            JsonUtils.put(object, "docid", news.docid);
            // A null contentType is logged as "news".
            JsonUtils.put(object, "ctype", news.contentType == null ? "news" : news.contentType.toString());
        }
        EventLogger.logEvent("Comment Button", object, false, false);

        // Waits 700 ms before searching the adapter; if the target's row is not there yet,
        // scrollToComment finds nothing and does nothing.
        if (params.targetComment != null) {
            MainThreadHandler.postDelayed(
                    700L,
                    () -> {
                        scrollToComment(params.targetComment);
                    });
        }
    }

    /**
     * Routes the helper's user actions to the model: like, delete, and block or unblock by the
     * comment's profileId.
     */
    private void initCommentHelper() {
        helper =
                new CommentHelper(
                        getActivity(),
                        news,
                        params.pageId,
                        needShare,
                        params.trackerCommonParams);
        helper.setLikeCB(
                (comment) -> {
                    model.likeComment(comment);
                });
        helper.setBlockCB((comment) -> model.blockUser(comment.profileId, true));
        helper.setUnBlockCB((comment) -> model.blockUser(comment.profileId, false));
        helper.setDeleteCB(
                comment -> {
                    model.deleteComment(comment);
                });
        helper.setSource(getCommentListSourcePage());
        helper.setChannel(
                params.channelId, params.channelName, params.subChannelId, params.subChannelName);
    }

    /**
     * Maps actionSrc to a tracking source page: "popup_comment" gives the video comment page, the
     * UGC short post source gives its own page, and anything else, including null, gives the plain
     * comment page.
     */
    @NonNull
    private String getCommentListSourcePage() {
        if ("popup_comment".equals(params.actionSrc)) {
            return AppTrackProperty.FromSourcePage.VIDEO_COMMENT_PAGE.toString();
        } else if (SourcePage.UGC_SHORT_POST.value.equals(params.actionSrc)) {
            return AppTrackProperty.FromSourcePage.UGC_SHORT_POST_COMMENT.toString();
        }
        return AppTrackProperty.FromSourcePage.COMMENT.toString();
    }

    /**
     * The exposure listener reports each visible position; onUpload always returns true.
     */
    public void initRecyclerView(View view) {
        adapter = new FeedAdapter(getMActivity());
        recycler = view.findViewById(R.id.comment_list_recycleview);
        recycler.setLayoutManager(new LinearLayoutManager(getMActivity()));
        recycler.setAdapter(adapter);
        new ExposureTracker<>(
                recycler,
                new ExposureListener<Integer>() {
                    @Override
                    public boolean onUpload(List<Integer> list) {
                        return true;
                    }

                    @Override
                    public void onExposure(Integer position) {
                        // The bounds check skips a position reported after the list has shrunk.
                        if (helper.getNews() == null
                                || (position >= adapter.getItemCount())) {
                            return;
                        }
                        if (adapter.getItem(position) instanceof CommentItem) {
                            Comment comment = ((CommentItem) adapter.getItem(position)).getComment();
                            CommentTrackHelper.reportShow(comment, params.trackerCommonParams);
                        } else if (adapter.getItem(position) instanceof CommentAdSlotItem) {
                            AdListCard item =
                                    ((CommentAdSlotItem) adapter.getItem(position)).getAdListCard();
                            // A negative start time means unset, so only the first exposure of a
                            // card records it and later ones keep that timestamp.
                            if (item.adCardVisibleStartMs < 0) {
                                item.adCardVisibleStartMs = System.currentTimeMillis();
                            }
                            if (commentAdHelper != null) {
                                commentAdHelper.reportAdSlotImpression(item);
                                commentAdHelper
                                        .reportAdRevenueImpression(item, position);
                            }
                        }
                    }
                });
    }

    public int getCommentCount() {
        // Returns 0 before initView has created the model.
        return model != null ? model.getTotalCount() : 0;
    }

    /**
     * Posts to the UI thread and does nothing if the recycler has no layout manager.
     */
    public void doScrollToPosition(int position) {
        runOnUiThread(() -> {
            RecyclerView.SmoothScroller smoothScroller = new LinearTopSmoothScroller(getMActivity());
            smoothScroller.setTargetPosition(position);
            if (recycler.getLayoutManager() != null) {
                recycler.getLayoutManager().startSmoothScroll(smoothScroller);
            }
        });
    }

    /**
     * The error row appears only when no rows are shown; if comments are already listed, an error
     * just hides the spinner.
     */
    private void onRequestError(BaseAPI api) {
        showLoadingProgressView(false);
        if (adapter.getItemCount() == 0) {
            adapter.loadData(new ListItem2[]{new NetworkErrorItem(this::refresh)});
        }
    }

    /**
     * Ignored when the fragment is detached. Otherwise rebuilds the full row list, passes only the
     * CommentItems to the exposure model, diffs the rows into the adapter, and forwards the same
     * update to the host activity when it implements the callback.
     */
    @Override
    public void onCommentUpdate(List<Comment> data, String replyId) {
        if (isDetached() || !isAdded()) {
            return;
        }
        List<ListItem2> list = makeBeanList(helper, model, commentId, data, replyId);
        helper.getExposureModel().setListData(getMActivity(), filterListData(list), params.trackerCommonParams);
        loadDataWithDiff(list);
        showLoadingProgressView(false);
        if (getMActivity() != null && getMActivity() instanceof ContentCommentModel.CommentCallback){
            ((ContentCommentModel.CommentCallback) getMActivity()).onCommentUpdate(data, replyId);
        }
        if (helper != null) {
            // Only the first allow-comment info is kept; later updates do not replace a non-null
            // value.
            if (helper.getAllowCommentInfo() == null) {
                helper.setAllowCommentInfo(model.getAllowCommentInfo());
            }
            helper.setFromMpAuthor(model.isFromMpAuthor());
            helper.setDocCType(model.getDocCType());
            helper.setAuthorProfileId(model.getAuthorProfileId());
        }

        // The bottom bar is set up again on every update, but autoLaunchAddComment opens the
        // editor at most once.
        if (commentBar != null) {
            initBottomBarNew();
            autoLaunchAddComment();
        }
    }

    /**
     * Rebinds every row without a diff.
     */
    @Override
    public void onAdapterUpdate2() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only when params.launchAdd is set. The delay is 400 ms on devices ranked below GOOD and
     * 200 ms otherwise.
     */
    private void autoLaunchAddComment() {
        if (autoLaunchAddComment) {
            return;
        }
        if (params.launchAdd) {
            MainThreadHandler.postDelayed(DevicePerformance
                            .getLevel(requireActivity().getApplicationContext())
                            .rank < DevicePerformance.PerformanceLevel.GOOD.rank ? 400L : 200L,
                    this::launchAddCommentAuto);
            autoLaunchAddComment = true;
        }
    }

    private void launchAddCommentAuto() {
        // The source label is actionSrc only when it equals the POST label; any other source is
        // logged as "Article Page".
        String src = SourcePage.POST.label.equals(params.actionSrc) ?
                params.actionSrc : "Article Page";
        EventLogger.logStartComment(news, src);
        EventReporterBase.reportOfflineEvent("addComment", params.actionSrc);
        CommentTrackHelper.reportCommentClick(params.trackerCommonParams);
        helper.launchCommentEdit(
                params.pushId,
                params.preAddCommentContent,
                CommentTrackHelper.ActionType.CLICK_INPUT_BOX);
        // The draft is cleared after it is handed to the editor, so it is used once;
        // onActivityResult stores a new draft if the editor returns one.
        params.preAddCommentContent = null;
    }

    /**
     * Same flow as launchAddCommentAuto but started from the bottom bar, with fixed source labels
     * for the comment list page.
     */
    private void launchAddComment() {
        EventLogger.logStartComment(params.news, "Comment List Page");
        EventReporterBase.reportOfflineEvent("addComment", "commentList");
        CommentTrackHelper.reportCommentClick(params.trackerCommonParams);
        helper.launchCommentEdit(
                params.pushId,
                params.preAddCommentContent,
                CommentTrackHelper.ActionType.CLICK_INPUT_BOX);
        params.preAddCommentContent = null;
    }

    /**
     * Keeps only comment rows, dropping ads, show-more, load-more and empty rows, for the exposure
     * model.
     */
    private List<CommentItem> filterListData(List<ListItem2> list) {
        ArrayList<CommentItem> commentItems = new ArrayList<>();
        for (ListItem2 item2 : list) {
            if (item2 instanceof CommentItem) {
                commentItems.add((CommentItem) item2);
            }
        }
        return commentItems;
    }

    public void loadDataWithDiff(List<ListItem2> list) {
        adapter.loadDataWithDiff(list);
    }

    /**
     * The bundle keys written here must match the ones initArgs reads.
     */
    public static CommentListFragment newInstance(CommentListParams params, boolean needShareReport) {
        CommentListFragment commentListFragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment_list_params", params);
        bundle.putBoolean("need_share_and_report_item", needShareReport);
        commentListFragment.setArguments(bundle);
        return commentListFragment;
    }

    /**
     * Clears all rows so only the spinner shows, then fetches again without a page token.
     */
    public void refresh() {
        showLoadingProgressView(true);
        adapter.loadData(new ListItem2[0]);
        model.fetch(this);
    }

    /**
     * Builds rows in this order: for each comment an optional ad slot, the comment, its capped
     * replies and a show-more row; then one trailing ad only if no inline ad was placed; then a
     * load-more row when stateMsg is non-null; finally an empty-state row if nothing was added.
     * onCommentUpdate passes its replyId here, so a non-null replyId becomes the load-more row's
     * token, which is handed back to model.fetch. Example: two comments, no inline ads and
     * stateMsg null end as the comment rows followed by one ad row.
     */
    public List<ListItem2> makeBeanList(
            CommentHelper helper,
            ContentCommentModel model,
            String scrollCommentId,
            List<Comment> comments,
            String stateMsg) {
        LinkedList<ListItem2> list = new LinkedList<>();
        int adCount = 0;

        if (!CollectionUtils.isEmpty(comments)) {
            adCount = addComments(helper, commentAdHelper, scrollCommentId, adCount, comments, list);
        }

        addAdIfNeeded(commentAdHelper, stateMsg, adCount, list);

        if (stateMsg != null) {
            list.add(new LoadMoreItem<String>(stateMsg, token -> model.fetch(this, token)));
        }

        if (list.isEmpty()) {
            list.add(new SectionEmptyItem());
        }

        return list;
    }

    /**
     * Adds the trailing ad only when ads are on, no next page is pending, no ad was placed inline
     * and at least one row exists, so an empty list shows the empty row instead of a lone ad.
     */
    private void addAdIfNeeded(CommentAdHelper commentAdHelper, String stateMsg, int adCount, LinkedList<ListItem2> list) {
        if (commentAdHelper != null
                && stateMsg == null
                && adCount == 0
                && !list.isEmpty()) {
            // Ad
            final AdListCard adListCard = commentAdHelper.getAdListCard();
            if (adListCard != null) {
                list.add(new CommentAdSlotItem(adListCard, commentAdHelper.getAdLoadHelper()));
            }
        }
    }

    /**
     * The ad index advances once per comment, and the ad for index n is placed just before the nth
     * comment. Replies are capped at getMaxReplyCount, and a show-more row follows whenever
     * reply_n exceeds the cap, even if fewer replies were loaded. Example: cap 3, reply_n 5, 3
     * loaded replies gives the comment, 3 reply rows and a show-more row. comment.id must be
     * non-null for the highlight check.
     */
    private int addComments(CommentHelper helper, CommentAdHelper commentAdHelper, String scrollCommentId, int adCount, List<Comment> comments, LinkedList<ListItem2> list) {
        int index = 0;
        for (Comment comment : comments) {
            if (commentAdHelper != null) {
                // Ad if it exists
                final AdListCard adListCard = commentAdHelper.getAdListCard(index++);
                if (adListCard != null) {
                    list.add(new CommentAdSlotItem(adListCard, commentAdHelper.getAdLoadHelper()));
                    adCount++;
                }
            }
            // Top Level Comment Item
            list.add(
                    new CommentItem(comment, helper)
                            .setType(getCommentLayoutType())
                            .setIsPositionLight(comment.id.equals(scrollCommentId)));

            // Reply Comment items
            int maxReplyCount = getMaxReplyCount(comment);
            if (maxReplyCount > 0 && !CollectionUtils.isEmpty(comment.replies)) {
                for (int i = 0; i < Math.min(comment.replies.size(), maxReplyCount); i++) {
                    Comment reply = comment.replies.get(i);
                    list.add(
                            new CommentItem(reply, helper).setType(getCommentReplayLayoutType()));
                }
            }

            // "Show more replies" Item
            if (comment.reply_n > maxReplyCount) {
                list.add(getLoadMoreItem(comment));
            }
        }
        return adCount;
    }

    /**
     * Overridable layout for top-level comment rows.
     */
    public BaseViewHolder.ItemLayout<CommentItemVH> getCommentLayoutType() {
        return CommentItemVH.LAYOUT;
    }

    /**
     * Overridable layout for reply rows.
     */
    public BaseViewHolder.ItemLayout<CommentItemVH> getCommentReplayLayoutType() {
        return CommentItemVH.LAYOUT_REPLY;
    }

    /**
     * Ignores its argument and returns the smaller of 3 and the configured maximum; a configured 5
     * gives 3 and a configured 2 gives 2.
     */
    public int getMaxReplyCount(Comment comment) {
        return Math.min(3, CommentUtil.getShowMaxRepliesCount());
    }

    /**
     * Passed to the model once in initView.
     */
    public boolean enableSortCommentOnServerSide() {
        return true;
    }

    /**
     * Unregisters every callback this fragment set on the model so it no longer calls back after
     * destroy, cancels the shared-comment request and clears temporary data. The comment load
     * session is cleared only when comment sorting is enabled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.onDestroy();
        }
        if (model != null) {
            model.removeDataCallback(this);
            model.removeCommentListCallback();
            model.setErrorCb(null);
            model.cancelFetchSharedComment();
            model.clearTempData();
            if (ClickDebounce.isCommentSortEnabled()) {
                new ViewModelProvider(this)
                        .get(CommentViewModel.class)
                        .clearCommentLoadSession(model.getCommentSessionId());
            }
        }
        if (commentAdHelper != null) {
            commentAdHelper.destroy();
        }
    }

    /**
     * Returns without scrolling if the model does not know the id or no adapter row holds it.
     */
    private void scrollToComment(@NonNull Comment targetComment) {
        Comment comment = model.findComment(targetComment.id);
        if (comment == null) {
            return;
        }
        // The index is taken in the adapter, so ad and reply rows are counted in the position.
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof CommentItem && ((CommentItem) item).getComment() != null
                    && TextUtils.equals(comment.id, ((CommentItem) item).getComment().id)) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            doScrollToPosition(position);
        }
    }

    /**
     * Safe to call before initView assigns the progress view.
     */
    public void showLoadingProgressView(boolean visible) {
        if (mLoadingProgress != null) mLoadingProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public CommentShowRepliesItem getLoadMoreItem(@NonNull Comment comment) {
        // The show-more row is built with a null third argument.
        return new CommentShowRepliesItem(comment, helper, null);
    }

    /**
     * Hides the bar when params is null or needBottomBar is false; otherwise shows it and opens
     * the editor on click.
     */
    private void initBottomBarNew() {
        if (params == null || !params.needBottomBar) {
            commentBar.setVisibility(View.GONE);
            return;
        }
        commentBar.setVisibility(View.VISIBLE);
        commentBar.setOnClickListener(view -> launchAddComment());
        commentBar.setupAvatar();
    }

    /**
     * Finds the top-level comment whose count equals the model's hot comment count, skips its
     * reply rows and show-more row, and scrolls to the row after them, where a newly added comment
     * lands. Example: second of two hot comments at index 4 with 2 loaded replies, reply_n 5 and
     * cap 3 gives i = 6, then 7, so pos is 8. If no match is found, pos stays 0 and the list
     * scrolls to the top.
     */
    public void scrollToNewlyAddedCommentIndex() {
        int hotCommentCount = model.getHotCommentCount();
        int pos = 0;
        int commentCount = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ListItem2 item = adapter.getItem(i);
            if (!(item instanceof CommentItem)) {
                continue;
            }
            final Comment comment = ((CommentItem) item).getComment();
            // Rows with a root are replies and are not counted.
            if (comment == null || comment.root != null) {
                continue;
            }
            commentCount++;
            if (commentCount == hotCommentCount) {
                int maxReplyCount = getMaxReplyCount(comment);
                if (!CollectionUtils.isEmpty(comment.replies)) {
                    i += Math.min(comment.replies.size(), maxReplyCount);
                }
                if (comment.reply_n > maxReplyCount) {
                    i++;
                }
                pos = i + 1;
                break;
            }
        }
        RecyclerView.SmoothScroller smoothScroller = new LinearTopSmoothScroller(getMActivity());
        smoothScroller.setTargetPosition(pos);
        if (recycler.getLayoutManager() != null) {
            recycler.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    /**
     * For the add-comment request, a returned draft is stored for the next editor launch and
     * nothing else happens. Otherwise the returned comment and replyId are applied, with a
     * snackbar offering to share when a comment came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CommentUtil.checkActivityResultForAddComment(requestCode) && data != null) {
            if (data.hasExtra("add_comment_content")) {
                params.preAddCommentContent = data.getStringExtra("add_comment_content");
                return;
            }
            Comment comment = (Comment) data.getSerializableExtra("comment");
            String replyId = data.getStringExtra("replyId");
            if (comment != null) {
                SnackbarExt.showStyledSnack(requireActivity(), requireActivity().getString(2132019288),
                        requireActivity().getString(2132017527),
                        view -> helper.shareComment(comment, "comment_share_toast"));
            }
            updateCommentList(comment, replyId);
        } else if (requestCode == 12345) {
            ParticleApplication.instance.setActivityResultReceived(true);
            if (resultCode == Activity.RESULT_OK) {
                if (commentBar != null) {
                    commentBar.setupAvatar();
                }
            }
        }
    }

    /**
     * Does nothing for a null comment. Marks the comment as the user's own, records its id for
     * highlighting, adds it to the model and copies the new total onto the news.
     */
    public void updateCommentList(Comment comment, String replyId) {
        if (comment == null) {
            return;
        }
        comment.mine = true;
        commentId = comment.id;
        model.addNewComment(comment, replyId);
        updateNewsCommentTotalCount(model.getTotalCount());
        // A reply whose root now has more replies than the list shows opens the root's detail
        // page, unless the community comment style applies.
        if (comment.root != null &&
                comment.root.replies.size() > Math.min(3, CommentUtil.getShowMaxRepliesCount())) {
            if (!CommunityUtils.showCommunityCommentStyle(news)) {
                helper.launchCommentDetail(comment.root, comment.id);
            }
        } else {
            Comment parent = model.findCommentToReply(replyId);
            // When no parent matches replyId, the comment is treated as top-level and the list
            // scrolls to just after the hot comments.
            if (parent == null) {
                runOnUiThread(this::scrollToNewlyAddedCommentIndex);
            }
            CommentTrackHelper.reportShow(comment, params.trackerCommonParams);
        }
        EventReporterBase.reportOfflineEvent("sentReply");
    }

    /**
     * Keeps the news object's count in step with the model; does nothing when params.news is null.
     */
    public void updateNewsCommentTotalCount(int count) {
        if (params.news != null) {
            params.news.commentCount = count;
        }
    }
}
