package com.renteto.feature.comment.popup;

/**
 * Told when the reader accepts the community guidelines, so the comment they were sending goes on.
 */
public interface GuidelinesPopupListener {
    void onGuidelinesAccepted();
}
