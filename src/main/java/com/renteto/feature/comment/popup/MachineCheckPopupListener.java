package com.renteto.feature.comment.popup;

/**
 * The reader's choice after the automatic check flagged their comment.
 */
public interface MachineCheckPopupListener {
    void onClickReturnAndEdit();

    void onClickViewRules();

    void onClickKeepPostingBtn();
}
