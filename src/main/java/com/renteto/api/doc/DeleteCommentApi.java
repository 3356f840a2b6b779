package com.renteto.api.doc;

import androidx.annotation.NonNull;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

import org.json.JSONObject;

/**
 * Deletes a comment, or one reply of it when a reply id is given.
 */
public class DeleteCommentApi extends BaseAPI {

    public DeleteCommentApi(BaseAPIListener apiListener) {
        super(apiListener);
        mApiRequest = new APIRequest("interact/delete-comment");
        mApiName = "delete-comment";
    }

    public void setParams(String commentId, String docId, String replyId) {
        mApiRequest.addPara("comment_id", commentId);
        mApiRequest.addPara("docid", docId);
        if (replyId != null) {
            mApiRequest.addPara("reply_id", replyId);
        }
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject jsonObject) {
    }
}
