package com.renteto.api.doc;

import androidx.annotation.NonNull;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.feature.comment.CommentHelperExtKt;
import com.renteto.feature.comment.option.bean.ReportCommentInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Reports a comment with the reasons the reader chose; isPost marks the comment that carries a
 * community post.
 */
public class ReportCommentApi extends BaseAPI {

    public ReportCommentApi(BaseAPIListener apiListener) {
        super(apiListener);
        mApiRequest = new APIRequest("interact/report-comment");
        mApiName = "report-comment";
    }

    public void setParams(String commentId, List<ReportCommentInfo> reasons, boolean isPost) {
        mApiRequest.addPara("comment_id", commentId);
        mApiRequest.addPara("reason", CommentHelperExtKt.convertReportToReason(reasons));
        mApiRequest.addPara("is_post", isPost);
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject jsonObject) {
    }
}
