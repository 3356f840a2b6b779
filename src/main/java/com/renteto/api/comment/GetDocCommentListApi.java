/*
 * Fetches a document's comments and flattens several server groups into one display list. Callers
 * set the docid, count and optional last comment id, and may add sorting, session and start
 * values, a forced comment id or push action context. parseResponseContent stores report options
 * per language in PreferenceStore. It then reads the total, comment-permission info, author flag,
 * doc type, author profile id and prompt card. Finally it parses four comment groups and
 * concatenates them as pinned, author, hot and all. Getters expose the results once a response has
 * been parsed.
 */
package com.renteto.api.comment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.GsonBuilder;
import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.comment.AllowCommentInfo;
import com.renteto.data.comment.Comment;
import com.renteto.data.video.VideoPromptSmallCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.LocaleManager;

import app.util.GsonHolder;
import app.util.JsonUtils;
import app.util.PreferenceStore;

public class GetDocCommentListApi extends BaseAPI {

    /**
     * Stays 0 when the response has no total.
     */
    int totalCount = 0;
    private ArrayList<Comment> hotCommentList;
    private ArrayList<Comment> pinnedCommentList;
    private ArrayList<Comment> authorCommentList;
    private ArrayList<Comment> allCommentList;
    private ArrayList<Comment> commentList;
    private VideoPromptSmallCard promptInfo;
    private AllowCommentInfo allowCommentInfo;
    private boolean fromMpAuthor;
    private String docCType;
    private String authorProfileId;

    /**
     * Package-visible; set by setQueryParameters alongside the docid parameter.
     */
    String mDocId = null;

    public GetDocCommentListApi(BaseAPIListener apiListener, LifecycleOwner lifecycleOwner) {
        super(apiListener, lifecycleOwner);
        mApiRequest = new APIRequest("contents/comments");
        mApiName = "get-comments";
    }

    /**
     * Asks the server to include the comment with this id.
     */
    public void addForceCommentId(String commentId) {
        mApiRequest.addPara("force_comment_id", commentId);
    }

    /**
     * Returns null when the key is absent, or when any element is not an object: the JSONException
     * discards the partly built list. An empty array gives an empty list, and comments that parse
     * to null are skipped. For example, 3 elements with one null result give 2 comments.
     */
    private ArrayList<Comment> parseCommentList(JSONObject object, String key) {
        try {
            JSONArray authorCommentsArray = object.optJSONArray(key);
            if (authorCommentsArray != null) {
                ArrayList<Comment> authorTmpCommentList = new ArrayList<>();
                for (int i = 0; i < authorCommentsArray.length(); i++) {
                    JSONObject obj = authorCommentsArray.getJSONObject(i);
                    Comment comment = Comment.fromJSON(obj);
                    if (comment != null) {
                        authorTmpCommentList.add(comment);
                    }
                }
                return authorTmpCommentList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public AllowCommentInfo getAllowCommentInfo() {
        return allowCommentInfo;
    }

    public String getAuthorProfileId() {
        return authorProfileId;
    }

    public ArrayList<Comment> getCommentList() {
        return commentList;
    }

    public String getDocCType() {
        return docCType;
    }

    public String getDocId() {
        return mDocId;
    }

    public ArrayList<Comment> getHotCommentList() {
        return hotCommentList;
    }

    public VideoPromptSmallCard getRelatedPromptInfo() {
        return promptInfo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isFromMpAuthor() {
        return fromMpAuthor;
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject jsonObject) {
        try {
            // getJSONArray throws when reports is missing; the catch lets the rest of the parse
            // continue. Options are saved only when non-empty, so an empty array keeps earlier
            // saved ones. The key carries the language, so French gives comment_report_options_fr.
            JSONArray reportObj = jsonObject.getJSONArray("reports");
            if (reportObj.length() > 0) {
                PreferenceStore.putString("comment_report_options_" + LocaleManager.getInstance().getLanguage(), reportObj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        totalCount = JsonUtils.optInt(jsonObject, "total", 0);

        JSONObject allowCommentInfoData = jsonObject.optJSONObject("allow_comment_info");
        // Absent info leaves allowCommentInfo at its previous value, as it is never reset.
        if (allowCommentInfoData != null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(AllowCommentInfo.class, new AllowCommentInfo.AllowCommentInfoDeserializer());
            allowCommentInfo = builder.create().fromJson(allowCommentInfoData.toString(), AllowCommentInfo.class);
        }

        // Defaults to false when the flag is missing.
        fromMpAuthor = JsonUtils.optBoolean(jsonObject, "from_mp_author", false);

        // Each group may come back null when its key is absent; the isEmpty checks below treat
        // null and empty alike.
        authorCommentList = parseCommentList(jsonObject, "author_comments");
        hotCommentList = parseCommentList(jsonObject, "hot_comments");
        pinnedCommentList = parseCommentList(jsonObject, "pinned_comments");
        allCommentList = parseCommentList(jsonObject, "comments");

        docCType = JsonUtils.optString("doc_ctype", jsonObject);
        authorProfileId = JsonUtils.optString("author_profile_id", jsonObject);

        JSONObject promptInfoObj = jsonObject.optJSONObject("prompt_info");
        // An absent prompt_info leaves any earlier promptInfo in place.
        if (promptInfoObj != null) {
            String promptJson = promptInfoObj.toString();
            promptInfo = GsonHolder.fromJson(VideoPromptSmallCard.class, promptJson);
        }

        // A fresh list is built on every parse, in the order pinned, author, hot, all. For
        // example, 1 pinned, 2 hot and 10 regular comments give 13 entries, pinned first. No
        // deduplication is done, so a comment sent in two groups appears twice.
        commentList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(pinnedCommentList)) {
            commentList.addAll(pinnedCommentList);
        }
        if (!CollectionUtils.isEmpty(authorCommentList)) {
            commentList.addAll(authorCommentList);
        }
        if (!CollectionUtils.isEmpty(hotCommentList)) {
            commentList.addAll(hotCommentList);
        }
        if (!CollectionUtils.isEmpty(allCommentList)) {
            commentList.addAll(allCommentList);
        }
    }

    /**
     * Sorting and paging for the full-comment view; start is the offset to continue from.
     */
    public void setForSortAllComment(String sortType, String cmtsSessionId, int postStart) {
        mApiRequest.addPara("sort_type", sortType);
        mApiRequest.addPara("cmts_session_id", cmtsSessionId);
        mApiRequest.addPara("start", postStart);
    }

    public void setParamsForPush() {
        // Copies the last action values held in the GlobalDataCache singleton, so they must be
        // recorded before this is called.
        mApiRequest.addPara("action_from", GlobalDataCache.getInstance().lastActionFrom);
        mApiRequest.addPara("action_context", GlobalDataCache.getInstance().lastActionContext);
        mApiRequest.addPara("downgrade_action", GlobalDataCache.getInstance().lastDowngradeAction);
    }


    public void setQueryParameters(String docid, String lastCommentId, int requestCount) {
        mApiRequest.addPara("docid", docid);
        mApiRequest.addPara("count", requestCount);
        mDocId = docid;
        // The first page omits last_comment_id; later pages pass the id of the last comment
        // already shown.
        if (!TextUtils.isEmpty(lastCommentId)) {
            mApiRequest.addPara("last_comment_id", lastCommentId);
        }
        // Hot and pinned groups are always requested, which is what fills those lists in
        // parseResponseContent.
        mApiRequest.addPara("hot_comment", true);
        mApiRequest.addPara("pinned_comment", true);
    }
}
