package com.renteto.data;

import com.renteto.feature.comment.option.bean.ReportCommentInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Something the user can give negative feedback on (a document): its ids and the feedback tags
 * the server offers for it.
 */
public interface Dislikeable extends Serializable {
    String getCType();

    String getImpId();

    String getDocId();

    ArrayList<NewsTag> getReportTags();

    List<ReportCommentInfo> getReportCommentInfos();

    List<NewsTag> getNegativeTags();

    List<NewsTag> getNotInterestTags();

    ArrayList<NewsTag> getReportVideoTags();
}
