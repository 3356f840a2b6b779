/*
 * Sends a new comment or a reply to the add-comment endpoint and reads back the created comment.
 * Callers fill the request with setParams or setReplyCommentParams, and optionally the doc type,
 * the comment session and an image. setParams and setReplyCommentParams also flag whether this is
 * the document's first cached comment. setImageParams switches the request to a zipped JSON POST,
 * whose body is held in postContent, sized in prepareZippedPostContent and then streamed in
 * writePostContent. After the response, parseResponseContent turns the returned comment into a
 * Comment marked as the user's own.
 */
package com.renteto.api.comment;

import app.ads.EventParams;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.comment.Comment;
import com.renteto.feature.content.model.ContentCommentModel;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AddCommentApi extends BaseAPI {

    /**
     * Null until a response parses. If the response has no comment or parsing throws, it keeps its
     * previous value.
     */
    private Comment mNewComment = null;
    /**
     * Set by whichever param setter was last called, so listeners can tell which document the
     * comment belongs to.
     */
    private String mDocId = null;

    public static final String FIRST_COMMENT = "first_comment";

    /**
     * Null unless setImageParams was called; while null, no request body is sized or written.
     */
    private String postContent;

    public AddCommentApi(BaseAPIListener apiListener) {
        this(apiListener, null);
    }

    public AddCommentApi(BaseAPIListener apiListener, LifecycleOwner lifecycleOwner) {
        super(apiListener, lifecycleOwner);
        mApiRequest = new APIRequest("interact/add-comment");
        mApiName = "add-comment";
    }

    /**
     * Looks up the cached comment count for the document. For example, a count of 0 sends
     * first_comment=true and a count of 3 sends false; a null docId adds no parameter at all.
     */
    private void addFirstCommentParamIfNeed(String docId) {
        // 此处给内容埋参数
        if (docId != null) {
            boolean isFirstComment = ContentCommentModel
                    .getInstance(docId).getTotalCount() == 0;
            mApiRequest.addPara(FIRST_COMMENT, isFirstComment);
        }
    }

    public Comment getComment() {
        return mNewComment;
    }

    @Override
    public void parseResponseContent(JSONObject jsonObject) {
        try {
            // getJSONObject throws when the comment key is missing. Any exception, including one
            // from setting mine on a null result, is swallowed, leaving mNewComment as it was.
            mNewComment = Comment.fromJSON(jsonObject.getJSONObject("comment"));
            mNewComment.mine = true;
        } catch (Exception ignored) {
        }
    }

    public String getDocId() {
        return mDocId;
    }

    public void setCType(String docCType) {
        mApiRequest.addPara("doc_ctype", docCType);
    }

    public void setCmtSessionIdParams(String cmtSessionId) {
        mApiRequest.addPara("cmt_session_id", cmtSessionId);
    }

    /**
     * Builds a body of the form {"images":[{...}]} holding exactly one image; source is added only
     * for a non-empty alt text, while width and height are always present. Returns this so calls
     * can be chained.
     */
    public AddCommentApi setImageParams(String imageUrl, String imageAlt, int imgWidth, int imgHeight) {
        JsonObject imageObj = EventParams.create("url", imageUrl);
        if (!TextUtils.isEmpty(imageAlt))
            imageObj.addProperty("source", imageAlt);
        imageObj.addProperty("width", imgWidth);
        imageObj.addProperty("height", imgHeight);
        JsonArray imageArray = new JsonArray();
        imageArray.add(imageObj);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("images", imageArray);
        postContent = jsonObject.toString();
        // The image travels as a zipped JSON body, so the method is POST and the content type is
        // JSON rather than form parameters.
        mApiRequest.setContentZipped(true);
        mApiRequest.setMethod("POST");
        setHeaderContentType("application/json");
        return this;
    }

    public void setParams(String docid, String comment, String impId) {
        mDocId = docid;
        // The comment text is URL-encoded before it becomes a parameter.
        mApiRequest.addPara("comment", URLEncoder.encode(comment));
        mApiRequest.addPara("docid", docid);
        mApiRequest.addPara("impid", impId);
        addFirstCommentParamIfNeed(docid);
    }

    /**
     * Same as setParams, plus the reply parameter that names the comment being answered.
     */
    public void setReplyCommentParams(String docid, String comment, String replyId, String impId) {
        mDocId = docid;
        mApiRequest.addPara("comment", URLEncoder.encode(comment));
        mApiRequest.addPara("docid", docid);
        mApiRequest.addPara("reply", replyId);
        mApiRequest.addPara("impid", impId);
        addFirstCommentParamIfNeed(docid);
    }

    @Override
    public void prepareZippedPostContent() {
        // Without an image there is no body, and postContentLength is left untouched.
        if (postContent != null) {
            postContentLength = calculateZippedLength(postContent.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public void writePostContent(OutputStream outputStream) {
        if (postContent != null) {
            postZippedContent(outputStream, postContent.getBytes());
        }
    }
}
