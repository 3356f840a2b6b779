package com.renteto.feature.comment.option.listener;

import com.renteto.feature.comment.option.bean.ReportCommentInfo;

import java.util.List;

/**
 * The report reasons page: back to the options, or send the chosen reasons.
 */
public interface ReasonReportListener {
    void onClickBackBtn();

    void onClickSubmitReasons(List<ReportCommentInfo> reportCommentInfoList);
}
