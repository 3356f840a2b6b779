package com.renteto.feature.comment.reply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;
import com.renteto.api.comment.CommentReplyApi;
import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.data.News;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentHelper;
import com.renteto.feature.comment.item.CommentItem;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;
import com.renteto.feature.comment.vh.CommentBar;
import com.renteto.feature.comment.vh.CommentItemVH;

import java.util.ArrayList;
import java.util.List;

import app.source.SourcePage;
import feed.adapter.FeedAdapter;
import ui.recycler.ListItem2;

/**
 * A comment with all its replies, the comment first. The replies are loaded from the server each
 * time the page opens and again after the reader adds one; the bar at the bottom starts a reply.
 */
public class CommentReplyListFragment extends Fragment implements QuickCommentReplyModel.CommentCallback {

    protected RecyclerView recycler;
    protected FeedAdapter adapter;
    protected CommentHelper helper;
    protected QuickCommentReplyModel model;
    protected Comment comment;
    protected String commentId;

    public static CommentReplyListFragment newInstance(Bundle args) {
        CommentReplyListFragment fragment = new CommentReplyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_comment_list_layout, container, false);
        recycler = root.findViewById(R.id.comment_list_recycleview);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new FeedAdapter(requireContext());
        recycler.setAdapter(adapter);
        root.findViewById(R.id.comment_detail_loading_progress).setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        comment = (Comment) args.getSerializable("comment");
        commentId = comment != null ? comment.id : args.getString("comment_id");
        News news = (News) args.getSerializable("news");
        if (news == null) {
            news = (News) args.getSerializable("feed_comment_news");
        }
        model = QuickCommentReplyModel.getInstance(args.getString("profile_id", ""), commentId);
        if (comment != null && model.comment == null) {
            model.comment = comment;
        }
        if (news != null) {
            showComment(view, args, news);
        } else {
            // Opened from the inbox with only the ids: the document is fetched first (the comment helper needs it).
            model.fetchNewsData(args.getString("doc_id"), fetched -> {
                if (isAdded() && fetched != null) {
                    showComment(view, args, fetched);
                }
            });
        }
    }

    private void showComment(View view, Bundle args, News news) {
        String docId = args.getString("doc_id");
        CommentTrackHelper.CommonParams trackerCommonParams =
                (CommentTrackHelper.CommonParams) args.getSerializable("tracker_common_params");
        if (trackerCommonParams == null) {
            trackerCommonParams = new CommentTrackHelper.CommonParams(docId, news.getCType(), news.log_meta,
                    args.getString("pushId"), "comment_detail_page",
                    (AppTrackProperty.FromSourcePage) args.getSerializable("comment_detail_page_from"),
                    args.getString("source_page"), args.getString("channel_id"), args.getString("channel_name"));
        }
        helper = new CommentHelper(requireActivity(), news, "comment_detail_page",
                args.getBoolean("need_share_and_report_item", true), trackerCommonParams);

        CommentBar commentBar = view.findViewById(R.id.comment_bar);
        commentBar.setupAvatar();
        commentBar.setOnClickListener(v -> {
            if (comment != null) {
                helper.launchCommentReply(comment, CommentTrackHelper.ActionType.CLICK_REPLY);
            }
        });
        model.addDataCallback(this);
        fetchReplies();
    }

    /** Loads the comment's replies and shows them once they arrive. */
    protected void fetchReplies() {
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        CommentReplyApi api = new CommentReplyApi(finished -> {
            if (!isAdded()) {
                return;
            }
            model.dealCommentReplyModel2((CommentReplyApi) finished, true);
            if (model.comment != null) {
                onCommentUpdate(model.comment);
            }
        }, helper);
        api.setQueryParameters(commentId, SourcePage.DOC_COMMENT_DETAIL.sourceValue);
        api.dispatch();
    }

    @Override
    public void onCommentUpdate(Comment comment) {
        this.comment = comment;
        List<ListItem2> items = new ArrayList<>();
        items.add(new CommentItem(comment, helper));
        if (comment.replies != null) {
            for (Comment reply : comment.replies) {
                items.add(new CommentItem(reply, helper).setType(CommentItemVH.LAYOUT_REPLY));
            }
        }
        adapter.loadDataWithDiff(items);
    }

    public void smoothMoveToPosition(int position) {
        if (recycler != null && position >= 0 && position < adapter.getItemCount()) {
            recycler.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply added from this page is listed by loading the replies again.
        fetchReplies();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (model != null) {
            model.removeDataCallback(this);
        }
        if (helper != null) {
            helper.onDestroy();
        }
    }
}
