/*
 * Keeps one in-memory reply thread per comment id in a static map. Each thread is a root comment
 * plus its direct replies, filled page by page from reply API results and watched by registered
 * callbacks. Deletes and blocks go through consumeWithReplies, which hands the root (wrapped in a
 * one-item list) and then the root's reply list to a list callback. Reply deletions and blocks
 * then notify the callbacks, but deleting the root ends the activity with the collected ids.
 * Static helpers run the same logic across every cached model.
 */
package com.renteto.feature.comment.reply;

import app.callbacks.Callback2;
import functions.Matcher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.api.comment.CommentReplyApi;
import com.renteto.api.doc.GetNewsContentApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.comment.Comment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QuickCommentReplyModel {
    /**
     * Keyed by comment id alone, and this class only adds entries, never removes them.
     */
    private static final Map<String, QuickCommentReplyModel> sModelMap = new HashMap<>();
    private final String profileId;
    private final List<CommentCallback> dataCbList = new ArrayList<>();
    private String commentId;
    public Comment comment;

    private QuickCommentReplyModel(String profileId, String commentId) {
        this.profileId = profileId;
        this.commentId = commentId;
    }

    public static Collection<QuickCommentReplyModel> getAllModels() {
        return sModelMap.values();
    }

    /**
     * The lookup ignores profileId, so a later call with the same commentId but another profileId
     * returns the model built with the first profileId.
     */
    public static QuickCommentReplyModel getInstance(String profileId, String commentId) {
        QuickCommentReplyModel model = sModelMap.get(commentId);
        if (model == null) {
            model = new QuickCommentReplyModel(profileId, commentId);
            sModelMap.put(commentId, model);
        }
        return model;
    }

    public static boolean matchesProfile(String profileId, Comment comment) {
        return profileId.equals(comment.profileId);
    }

    public static boolean matchesCommentId(String commentId, Comment comment) {
        return commentId.equals(comment.id);
    }

    /**
     * 消费comment 和它的replies
     */
    private static void consumeWithReplies(Comment comment, Callback2<List<Comment>> consumer) {
        // Only two levels are visited: first the root in a one-element list, then the root's own
        // replies list if it is not null. Replies of replies are not passed on, and a consumer
        // that removes the root from the wrapper list skips its replies.
        if (comment == null || consumer == null) return;
        ArrayList<Comment> consumeList = new ArrayList<>();
        consumeList.add(comment);
        consumer.accept(consumeList);
        for (Comment reply : consumeList) {
            if (reply.replies != null) {
                consumer.accept(reply.replies);
            }
        }
    }

    private static void deleteIf(List<Comment> list, List<String> deleteList, Matcher<? super Comment> matcher) {
        if (list == null || matcher == null) return;
        // Walking from the end keeps indices valid, because removing element i shifts only later
        // elements, which were already checked. deleteList must not be null once any item matches.
        for (int i = list.size() - 1; i >= 0; i--) {
            Comment comment = list.get(i);
            if (matcher.matches(comment)) {
                deleteList.add(list.remove(i).id);
            }
        }
    }

    public static void deleteReplies(List<String> deleteList, String commentId, List<Comment> list) {
        deleteIf(list, deleteList, comment -> matchesCommentId(commentId, comment));
    }

    public static void blockUserInAllModel(String profileId, boolean block) {
        for (QuickCommentReplyModel model : getAllModels()) {
            model.blockUser(profileId, block);
        }
    }

    private void notifyUpdate() {
        for (CommentCallback cb : dataCbList) {
            cb.onCommentUpdate(comment);
        }
    }

    /**
     * A callback added after data has loaded gets the current comment at once. Adding the same
     * callback twice registers it twice.
     */
    public void addDataCallback(CommentCallback callback) {
        if (callback != null) {
            dataCbList.add(callback);
            if (comment != null) {
                callback.onCommentUpdate(comment);
            }
        }
    }

    public void removeDataCallback(CommentCallback callback) {
        dataCbList.remove(callback);
    }

    public void deleteCommentReply(Activity activity, Comment comment, List<String> deleteIdList) {
        if (comment == null || activity == null) return;
        // this.comment must already be loaded because its id is read here. Deleting the root
        // closes the screen and returns every collected id in the "delete_ids" extra with
        // RESULT_OK.
        if (comment.id.equals(this.comment.id)) {
            GlobalDataCache.getInstance().setQuickCommentCountChange(profileId, true);
            deleteIdList.add(this.comment.id);
            Intent intent = new Intent();
            intent.putExtra("delete_ids", deleteIdList.toArray(new String[deleteIdList.size()]));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        }
        Callback2<List<Comment>> consumer = replies -> deleteReplies(deleteIdList, comment.id, replies);
        // Callbacks run only if something was removed. For example, deleteIdList holding 2 ids
        // plus one removed reply gives 3 > 2, so the count flag is set and callbacks are notified.
        int sizeBefore = deleteIdList.size();
        consumeWithReplies(this.comment, consumer);
        if (deleteIdList.size() > sizeBefore) {
            GlobalDataCache.getInstance().setQuickCommentCountChange(profileId, true);
            notifyUpdate();
        }
    }

    /**
     * No callback is notified here, so listeners learn of new pages only through other calls.
     */
    public void dealCommentReplyModel2(CommentReplyApi api, boolean refresh) {
        Comment newData = api.getComment();
        // A response without a replies list is ignored, even on the first load, when the response
        // object itself would otherwise be adopted.
        if (newData == null || newData.replies == null) return;
        if (this.comment == null) {
            this.comment = newData;
        } else {
            if (this.comment.replies == null) this.comment.replies = new ArrayList<>();
            if (refresh) {
                //刷新
                this.comment.replies.clear();
            }
            if (api.hasPara("before")) {
                // 将新来的添加到前面
                this.comment.replies.addAll(0, newData.replies);
            } else {
                this.comment.replies.addAll(newData.replies);
            }
        }
    }

    public Comment findComment(String commentId) {
        if (TextUtils.isEmpty(commentId)) return null;
        // Only the root and its direct replies are searched, and both must be non-null whenever
        // commentId is not empty.
        if (commentId.equals(comment.id)) return comment;

        for (Comment c : comment.replies) {
            if (commentId.equals(c.id)) return c;
        }

        return null;
    }

    public void likeComment(Comment comment) {
        // Copies the passed vote fields onto the model's own object with the same id, and no
        // callback is notified.
        Comment c = findComment(comment.id);
        if (c != null) {
            c.upvoted = comment.upvoted;
            c.downvoted = comment.downvoted;
            c.likeCount = comment.likeCount;
        }
    }

    /**
     * Matching authors are marked through isBlocked rather than removed. Callbacks are notified
     * even when nothing matched.
     */
    public void blockUser(String profileId, boolean block) {
        if (TextUtils.isEmpty(profileId)) return;
        Callback2<List<Comment>> blockCallback = list -> blockIf(
                list,
                block,
                comment -> matchesProfile(profileId, comment)
        );
        consumeWithReplies(comment, blockCallback);
        notifyUpdate();
    }

    private void blockIf(List<Comment> list, boolean block, Matcher<? super Comment> matcher) {
        if (list == null || matcher == null) return;
        for (int i = list.size() - 1; i >= 0; i--) {
            Comment comment = list.get(i);
            if (matcher.matches(comment)) {
                comment.isBlocked = block;
            }
        }
    }

    /**
     * The request is sent even with a null callback. The callback receives the first item of a
     * successful result, or null on failure or an empty result.
     */
    public void fetchNewsData(String docId, NewsCallback callback) {
        GetNewsContentApi newsContentApi = new GetNewsContentApi(new EasyListener() {
            @Override
            public void onAllFinish(BaseAPI api) {
                if (callback == null) return;
                GetNewsContentApi newsContentApi = (GetNewsContentApi) api;
                LinkedList<News> newsList = newsContentApi.isSuccessful() ? newsContentApi.getResultList() : null;
                callback.onNewsFetched(CollectionUtils.isEmpty(newsList) ? null : newsList.get(0));
            }
        });

        newsContentApi.setParamsForMessage(docId);
        newsContentApi.dispatch();
    }

    public interface CommentCallback {
        void onCommentUpdate(Comment comment);
    }

    public interface NewsCallback {
        void onNewsFetched(News news);
    }
}
