package com.renteto.feature.comment.option.listener;

/**
 * The rows of a comment's option list.
 */
public interface OptionReportListener {
    void onPinOrUnPin(boolean isPin);

    /** swapBlock: true to block the author, false to unblock. */
    void onClickBlock(Boolean swapBlock);

    void onClickShare();

    void onClickReport();

    void onCopy();

    void onDelete();
}
