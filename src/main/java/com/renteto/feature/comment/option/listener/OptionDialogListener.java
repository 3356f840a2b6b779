package com.renteto.feature.comment.option.listener;

import com.renteto.feature.comment.option.bean.ReportCommentInfo;

import java.util.List;

/**
 * What the reader chose in a comment's option sheet.
 */
public interface OptionDialogListener {
    /** blocked: true to block the author, false to unblock, null for no choice. */
    void onBlockReport(Boolean blocked);

    void onClickReport();

    void onCopy();

    void onDelete();

    void onShareReport();

    void onReasonReport(List<ReportCommentInfo> commentInfoList);

    void onPinOrUnpin(boolean pinning);
}
