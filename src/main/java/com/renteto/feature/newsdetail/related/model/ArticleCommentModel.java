/*
 * Keeps one in-memory comment store per document id, shared through a static map. Each store holds
 * the top-level comments, the hot comments, an id-to-comment index and per-comment reply paging
 * tokens. fetch loads pages through GetDocCommentListApi and appendData merges them into the index
 * so that each id maps to one Comment object, while fetchSharedComment loads one comment with its
 * replies through CommentReplyApi and pins it to the head of the list. Adding, deleting, liking
 * and blocking edit the stored objects in place and keep totalCount and reply_n in step, then the
 * registered CommentCallback listeners are told through notifyUpdate or notifyAdapterUpdate.
 */
package com.renteto.feature.newsdetail.related.model;




import app.source.SourcePage;


import debounce.ClickDebounce;

import color.ColorParser;


import app.callbacks.ActionDispatcher;
import app.callbacks.Callback2;
import java.util.function.Predicate;

import androidx.lifecycle.LifecycleOwner;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.api.BaseAPI;
import com.renteto.api.comment.CommentReplyApi;
import com.renteto.api.comment.GetDocCommentListApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.comment.AllowCommentInfo;
import com.renteto.data.comment.Comment;
import com.renteto.data.video.VideoPromptSmallCard;
import com.renteto.feature.comment.CommentHelper;
import com.renteto.feature.comment.util.CommentUtil;
import com.renteto.feature.content.model.BaseCommentModel;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ArticleCommentModel extends BaseCommentModel {
    private static final int FETCH_COMMENT_COUNT = 10;
    /**
     * Reply page sizes for a shared comment: the default when no reply id is given, and the larger
     * one when a specific reply must be found among the replies.
     */
    private static final int FETCH_SHARED_REPLY_COUNT_DEFAULT = 3;
    private static final int FETCH_SHARED_REPLY_COUNT_MAX = 50;
    /**
     * Stored in replyTKMap for a comment whose last reply fetch returned no replies.
     */
    private static final String REPLIES_TOKEN_OVER = "##TOKEN OVER##";
    private AllowCommentInfo allowCommentInfo;
    private String authorProfileId;
    private CommentCallback commentListCallback;
    /**
     * Top-level comments in display order; new top-level comments are inserted at index
     * hotCommentCount.
     */
    private List<Comment> commentList = new ArrayList<>();
    private List<Comment> hotCommentList = new ArrayList<>();
    private int totalCount = 0;
    private int hotCommentCount = 0;
    /**
     * Index from comment id to the single Comment instance kept for it, covering top-level
     * comments and replies; mergeWithMap swaps later copies for the indexed one.
     */
    private Map<String, Comment> commentMap = new HashMap<>();
    /**
     * Per comment id, the paging token for its replies, or REPLIES_TOKEN_OVER when a fetch
     * returned none.
     */
    private Map<String, String> replyTKMap = new HashMap<>();
    private String docCType;
    private String docId;
    /**
     * Id of the last entry of the most recent page; null before any page, after clear, or after an
     * empty or null page.
     */
    private String lastCommentId;
    private Callback2<BaseAPI> errorCb;
    private boolean fromMpAuthor;
    /**
     * Set by a successful fetchSharedComment; fetch puts sharedComment at the head of a first
     * page, and dealCommentReplyModel reapplies the shared marking using sharedReplyId.
     */
    private String sharedReplyId;
    private Comment sharedComment;
    private CommentReplyApi commentReplyApi;
    private VideoPromptSmallCard promptInfo;
    /**
     * Listeners told of every change; commentListCallback is also in this list when set through
     * setCommentListCallback.
     */
    private List<CommentCallback> dataCbList = new ArrayList<>();
    /**
     * Static, so each model outlives the screens that use it until removeModel drops it.
     */
    private static Map<String, ArticleCommentModel> sModelMap = new HashMap<>();

    /**
     * Returns the map's live values view, so it reflects later getInstance and removeModel calls.
     */
    public static Collection<ArticleCommentModel> getAllModels() {
        return sModelMap.values();
    }

    /**
     * Throws NullPointerException when profileId is null; blockUser checks for an empty id before
     * building this test.
     */
    public static boolean matchesProfileId(String profileId, Comment comment) {
        return profileId.equals(comment.profileId);
    }

    /**
     * Removes from list each comment whose id equals replyId, collecting it and its replies into
     * linkedList; the id, not reply_id, is compared.
     */
    public static void removeMatchingReplies(LinkedList linkedList, String replyId, List list) {
        deleteIf(list, linkedList, comment -> isCommentWithId(replyId, comment));
    }

    public static boolean isCommentWithIdToDelete(String commentId, Comment comment) {
        return commentId.equals(comment.id);
    }

    public static boolean isCommentWithId(String commentId, Comment comment) {
        return commentId.equals(comment.id);
    }

    /**
     * With no replyId the comment itself is flagged; otherwise only the first reply whose reply_id
     * matches is flagged, and nothing happens when replies is null.
     */
    private void markSharedComment(Comment sharedComment, String replyId) {
        if (TextUtils.isEmpty(replyId)) {
            sharedComment.isShared = true;
        } else if (sharedComment.replies != null) {
            Iterator<Comment> it = sharedComment.replies.iterator();
            while (true) {
                if (it.hasNext()) {
                    Comment innerComment = it.next();
                    if (replyId.equals(innerComment.reply_id)) {
                        innerComment.isShared = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Moves the first reply whose reply_id equals replyId to index 0 and keeps the rest in order;
     * with replies [a, b, c] and c matching, the list becomes [c, a, b].
     */
    private void moveReplyInCommentToFirst(final Comment comment, final String replyId) {
        if (TextUtils.isEmpty(replyId)) return;
        List<Comment> list = comment.replies;
        if (list == null) return;
        Comment reply = null;
        Iterator<Comment> it = list.iterator();
        while (true) {
            if (!it.hasNext()) break;
            Comment tempComment = it.next();
            if (replyId.equals(tempComment.reply_id)) {
                reply = tempComment;
                break;
            }
        }
        if (reply != null) {
            list.remove(reply);
            list.add(0, reply);
        }
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private ArticleCommentModel(String docId) {
        this.docId = docId;
    }

    /**
     * The same docId returns the same model, so all screens on one document share its lists and
     * listeners.
     */
    public static ArticleCommentModel getInstance(String docId) {
        ArticleCommentModel articleCommentModel = sModelMap.get(docId);
        if (articleCommentModel == null) {
            articleCommentModel = new ArticleCommentModel(docId);
            sModelMap.put(docId, articleCommentModel);
        }
        return articleCommentModel;
    }

    /**
     * Static bridge that lets the lambdas passed to consumeWithReplies call the instance method
     * mergeWithMap.
     */
    public static void mergeCommentMap(ArticleCommentModel articleCommentModel, List list) {
        articleCommentModel.mergeWithMap(list);
    }

    public static void removeMatchingComments(LinkedList linkedList, String commentId, List list) {
        deleteIf(list, linkedList, comment -> isCommentWithIdToDelete(commentId, comment));
    }

    /**
     * Replaces each entry in place with the Comment already indexed under its id, and indexes
     * entries not yet seen. If commentMap holds A1 for id A and the list is [A2, B], the list
     * becomes [A1, B] and B is added. Flags such as isShared and the counts then live on one
     * object.
     */
    private void mergeWithMap(List<Comment> list) {
        if (list == null) {
            return;
        }
        for (int i = 0,
                size = list.size();
                i < size; i++) {
            Comment comment = list.get(i);
            Comment rComment = commentMap.get(comment.id);
            if (rComment != null) {
                list.set(i, rComment);
            } else {
                commentMap.put(comment.id, comment);
            }
        }
    }

    /**
     * LinkedHashSet drops entries that are equal under Comment.equals and keeps the first of each
     * in order; after mergeWithMap, entries with the same id are the same object.
     */
    private void removeDuplicate(List<Comment> list) {
        AbstractCollection hashSet = new LinkedHashSet(list.size());
        hashSet.addAll(list);
        list.clear();
        list.addAll(hashSet);
    }

    /**
     * Applies callback to list, then to each element's replies list, one level deep; a null list
     * or callback does nothing.
     */
    private static void consumeWithReplies(List<Comment> list, Callback2<List<Comment>> callback2) {
        if (list == null || callback2 == null) {
            return;
        }
        callback2.accept(list);
        for (Comment next : list) {
            ArrayList<Comment> arrayList = next.replies;
            if (arrayList != null) {
                callback2.accept(arrayList);
            }
        }
    }

    /**
     * Walks backwards so removing at index i does not shift entries not yet visited. Each removed
     * comment and its replies are collected into removed.
     */
    private static void deleteIf(List<Comment> comments, List<Comment> removed, Predicate<? super Comment> predicate) {
        // Any null argument makes this a no-op.
        if (comments != null && removed != null && predicate != null) {
            for (int i = comments.size() - 1; i >= 0; i--) {
                Comment comment = comments.get(i);
                if (predicate.test(comment)) {
                    removed.add(comments.remove(i));
                    if (!CollectionUtils.isEmpty(comment.replies)) {
                        removed.addAll(comment.replies);
                    }
                }
            }
        }
    }

    /**
     * Sets isBlocked on each match; blocked matches are also removed through deleteComment, which
     * adjusts the totals. Unblocking only clears the flag and restores nothing.
     */
    private void blockIf(List<Comment> list, boolean blocked, Predicate<? super Comment> predicate) {
        if (list == null || predicate == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            Comment comment = list.get(i);
            if (predicate.test(comment)) {
                comment.isBlocked = blocked;
                if (blocked) {
                    deleteComment(comment);
                }
            }
        }
    }

    /**
     * Runs blockUser on every model in the static map, so a block takes effect on all documents
     * held at once.
     */
    public static void blockUserInAllModel(final String profileId, final boolean blocked) {
        Collection allModels = getAllModels();
        for (Iterator it = allModels.iterator(); it.hasNext(); ) {
            ((ArticleCommentModel) it.next()).blockUser(profileId, blocked);
        }
    }

    public static void removeModel(String docId) {
        sModelMap.remove(docId);
    }

    /**
     * A new listener gets the current list at once when there is one, so it does not wait for the
     * next change.
     */
    public void addDataCallback(CommentCallback callback) {
        if (callback != null) {
            dataCbList.add(callback);
            if (!CollectionUtils.isEmpty(commentList)) {
                callback.onCommentUpdate(commentList, lastCommentId);
            }
        }
    }

    /**
     * replyComment is the id of the comment being replied to. If it is indexed, the new comment
     * becomes a reply under the thread root (the target's root, or the target itself when it is
     * top level), its reply_to takes the target's reply_id, and the root's reply_n grows by one.
     * If the hot count exceeds the list size, the comment goes to index 0.
     */
    public void addNewComment(Comment comment, String replyComment) {
        if (comment == null) {
            return;
        }
        Comment commentToReply = findCommentToReply(replyComment);
        if (commentToReply != null) {
            Comment root = commentToReply.root;
            if (root == null) {
                root = commentToReply;
            }
            comment.reply_to = commentToReply.reply_id;
            comment.root = root;
            if (root.replies == null) {
                root.replies = new ArrayList<>();
            }
            root.replies.add(comment);
            root.reply_n++;
        } else {
            // New top-level comments go right after the hot comments.
            commentList.add(hotCommentCount <= this.commentList.size() ? this.hotCommentCount : 0, comment);
        }
        // Indexed in both branches so later replies to this comment can find it; totalCount counts
        // replies as well as top-level comments.
        commentMap.put(comment.id, comment);
        totalCount++;
        notifyUpdate();
    }

    /**
     * Walks the top-level list and each one's replies, marking or removing comments by profileId,
     * then notifies even when nothing matched.
     */
    public void blockUser(String profileId, boolean blocked) {
        if (TextUtils.isEmpty(profileId)) return;
        Callback2<List<Comment>> consumer = (list) -> blockIf(list, blocked, comment -> matchesProfileId(profileId, comment));
        consumeWithReplies(commentList, consumer);
        notifyUpdate();
    }

    /**
     * Cancels and forgets the request started by fetchSharedComment; nothing happens when none is
     * pending.
     */
    public void cancelFetchSharedComment() {
        if (this.commentReplyApi != null) {
            this.commentReplyApi.cancel();
            this.commentReplyApi = null;
        }
    }

    /**
     * Resets the list and indexes but keeps hotCommentList, hotCommentCount, totalCount and
     * sharedComment.
     */
    public void clear() {
        commentList.clear();
        commentMap.clear();
        replyTKMap.clear();
        lastCommentId = null;
        notifyUpdate();
    }

    /**
     * Merges a CommentReplyApi result into the indexed comment commentId. An unknown comment is
     * indexed as fetched. A known one takes the new reply_n, and its replies are prepended when
     * the request had a "before" parameter or appended otherwise. Only commentListCallback is
     * told, not the other listeners.
     */
    public void dealCommentReplyModel(String commentId, CommentReplyApi commentReplyApi, boolean replace) {
        CommentReplyApi targetCRApi = commentReplyApi;
        Comment comment = targetCRApi.getComment();
        if (comment == null || comment.replies == null) {
            return;
        }
        Comment commentTmp = findComment(commentId);
        if (commentTmp == null) {
            commentMap.put(comment.id, comment);
            commentTmp = comment;
        } else {
            commentTmp.reply_n = comment.reply_n;
            if (commentTmp.replies == null) {
                commentTmp.replies = new ArrayList<>();
            }
            // When replace is true the reply list is replaced rather than extended, as on a full refresh
            // of one comment'commentId replies.
            if (replace) {
                commentTmp.replies.clear();
            }
            if (targetCRApi.hasPara("before")) {
                commentTmp.replies.addAll(0, comment.replies);
            } else {
                commentTmp.replies.addAll(comment.replies);
            }
            // Merging after the append lets commentMap swap each fetched reply for an instance it
            // already holds.
            consumeWithReplies(commentTmp.replies, comments -> mergeCommentMap(this, comments));
        }
        // Reapplies the shared flag and moves the shared reply back to the front after the reply
        // list changed.
        if (commentTmp.equals(sharedComment)) {
            markSharedComment(commentTmp, sharedReplyId);
            moveReplyInCommentToFirst(commentTmp, sharedReplyId);
        }
        // Keep the last reply id as the paging token, or mark the replies as exhausted.
        if (comment.replies.size() > 0) {
            // The entry at index 1 of the fetched replies becomes the token for the next page of
            // replies under commentId. An empty page stores REPLIES_TOKEN_OVER instead, so a later lookup
            // can tell that no more replies remain from a comment that was never paged.
            replyTKMap.put(commentId, ((Comment) ColorParser.get(comment.replies, 1)).id);
        } else {
            replyTKMap.put(commentId, REPLIES_TOKEN_OVER);
        }
        if (commentListCallback != null) {
            commentListCallback.onCommentUpdate(commentList, lastCommentId);
        }
    }

    /**
     * Removes the comment by id from the top-level list and from each top-level reply list,
     * collecting what was removed, with its replies, into linkedList. When something was removed,
     * the thread root's reply_n drops by one, all removed ids leave commentMap and replyTKMap, and
     * totalCount falls by the number removed, floored at 0: with totalCount 5 and a comment plus 2
     * replies removed, it becomes 2.
     */
    public void deleteComment(Comment comment) {
        if (comment == null) {
            return;
        }
        String commentId = comment.id;
        LinkedList linkedList = new LinkedList();
        Callback2<List<Comment>> collector = list -> removeMatchingComments(linkedList, commentId, list);
        consumeWithReplies(this.commentList, collector);
        if (linkedList.size() > 0) {
            Comment root = comment.root;
            if (root != null) {
                Comment cachedRoot = commentMap.get(root.id);
                if (cachedRoot != null) {
                    cachedRoot.reply_n--;
                }
            }
            Iterator it = linkedList.iterator();
            while (it.hasNext()) {
                Comment deleted = (Comment) it.next();
                commentMap.remove(deleted.id);
                replyTKMap.remove(deleted.id);
            }
            if (totalCount > linkedList.size()) {
                this.totalCount -= linkedList.size();
            } else {
                this.totalCount = 0;
            }
            notifyUpdate();
        }
    }

    /**
     * Same removal as deleteComment, matched by reply id. When comment, the one the screen shows,
     * is itself the reply being removed, the activity is finished first and the removal still goes
     * ahead.
     */
    public void deleteCommentReply(Activity activity, Comment comment, Comment reply) {
        if (reply == null) {
            return;
        }
        if (comment != null && comment.id.equals(reply.id)) {
            activity.finish();
        }
        Iterator it;
        String replyId = reply.id;
        LinkedList linkedList = new LinkedList();
        Callback2<List<Comment>> collector = list -> removeMatchingReplies(linkedList, replyId, list);
        consumeWithReplies(this.commentList, collector);
        if (linkedList.size() > 0) {
            Comment root = reply.root;
            if (root != null) {
                Comment cachedRoot = commentMap.get(root.id);
                if (cachedRoot != null) {
                    cachedRoot.reply_n--;
                }
            }
            it = linkedList.iterator();
            while (it.hasNext()) {
                Comment deleted = (Comment) it.next();
                commentMap.remove(deleted.id);
                replyTKMap.remove(deleted.id);
            }
            if (totalCount > linkedList.size()) {
                this.totalCount -= linkedList.size();
            } else {
                this.totalCount = 0;
            }
            notifyUpdate();
        }
    }

    /**
     * Requests one page of comments for docId after lastCommentId; an empty lastCommentId asks for
     * the first page. forceCommentId, when set, is passed on to the request. On success the
     * callback updates state, and failures go to errorCb through ActionDispatcher.
     */
    public void fetch(LifecycleOwner lifecycleOwner, final String lastCommentId, final int requestCount, String forceCommentId) {
        GetDocCommentListApi docCommentListApi = new GetDocCommentListApi((resp) -> {
            if (resp.isSuccessful()) {
                // Counted before the page is processed, so after a first page loadedPages is 1 and
                // the next offset is 1 * requestCount.
                setLoadedPages(getLoadedPages() + 1);
                GetDocCommentListApi listResponse = (GetDocCommentListApi) resp;
                // An empty lastCommentId means a first page. Everything is reset, and the shared comment, if
                // one was fetched, is put at the head of the new list before appendData
                // deduplicates it.
                if (TextUtils.isEmpty(lastCommentId)) {
                    this.commentList.clear();
                    this.commentMap.clear();
                    this.replyTKMap.clear();
                    this.hotCommentList = listResponse.getHotCommentList();
                    this.hotCommentCount = listResponse.getHotCommentList() == null ? 0 : listResponse.getHotCommentList().size();
                    if (this.sharedComment != null && listResponse.getCommentList() != null) {
                        listResponse.getCommentList().add(0, this.sharedComment);
                    }
                    this.allowCommentInfo = listResponse.getAllowCommentInfo();
                    this.fromMpAuthor = listResponse.isFromMpAuthor();
                    this.docCType = listResponse.getDocCType();
                    this.authorProfileId = listResponse.getAuthorProfileId();
                }
                this.appendData(listResponse.getCommentList());
                // totalCount comes from the server on every page and replaces any local
                // increments.
                this.totalCount = listResponse.getTotalCount();
                this.promptInfo = listResponse.getRelatedPromptInfo();
                this.notifyUpdate();
            } else {
                ActionDispatcher.dispatch(resp, errorCb);
            }
        }, lifecycleOwner);
        docCommentListApi.setQueryParameters(docId, lastCommentId, requestCount);
        if (!TextUtils.isEmpty(forceCommentId)) {
            docCommentListApi.addForceCommentId(forceCommentId);
        }
        // When GlobalDataCache holds a last action context or downgrade action, push parameters
        // are added to the request.
        if (!TextUtils.isEmpty(GlobalDataCache.getInstance().lastActionContext) || !TextUtils.isEmpty(GlobalDataCache.getInstance().lastDowngradeAction)) {
            docCommentListApi.setParamsForPush();
        }
        if (ClickDebounce.isCommentSortEnabled()) {
            if (TextUtils.isEmpty(lastCommentId)) {
                setLoadedPages(0);
                // A first page starts a new sort session, built from the user id and the current
                // time, and resets the page count. The offset sent is loadedPages * requestCount, so with 2
                // pages of 10 loaded the next request asks from offset 20.
                setCommentSessionId("" + GlobalDataCache.getInstance().getActiveAccount().userId + System.currentTimeMillis());
            }
            docCommentListApi.setForSortAllComment("alg", getCommentSessionId(), this.getLoadedPages() * requestCount);
        }
        docCommentListApi.dispatch();
    }

    /**
     * Indexes the page and its replies first, so that each entry is the indexed instance, then
     * appends and deduplicates. lastCommentId becomes the id of the page's last entry, or null for
     * an empty or null page.
     */
    private void appendData(List<Comment> list) {
        consumeWithReplies(list, comments -> mergeCommentMap(this, comments));
        if (list != null) {
            commentList.addAll(list);
            removeDuplicate(commentList);
            if (list.size() > 0) {
                lastCommentId = list.get(list.size() - 1).id;
            } else {
                lastCommentId = null;
            }
        } else {
            lastCommentId = null;
        }
    }

    /**
     * Returns null for an empty or null id rather than querying the map; findCommentToReply does
     * the same lookup.
     */
    public Comment findComment(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return null;
        }
        return commentMap.get(commentId);
    }

    public Comment findCommentToReply(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return null;
        }
        return commentMap.get(commentId);
    }

    public AllowCommentInfo getAllowCommentInfo() {
        return allowCommentInfo;
    }

    public String getAuthorProfileId() {
        return authorProfileId;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public String getDocCType() {
        return docCType;
    }

    public int getHotCommentCount() {
        return hotCommentCount;
    }

    // Counts the rows taken by hot comments: each comment, its shown replies and a "more" row.
    public int getHotCommentIndex() {
        // Replies shown per hot comment are capped at the smaller of 3 and
        // CommentUtil.getShowMaxRepliesCount(). Two hot comments, one with 5 replies and reply_n 5
        // under a cap of 3 and one with none, give 1+3+1 plus 1, which is 6 rows.
        int maxReplies = Math.min(FETCH_SHARED_REPLY_COUNT_DEFAULT, CommentUtil.getShowMaxRepliesCount());
        int rowCount = 0;
        if (!CollectionUtils.isEmpty(hotCommentList)) {
            for (Comment hotComment : hotCommentList) {
                rowCount++;
                if (maxReplies > 0 && !CollectionUtils.isEmpty(hotComment.replies)) {
                    for (int j = 0; j < Math.min(hotComment.replies.size(), maxReplies); j++) {
                        rowCount++;
                    }
                    if (hotComment.reply_n > maxReplies) {
                        rowCount++;
                    }
                }
            }
        }
        return rowCount;
    }

    public List<Comment> getHotCommentList() {
        return hotCommentList;
    }

    public VideoPromptSmallCard getRelatedPromptInfo() {
        return promptInfo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Reports whether lastCommentId is null, which holds before any page, after clear, or after an
     * empty or null page, even if commentList still holds entries.
     */
    public boolean isEmpty() {
        return lastCommentId == null;
    }

    public boolean isFromMpAuthor() {
        return fromMpAuthor;
    }

    /**
     * Copies the vote state onto the indexed instance, which may be a different object, then asks
     * listeners to redraw rather than reload the list.
     */
    public void likeComment(Comment comment) {
        if (comment == null) {
            return;
        }
        Comment cachedComment = findComment(comment.id);
        if (cachedComment != null) {
            cachedComment.upvoted = comment.upvoted;
            cachedComment.downvoted = comment.downvoted;
            cachedComment.likeCount = comment.likeCount;
        }
        notifyAdapterUpdate();
    }

    /**
     * onAdapterUpdate2 does nothing by default, so only listeners that override it react.
     */
    public void notifyAdapterUpdate() {
        for (CommentCallback commentCallback : dataCbList) {
            commentCallback.onAdapterUpdate2();
        }
    }

    public void notifyUpdate() {
        for (CommentCallback commentCallback : dataCbList) {
            commentCallback.onCommentUpdate(commentList, lastCommentId);
        }
    }

    public void removeCommentListCallback() {
        commentListCallback = null;
    }

    public void removeDataCallback(CommentCallback commentCallback) {
        dataCbList.remove(commentCallback);
    }

    /**
     * The callback becomes both the one dealCommentReplyModel notifies and a data listener;
     * removeCommentListCallback clears only the former, so removeDataCallback is needed too.
     */
    public void setCommentListCallback(CommentCallback commentCallback) {
        commentListCallback = commentCallback;
        addDataCallback(commentCallback);
    }

    public void setErrorCb(Callback2<BaseAPI> callback2) {
        errorCb = callback2;
    }

    public void setTotalCount(int count) {
        totalCount = count;
    }

    public void fetchSharedComment(String commentId, String replyId, CommentHelper commentHelper) {
        fetchSharedComment(commentId, replyId, commentHelper, 2);
    }

    public void fetchSharedComment(String commentId, final String replyId, final CommentHelper commentHelper, final int retriesLeft) {
        // retriesLeft counts retries that are still allowed. A failure calls this method again with retriesLeft - 1,
        // and retriesLeft below zero ends the retries. The overload starts with 2, giving up to three
        // attempts in all.
        if (TextUtils.isEmpty(commentId) || commentHelper == null || retriesLeft < 0) {
            return;
        }
        // Cleared before the request so that a failed or blocked result leaves no earlier shared
        // comment behind.
        this.sharedComment = null;
        this.commentReplyApi = new CommentReplyApi((resp) -> {
            if (resp.isSuccessful()) {
                this.sharedComment = ((CommentReplyApi) resp).getComment();
                // A missing or blocked comment is discarded and nothing is notified.
                if (this.sharedComment == null || this.sharedComment.isBlocked) {
                    this.sharedComment = null;
                    return;
                }
                this.markSharedComment(this.sharedComment, replyId);
                this.moveReplyInCommentToFirst(this.sharedComment, replyId);
                this.sharedReplyId = replyId;
                // When no list is loaded yet, the comment is only kept, and the next first-page
                // fetch prepends it.
                if (!CollectionUtils.isEmpty(this.commentList)) {
                    // put returns the instance indexed under this id before, if any, and that
                    // instance is what gets removed from the list.
                    Comment listed = this.commentMap.put(this.sharedComment.id, this.sharedComment);
                    this.consumeWithReplies(Arrays.asList(this.sharedComment), comments -> mergeCommentMap(this, comments));
                    // Marking again after the merge, which may have swapped replies for indexed
                    // instances, puts the flag on the objects now held in the replies list.
                    this.markSharedComment(this.sharedComment, replyId);
                    // The copy already listed is replaced by the fresh one at the top.
                    this.commentList.remove(listed);
                    this.commentList.add(0, this.sharedComment);
                    this.removeDuplicate(this.commentList);
                    this.notifyUpdate();
                }
            } else {
                // Retry with one attempt fewer left.
                fetchSharedComment(commentId, replyId, commentHelper, retriesLeft - 1);
            }
        }, commentHelper);
        this.commentReplyApi.setQueryParameters(commentId, SourcePage.DOC_COMMENT_DETAIL.sourceValue);
        // Asks for 3 replies normally, or 50 when a specific reply must be found and moved first.
        this.commentReplyApi.setPagedParams(TextUtils.isEmpty(replyId) ? FETCH_SHARED_REPLY_COUNT_DEFAULT : FETCH_SHARED_REPLY_COUNT_MAX);
        this.commentReplyApi.dispatch();
    }

    /**
     * Listener for model changes; onCommentUpdate receives the live commentList and the current
     * lastCommentId.
     */
    public interface CommentCallback {
        void onCommentUpdate(List<Comment> list, String lastCommentId);

        default void onAdapterUpdate2() {
        }
    }

}
