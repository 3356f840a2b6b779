/*
 * Keeps one in-memory comment state per document id in a static map and pushes changes to
 * registered callbacks. fetch loads pages from the comment list API. A request with no last
 * comment id resets the list, the maps and the hot-comment data. appendData then merges each
 * comment and its direct replies into commentMap, so one id resolves to one shared object. Local
 * edits (new comments, deletes, likes, blocks) and reply pages passed to dealCommentReplyModel
 * change those cached objects and then notify. A shared comment from fetchSharedComment is pinned
 * at the top of the list and is also put at the head of any first page that arrives later.
 */
package com.renteto.feature.content.model;



import app.source.SourcePage;

import debounce.ClickDebounce;

import color.ColorParser;


import app.callbacks.ActionDispatcher;
import app.callbacks.Callback2;
import java.util.function.Predicate;


import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.api.BaseAPI;
import com.renteto.api.comment.CommentReplyApi;
import com.renteto.api.comment.GetDocCommentListApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.comment.AllowCommentInfo;
import com.renteto.data.comment.Comment;
import com.renteto.data.video.VideoPromptSmallCard;
import com.renteto.feature.comment.CommentHelper;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentCommentModel extends BaseCommentModel {
    /**
     * Default page size for fetch. In sort mode it is also multiplied by the loaded page count to
     * form the offset.
     */
    private static final int FETCH_COMMENT_COUNT = 10;
    /**
     * Reply page size for the shared comment: 3 when no reply id is given, 50 when a specific
     * reply is shared.
     */
    private static final int FETCH_SHARED_REPLY_COUNT_DEFAULT = 3;
    private static final int FETCH_SHARED_REPLY_COUNT_MAX = 50;
    private static final String REPLIES_TOKEN_OVER = "##TOKEN OVER##";
    /**
     * One model per document id. Entries stay until removeModel, and getAllModels exposes them for
     * updates across documents such as blockUserInAllModel.
     */
    private static Map<String, ContentCommentModel> sModelMap = new HashMap<>();
    private AllowCommentInfo allowCommentInfo;
    private String authorProfileId;
    private String cType;
    private CommentCallback commentListCallback;
    private CommentReplyApi commentReplyApi;
    private List<CommentCallback> dataCbList;
    private String docCType;
    private String docId;
    private Callback2<BaseAPI> errorCb;
    private String forceCommentId;
    private boolean fromMpAuthor;
    /**
     * Hot comment count from the last first page. addNewComment inserts new top-level comments
     * right after this many entries.
     */
    private int hotCommentCount;
    /**
     * Maps an id to the canonical Comment object. mergeWithMap swaps incoming copies for the
     * cached instance, so an edit made through one reference is visible wherever that comment is
     * listed.
     */
    private Map<String, Comment> commentMap = new HashMap<>();
    /**
     * Maps a comment id to a reply id from its last fetched reply page, or to the token-over
     * marker when that page was empty.
     */
    private Map<String, String> replyTKMap = new HashMap<>();
    /**
     * Comments posted here, keyed by id. They are skipped when picking a load-more anchor and
     * counted per comment; only clearTempData empties this map.
     */
    private Map<String, Comment> selfAddedCommentMap  = new HashMap<>();
    private List<Comment> commentList  =  new ArrayList<>();
    private List<Comment> hotCommentList = new ArrayList<>();
    /**
     * Paging cursor: the id of the last comment in the most recent page. It is null when nothing
     * has loaded or when the last page was empty, which isEmpty reports.
     */
    private String lastCommentId;
    private VideoPromptSmallCard promptInfo;
    /**
     * Set by fetchSharedComment. fetch prepends it to every first page, and dealCommentReplyModel
     * re-marks it when its replies reload.
     */
    private Comment sharedComment;
    private String sharedReplyId;
    /**
     * Overwritten by each successful fetch, then adjusted locally: plus one per new comment, minus
     * the number removed per delete.
     */
    private int totalCount  = 0;
    private boolean enableSortAllComment = true;

    public static boolean matchesCommentId(final String commentId, final Comment comment) {
        return commentId.equals(comment.id);
    }

    public static boolean matchesReplyId(final String replyId, final Comment comment) {
        return replyId.equals(comment.id);
    }

    public static boolean matchesProfileId(final String profileId, final Comment comment) {
        return profileId.equals(comment.profileId);
    }

    /**
     * Private, so instances come only from getInstance and each docId maps to a single model.
     */
    private ContentCommentModel(final String docId) {
        this.dataCbList = new ArrayList<>();
        this.totalCount = 0;
        this.hotCommentCount = 0;
        this.enableSortAllComment = true;
        this.docId = docId;
    }

    /**
     * Merging comes first, so any id already cached is replaced in place by the cached instance
     * before the page is appended. Example: page [a, b, c] sets lastCommentId to c's id. An empty
     * page sets it to null, even after earlier pages loaded.
     */
    private void appendData(final List<Comment> list) {
        ContentCommentModel.consumeWithReplies(list, comments -> mergeListWithMap(this, comments));
        if (list != null) {
            this.commentList.addAll(list);
            // Because repeated ids now point to the same object, the set collapses them and keeps
            // the first position.
            this.removeDuplicate(this.commentList);
            this.lastCommentId = ((list.size() > 0) ? list.get(list.size() - 1).id : null);
            return;
        }
        this.lastCommentId = null;
    }

    public static void mergeListWithMap(final ContentCommentModel contentCommentModel, final List list) {
        contentCommentModel.mergeWithMap(list);
    }

    /**
     * Removes matches from one level of the given list only; consumeWithReplies supplies each
     * level in turn.
     */
    public static void collectDeletedReplies(final LinkedList removed, final String id, final List comments) {
        deleteIf(comments, removed, comment -> matchesReplyId(id, comment));
    }

    public static void collectDeletedComments(final LinkedList removed, final String id, final List comments) {
        deleteIf(comments, removed, comment -> matchesReplyId(id, comment));
    }

    /**
     * Walks backwards and sets the flag on each match. When blocking, it also removes the match
     * through deleteComment, which searches the whole list. Unblocking only clears the flag;
     * comments already removed are not restored.
     */
    private void blockIf(final List<Comment> list, final boolean isBlocked, final Predicate<? super Comment> predicate) {
        if (list != null && predicate != null) {
            for (int i = list.size() - 1; i >= 0; --i) {
                final Comment comment = list.get(i);
                if (predicate.test(comment)) {
                    comment.isBlocked = isBlocked;
                    if (isBlocked) {
                        this.deleteComment(comment);
                    }
                }
            }
        }
    }

    /**
     * Applies the block to every document model that is still cached, not just the one on screen.
     */
    public static void blockUserInAllModel(final String profileId, final boolean isBlocked) {
        final Collection<ContentCommentModel> models = getAllModels();
        for (ContentCommentModel contentCommentModel : models) {
            contentCommentModel.blockUser(profileId, isBlocked);
        }
    }

    /**
     * Visits the list first, then each comment's direct replies. This covers two levels only, so
     * replies nested deeper are never passed to the callback.
     */
    private static void consumeWithReplies(final List<Comment> list, final Callback2<List<Comment>> callback2) {
        if (list != null && callback2 != null) {
            callback2.accept(list);
            for (final Comment comment : list) {
                if (comment.replies != null) {
                    callback2.accept(comment.replies);
                }
            }
        }
    }

    /**
     * Iterates from the end so remove(i) does not shift unvisited indexes. A removed comment's
     * replies go into removed too, so callers can drop them from the maps.
     */
    private static void deleteIf(final List<Comment> comments, final List<Comment> removed, final Predicate<? super Comment> predicate) {
        if (comments != null && removed != null && predicate != null) {
            for (int i = comments.size() - 1; i >= 0; --i) {
                final Comment comment = comments.get(i);
                if (predicate.test(comment)) {
                    removed.add(comments.remove(i));
                    if (!CollectionUtils.isEmpty(comment.replies)) {
                        removed.addAll(comment.replies);
                    }
                }
            }
        }
    }

    public static Collection<ContentCommentModel> getAllModels() {
        // A live view backed by sModelMap, so later getInstance or removeModel calls change what
        // it holds.
        return sModelMap.values();
    }

    public static ContentCommentModel getInstance(final String docId) {
        ContentCommentModel contentCommentModel;
        if (null == (contentCommentModel = sModelMap.get(docId))) {
            contentCommentModel = new ContentCommentModel(docId);
            sModelMap.put(docId, contentCommentModel);
        }
        return contentCommentModel;
    }

    /**
     * With no reply id the comment itself is marked; otherwise only the first reply with a
     * matching reply_id is. A null comment.replies marks nothing.
     */
    private void markSharedComment(final Comment comment, final String replyId) {
        if (TextUtils.isEmpty(replyId)) {
            comment.isShared = true;
            return;
        }
        if (comment.replies == null) {
            return;
        }
        for (final Comment reply : comment.replies) {
            if (replyId.equals(reply.reply_id)) {
                reply.isShared = true;
                break;
            }
        }
    }

    /**
     * The do-while leaves reply null when nothing matches, so the list stays untouched. Example:
     * replies [r1, r2, r3] where r3.reply_id equals replyId become [r3, r1, r2].
     */
    private void moveReplyInCommentToFirst(final Comment comment, final String replyId) {
        if (TextUtils.isEmpty(replyId)) {
            return;
        }
        final List<Comment> replies = comment.replies;
        if (replies == null) {
            return;
        }
        final Iterator<Comment> iterator = replies.iterator();
        Comment reply;
        do {
            if (!iterator.hasNext()) {
                reply = null;
                break;
            }
            reply = iterator.next();
        } while (!replyId.equals(reply.reply_id));
        if (reply != null) {
            replies.remove(reply);
            replies.add(0, reply);
        }
    }

    /**
     * Replaces entries in place with list.set, so the list must support set. A cached instance
     * keeps its own fields; the incoming copy's values are discarded.
     */
    private void mergeWithMap(final List<Comment> list) {
        if (list == null) {
            return;
        }
        for (int size = list.size(), i = 0; i < size; ++i) {
            final Comment comment = list.get(i);
            final Comment cached = this.commentMap.get(comment.id);
            if (cached != null) {
                list.set(i, cached);
            }
            else {
                this.commentMap.put(comment.id, comment);
            }
        }
    }

    /**
     * LinkedHashSet keeps the order in which items first appear, so only later repeats are
     * dropped.
     */
    private void removeDuplicate(final List<Comment> list) {
        final Set<Comment> set = new LinkedHashSet<Comment>(list.size());
        set.addAll(list);
        list.clear();
        list.addAll(set);
    }

    /**
     * Existing references keep working, but the next getInstance for this id builds a fresh, empty
     * model.
     */
    public static void removeModel(final String docId) {
        ContentCommentModel.sModelMap.remove(docId);
    }

    /**
     * A new callback gets the current list right away if it is non-empty. Adding the same callback
     * twice makes it receive every update twice.
     */
    public void addDataCallback(final CommentCallback callback) {
        if (callback != null) {
            this.dataCbList.add(callback);
            if (!CollectionUtils.isEmpty(this.commentList)) {
                callback.onCommentUpdate(this.commentList, this.lastCommentId);
            }
        }
    }

    /**
     * If replyToId resolves, the comment joins the thread under the target's root, or under the
     * target itself when that is top-level. It is inserted right after the target: root replies
     * [x, y], replying to x, give [x, new, y]. An unlisted target gives index -1 + 1 = 0.
     * Otherwise the comment is top-level: at the head for com_post, else after the hot comments
     * (hotCommentCount 3 gives index 3), or at the head when that count exceeds the list size.
     */
    public void addNewComment(final Comment comment, final String replyToId) {
        if (comment == null) {
            return;
        }
        this.selfAddedCommentMap.put(comment.id, comment);
        final Comment commentToReply = this.findCommentToReply(replyToId);
        if (commentToReply != null) {
            Comment root;
            if (null == (root = commentToReply.root)) {
                root = commentToReply;
            }
            comment.reply_to = commentToReply.reply_id;
            comment.root = root;
            if (root.replies == null) {
                root.replies = new ArrayList<Comment>();
            }
            final Comment cachedRoot = this.commentMap.get(root.id);
            if (cachedRoot != null) {
                cachedRoot.replies.add(cachedRoot.replies.indexOf(commentToReply) + 1, comment);
                ++cachedRoot.reply_n;
            }
        }
        else if ("com_post".equals(this.cType)) {
            this.commentList.add(0, comment);
        }
        else {
            final int hotCommentCount = this.hotCommentCount;
            if (hotCommentCount >= 0 && hotCommentCount <= this.commentList.size()) {
                this.commentList.add(this.hotCommentCount, comment);
            }
            else {
                this.commentList.add(0, comment);
            }
        }
        // Registered so findComment and later replies resolve it. totalCount rises by one whether
        // the comment is a reply or top-level.
        this.commentMap.put(comment.id, comment);
        ++this.totalCount;
        this.notifyUpdate();
    }

    public void blockUser(final String profileId, final boolean isBlocked) {
        if (TextUtils.isEmpty(profileId)) {
            return;
        }
        // Blocking covers top-level comments and their direct replies.
        final Callback2<List<Comment>> consumeWithReplies = list -> this.blockIf(list, isBlocked, comment -> matchesProfileId(profileId, comment));
        consumeWithReplies(this.commentList, consumeWithReplies);
        this.notifyUpdate();
    }

    public void cancelFetchSharedComment() {
        if (this.commentReplyApi != null) {
            // Dropping the reference means a second cancel call does nothing.
            this.commentReplyApi.cancel();
            this.commentReplyApi = null;
        }
    }

    /**
     * Hot list, totals, shared comment and self-added entries survive this reset.
     */
    public void clear() {
        this.commentList.clear();
        this.commentMap.clear();
        this.replyTKMap.clear();
        this.lastCommentId = null;
        this.notifyUpdate();
    }

    public void clearTempData() {
        this.selfAddedCommentMap.clear();
    }

    /**
     * When replace is true the loaded replies are replaced; when the request has a before parameter, the
     * page is put in front. Only appended pages are deduplicated.
     */
    public void dealCommentReplyModel(final String commentId, final CommentReplyApi commentReplyApi, final boolean replace) {
        final Comment comment = commentReplyApi.getComment();
        if (comment != null) {
            if (comment.replies != null) {
                // If the comment was not cached, the fetched object is cached as-is and its
                // replies are not merged into the map.
                Comment cachedComment = this.findComment(commentId);
                if (cachedComment == null) {
                    cachedComment = comment;
                    this.commentMap.put(comment.id, comment);
                }
                else {
                    cachedComment.reply_n = comment.reply_n;
                    if (cachedComment.replies == null) {
                        cachedComment.replies = new ArrayList<Comment>();
                    }
                    if (replace) {
                        cachedComment.replies.clear();
                    }
                    if (commentReplyApi.hasPara("before")) {
                        cachedComment.replies.addAll(0, comment.replies);
                    }
                    else {
                        cachedComment.replies.addAll(comment.replies);
                        this.removeDuplicate(cachedComment.replies);
                    }
                    // Runs after the insert so every reply in the list resolves to its canonical
                    // object.
                    consumeWithReplies(cachedComment.replies, comments -> mergeListWithMap(this, comments));
                }
                // Keeps the shared reply flagged and first after a reload or a replace.
                if (cachedComment.equals(this.sharedComment)) {
                    this.markSharedComment(cachedComment, this.sharedReplyId);
                    this.moveReplyInCommentToFirst(cachedComment, this.sharedReplyId);
                }
                // Stores a reply id from the fetched page as this comment's reply token for the
                // next page.
                if (comment.replies.size() > 0) {
                    this.replyTKMap.put(commentId, ((Comment) ColorParser.fromEnd(comment.replies, 1)).id);
                }
                else {
                    // no more replies to load for this comment
                    this.replyTKMap.put(commentId, "##TOKEN OVER##");
                }
                // Only the comment-list callback hears about reply pages; other data callbacks are
                // not notified.
                if (this.commentListCallback != null) {
                    this.commentListCallback.onCommentUpdate(this.commentList, this.lastCommentId);
                }
            }
        }
    }

    /**
     * Finds the id among top-level comments and direct replies. Whatever is removed, plus its
     * replies, is dropped from both maps. The root's reply_n falls by one however many items go.
     * totalCount falls by the number removed, floored at zero: 5 minus 3 gives 2, while 3 minus 3
     * gives 0 through the else branch.
     */
    public void deleteComment(final Comment comment) {
        if (comment == null) {
            return;
        }
        final String id = comment.id;
        final LinkedList<Comment> collection = new LinkedList<Comment>();
        consumeWithReplies(this.commentList, comments -> collectDeletedComments(collection, id, comments));
        if (collection.size() <= 0) {
            return;
        }
        final Comment root = comment.root;
        if (root != null) {
            final Comment cachedRoot = this.commentMap.get(root.id);
            if (cachedRoot != null) {
                --cachedRoot.reply_n;
            }
        }
        for (final Comment deleted : collection) {
            this.commentMap.remove(deleted.id);
            this.replyTKMap.remove(deleted.id);
        }
        if (this.totalCount > collection.size()) {
            this.totalCount -= collection.size();
        }
        else {
            this.totalCount = 0;
        }
        this.notifyUpdate();
    }

    public void deleteCommentReply(final Activity activity, final Comment comment, final Comment reply) {
        if (reply == null) {
            return;
        }
        if (comment != null) {
            // When the reply is the comment shown on screen, the activity is finished, so activity
            // must be non-null here. The removal below still runs.
            if (comment.id.equals(reply.id)) {
                activity.finish();
            }
        }
        final String id = reply.id;
        final LinkedList<Comment> collection = new LinkedList<Comment>();
        consumeWithReplies(this.commentList, comments -> collectDeletedReplies(collection, id, comments));
        if (collection.size() <= 0) {
            return;
        }
        final Comment root = reply.root;
        if (root != null) {
            final Comment cachedRoot = this.commentMap.get(root.id);
            if (cachedRoot != null) {
                --cachedRoot.reply_n;
            }
        }
        for (final Comment deleted : collection) {
            this.commentMap.remove(deleted.id);
            this.replyTKMap.remove(deleted.id);
        }
        if (this.totalCount > collection.size()) {
            this.totalCount -= collection.size();
        }
        else {
            this.totalCount = 0;
        }
        this.notifyUpdate();
    }

    public void fetch(final LifecycleOwner lifecycle) {
        this.fetch(lifecycle, null);
    }

    public void fetch(final LifecycleOwner lifecycle, final String lastCommentId) {
        this.fetch(lifecycle, lastCommentId, FETCH_COMMENT_COUNT);
    }

    /**
     * An empty lastCommentId means a first page. On success the loaded-page counter grows, a first
     * page resets state and reads header data, and every page is appended while totalCount is
     * replaced by the server's value. Failures go to errorCb through ActionDispatcher.
     */
    public void fetch(final LifecycleOwner lifecycle, final String lastCommentId, final int pagedParams) {
        final GetDocCommentListApi getDocCommentListApi = new GetDocCommentListApi(api -> {
            if (api.isSuccessful()) {
                this.setLoadedPages(this.getLoadedPages() + 1);
                final GetDocCommentListApi commentListApi = (GetDocCommentListApi) api;
                if (TextUtils.isEmpty(lastCommentId)) {
                    this.commentList.clear();
                    this.commentMap.clear();
                    this.replyTKMap.clear();
                    this.hotCommentList = commentListApi.getHotCommentList();
                    this.hotCommentCount = commentListApi.getHotCommentList() == null ? 0 : commentListApi.getHotCommentList().size();
                    if (this.sharedComment != null && commentListApi.getCommentList() != null) {
                        // The shared comment is prepended before appendData. Because the map was
                        // just cleared, it is registered first, and a later copy with the same id
                        // in the page is swapped for it and then collapsed.
                        commentListApi.getCommentList().add(0, this.sharedComment);
                    }
                    this.allowCommentInfo = commentListApi.getAllowCommentInfo();
                    this.fromMpAuthor = commentListApi.isFromMpAuthor();
                    this.docCType = commentListApi.getDocCType();
                    this.authorProfileId = commentListApi.getAuthorProfileId();
                }
                this.appendData(commentListApi.getCommentList());
                this.totalCount = commentListApi.getTotalCount();
                this.promptInfo = commentListApi.getRelatedPromptInfo();
                this.notifyUpdate();
            }
            else {
                ActionDispatcher.dispatch(api, this.errorCb);
            }
        }, lifecycle);
        getDocCommentListApi.setQueryParameters(this.docId, lastCommentId, pagedParams);
        // The forced comment id goes only on first-page requests.
        if (TextUtils.isEmpty(lastCommentId) && !TextUtils.isEmpty(this.forceCommentId)) {
            getDocCommentListApi.addForceCommentId(this.forceCommentId);
        }
        // Push parameters are added when the global cache holds a last action context or a
        // downgrade action.
        if (!TextUtils.isEmpty(GlobalDataCache.getInstance().lastActionContext) || !TextUtils.isEmpty(GlobalDataCache.getInstance().lastDowngradeAction)) {
            getDocCommentListApi.setParamsForPush();
        }
        // Without sort mode the request goes out with only the basic query parameters.
        if (!ClickDebounce.isCommentSortEnabled() || !this.enableSortAllComment) {
            getDocCommentListApi.dispatch();
            return;
        }
        // Each first page starts a new session: page count 0 and an id built from the user id and
        // the current time. Example: after two successful pages of size 10, the offset sent is 2 *
        // 10 = 20.
        if (TextUtils.isEmpty(lastCommentId)) {
            this.setLoadedPages(0);
            this.setCommentSessionId("" + GlobalDataCache.getInstance().getActiveAccount().userId + System.currentTimeMillis());
        }
        getDocCommentListApi.setForSortAllComment("alg", this.getCommentSessionId(), this.getLoadedPages() * pagedParams);
        getDocCommentListApi.dispatch();
    }

    public void fetchSharedComment(final String commentId, final String replyId, final CommentHelper commentHelper) {
        // The default budget of 2 retries means up to three requests in total.
        this.fetchSharedComment(commentId, replyId, commentHelper, 2);
    }

    /**
     * retriesLeft is the retry budget: each failure retries with retriesLeft - 1, so the default 2 allows three tries
     * in all.
     */
    public void fetchSharedComment(final String commentId, final String replyId, final CommentHelper commentHelper, final int retriesLeft) {
        // An empty commentId, a null helper or a negative budget sends nothing.
        if (!TextUtils.isEmpty(commentId)) {
            if (commentHelper != null) {
                if (retriesLeft >= 0) {
                    // Cleared up front so a first page that arrives before the response does not
                    // prepend an older shared comment.
                    this.sharedComment = null;
                    (this.commentReplyApi = new CommentReplyApi(iApiCallback -> {
                        if (iApiCallback.isSuccessful()) {
                            this.sharedComment = ((CommentReplyApi)iApiCallback).getComment();
                            // A missing or blocked comment leaves no shared comment.
                            if (this.sharedComment == null || this.sharedComment.isBlocked) {
                                this.sharedComment = null;
                            }
                            else {
                                this.markSharedComment(this.sharedComment, replyId);
                                this.moveReplyInCommentToFirst(this.sharedComment, replyId);
                                this.sharedReplyId = replyId;
                                // Only changes the list when it is already loaded; otherwise the
                                // next first page in fetch prepends the shared comment.
                                if (!CollectionUtils.isEmpty(this.commentList)) {
                                    // put returns the instance previously cached under this id,
                                    // which is the copy currently in the list.
                                    final Comment listed = this.commentMap.put(this.sharedComment.id, this.sharedComment);
                                    consumeWithReplies(Arrays.asList(this.sharedComment), comments -> mergeListWithMap(this, comments));
                                    // Marked again because merging may have swapped replies for
                                    // cached objects that lack the flag.
                                    this.markSharedComment(this.sharedComment, replyId);
                                    // The copy already listed is replaced by the fresh one at the top.
                                    this.commentList.remove(listed);
                                    this.commentList.add(0, this.sharedComment);
                                    this.removeDuplicate(this.commentList);
                                    this.notifyUpdate();
                                }
                            }
                        }
                        else {
                            // Any failure retries with one less retry, and the new request
                            // replaces commentReplyApi.
                            this.fetchSharedComment(commentId, replyId, commentHelper, retriesLeft - 1);
                        }
                    }, commentHelper)).setQueryParameters(commentId, SourcePage.DOC_COMMENT_DETAIL.sourceValue);
                    this.commentReplyApi.setPagedParams(TextUtils.isEmpty(replyId) ? FETCH_SHARED_REPLY_COUNT_DEFAULT : FETCH_SHARED_REPLY_COUNT_MAX);
                    this.commentReplyApi.dispatch();
                }
            }
        }
    }

    /**
     * An empty key returns null without a lookup; otherwise only ids in commentMap are found.
     */
    public Comment findComment(final String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.commentMap.get(key);
    }

    public Comment findCommentToReply(final String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.commentMap.get(key);
    }

    /**
     * Scans replies from the end and returns the last one not posted here, so local replies never
     * serve as the paging anchor. Example: [a, b, mine] returns b. Returns null when every reply
     * is local or there are none.
     */
    public String findLoadMoreCommentId(final Comment comment) {
        if (comment != null && comment.replies != null && !comment.replies.isEmpty()) {
            for (int i = comment.replies.size() - 1; i >= 0; --i) {
                final Comment reply = comment.replies.get(i);
                if (!this.selfAddedCommentMap.containsKey(reply.id)) {
                    return reply.id;
                }
            }
        }
        return null;
    }

    public AllowCommentInfo getAllowCommentInfo() {
        return this.allowCommentInfo;
    }

    public String getAuthorProfileId() {
        return this.authorProfileId;
    }

    public List<Comment> getCommentList() {
        return this.commentList;
    }

    public String getDocCType() {
        return this.docCType;
    }

    public int getHotCommentCount() {
        return this.hotCommentCount;
    }

    public List<Comment> getHotCommentList() {
        return this.hotCommentList;
    }

    public VideoPromptSmallCard getRelatedPromptInfo() {
        return this.promptInfo;
    }

    /**
     * Counts only direct replies that were posted here.
     */
    public int getSelfAddedRepliesCountOfComment(final Comment comment) {
        int count = 0;
        if (comment != null) {
            if (comment.replies != null) {
                if (!comment.replies.isEmpty()) {
                    for (final Comment reply : comment.replies) {
                        if (this.selfAddedCommentMap.containsKey(reply.id)) {
                            ++count;
                        }
                    }
                }
            }
        }
        return count;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * True before any load and also after a page comes back empty.
     */
    public boolean isEmpty() {
        return this.lastCommentId == null;
    }

    public boolean isFromMpAuthor() {
        return this.fromMpAuthor;
    }

    /**
     * Copies vote state onto the cached instance. The adapter is notified even when the comment is
     * not cached.
     */
    public void likeComment(final Comment comment) {
        if (comment == null) {
            return;
        }
        final Comment cachedComment = this.findComment(comment.id);
        if (cachedComment != null) {
            cachedComment.upvoted = comment.upvoted;
            cachedComment.downvoted = comment.downvoted;
            cachedComment.likeCount = comment.likeCount;
        }
        this.notifyAdapterUpdate();
    }

    public void notifyAdapterUpdate() {
        final Iterator<CommentCallback> iterator = this.dataCbList.iterator();
        while (iterator.hasNext()) {
            // Callbacks that do not override onAdapterUpdate2 get the default, which does nothing.
            iterator.next().onAdapterUpdate2();
        }
    }

    public void notifyUpdate() {
        final Iterator<CommentCallback> iterator = this.dataCbList.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCommentUpdate(this.commentList, this.lastCommentId);
        }
    }

    public void removeCommentListCallback() {
        // The callback stays in dataCbList until removeDataCallback is called.
        this.commentListCallback = null;
    }

    public void removeDataCallback(final CommentCallback commentCallback) {
        this.dataCbList.remove(commentCallback);
    }

    public void setCType(final String cType) {
        this.cType = cType;
    }

    /**
     * Also registers the callback as a data callback, so it gets the current list at once if the
     * list is non-empty.
     */
    public void setCommentListCallback(final CommentCallback commentListCallback) {
        this.commentListCallback = commentListCallback;
        this.addDataCallback(commentListCallback);
    }

    public void setEnableSortAllComment(final boolean enableSortAllComment) {
        this.enableSortAllComment = enableSortAllComment;
    }

    public void setErrorCb(final Callback2<BaseAPI> errorCb) {
        this.errorCb = errorCb;
    }

    public void setForceCommentId(final String forceCommentId) {
        this.forceCommentId = forceCommentId;
    }

    public void setTotalCount(final int totalCount) {
        // The next successful fetch overwrites this value.
        this.totalCount = totalCount;
    }

    public interface CommentCallback
    {
        void onCommentUpdate(final List<Comment> commentList, final String lastCommentId);

        default void onAdapterUpdate2() {
        }
    }
}
